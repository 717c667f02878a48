/*
 * Reply envelope; isSuccess is true only for resultcode "000", so a null resultcode counts as
 * failure.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity

open class BaseShopApiResponse<out T>(
    val processTime: String? = null,
    val resultmsg: String? = null,
    val resultcode: String? = null,
    val data: T? = null
) {
    val isSuccess: Boolean
        get() = resultcode == "000"
}
