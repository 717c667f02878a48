/*
 * Holds a single-object response envelope; a request succeeds only when code equals "000" and
 * success is exactly true, so a null success fails.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity

open class BaseResponse<T>(
        val code: String?= null,
        val msg: String?= null,
        val success: Boolean?= null,
        val traceID: String?= null,
        val data: T?= null
) {
    fun isRequestSuccess(): Boolean {
        return code == "000" && success == true
    }
}
