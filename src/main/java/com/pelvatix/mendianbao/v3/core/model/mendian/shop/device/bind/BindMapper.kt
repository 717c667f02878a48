/*
 * Converts the nullable payloads of a bind response and a registration-info response into non-null
 * models. Each required field is checked in argument order, so the first missing one throws
 * IllegalArgumentException and no model is built.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.BindResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind.GetRegisterInfoResponse

/**
 * Only the two tokens and shopName are required here; shopID and groupID go through
 * toNonNullString instead of throwing.
 */
fun BindResponse.Data.transform(): BindModel = BindModel(
        shopToken ?: throw IllegalArgumentException("shopToken in null"),
        deviceToken ?: throw IllegalArgumentException("deviceToken in null"),
        shopName ?: throw IllegalArgumentException("shopName in null"),
        shopID.toNonNullString(),
        groupID.toNonNullString()
)

/**
 * Unlike the bind mapping, shopID is also required here, so only deviceKey and groupID go through
 * toNonNullString.
 */
fun GetRegisterInfoResponse.Data.transform(): RegisterModel = RegisterModel(
        shopToken ?: throw IllegalArgumentException("shopToken in null"),
        deviceToken ?: throw IllegalArgumentException("deviceToken in null"),
        shopName ?: throw IllegalArgumentException("shopName in null"),
        shopID ?: throw IllegalArgumentException("shopID in null"),
        deviceKey.toNonNullString(),
        groupID.toNonNullString()
)
