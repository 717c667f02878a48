/*
 * Generic reply envelope holding a code and a typed data payload.
 */
package com.pelvatix.mendianbao.v3.data.kdsapi.entity

open class BaseKdsApiResponse<T>(
    val code: String? = null,
    val data: T? = null,
    private val isSuccess: Boolean = false
) {
    fun isRequestSuccess(): Boolean {
        // Either a code of "200" or a true isSuccess counts as success.
        return code == "200" || isSuccess
    }
}
