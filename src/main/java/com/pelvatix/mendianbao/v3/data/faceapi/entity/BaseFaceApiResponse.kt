/*
 * Generic response envelope in which each subclass fixes the result type T. Success requires both
 * error_code "0" and error_msg "SUCCESS".
 */
package com.pelvatix.mendianbao.v3.data.faceapi.entity

open class BaseFaceApiResponse<T>(
    val cached: Int? = null,
    val error_code: String? = null,
    val error_msg: String? = null,
    val log_id: String? = null,
    val result: T? = null,
    val timestamp: Long? = null
) {
    fun isRequestSuccess() = (error_code == "0" && error_msg == "SUCCESS")
}
