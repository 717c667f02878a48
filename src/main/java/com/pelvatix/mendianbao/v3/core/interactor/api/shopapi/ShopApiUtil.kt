/*
 * Extension functions that validate a BaseShopApiResponse by throwing on a failed result code or
 * null data, so Rx map steps can use them directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.shopapi

import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.shopapi.entity.BaseShopApiResponse

/**
 * 校验resultCode
 */
fun <T: BaseShopApiResponse<*>> T.checkSuccess(): T {
    // Returns the receiver on success so calls can be chained.
    if (!isSuccess) throw RequestFailedException(resultmsg, resultcode)
    return this
}

/**
 * 校验resultCode和data
 */
inline fun <Resp: BaseShopApiResponse<Data>, reified Data: Any> Resp.checkSuccessAndData(): Data {
    // The success check runs first, so a failed response reports its result code rather than a
    // null-data error; reified Data lets the exception name the expected class.
    return this
        .checkSuccess()
        .data ?: throw NullDataException(Data::class)
}

/**
 * 校验data
 */
inline fun <Resp: BaseShopApiResponse<Data>, reified Data: Any> Resp.checkData(): Data {
    // Skips the result code check; only a null data field throws.
    return this.data ?: throw NullDataException(Data::class)
}
