/*
 * Holds a response envelope whose payload is a list, exposed through an overridable data property.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity

open class BaseLstResponse<T>(
        val code: String?= null,
        val msg: String?= null,
        val success: Boolean?= null,
        val traceID: String?= null,
        data: List<T>? = null
) {
    open val data: List<T>? = data

    fun isRequestSuccess(): Boolean {
        // A null success counts as failure.
        return code == "000" && success == true
    }
}
