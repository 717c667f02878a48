/*
 * Reply envelope whose isRequestSuccess checks only for code "000" and ignores the success field.
 */
package com.pelvatix.mendianbao.v3.data.oray.entity

open class BaseOrayApiResponse<out T>(
    val code: String? = null,
    val msg: String? = null,
    val success: Boolean? = null,
    val traceID: String? = null,
    val data: T? = null
) {
    val isRequestSuccess: Boolean
        get() = code == "000"
}
