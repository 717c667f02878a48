/*
 * Converts a stored shop record into a ShopInfoModel, copying nullable fields unchanged and
 * normalizing the ones the model requires as non-null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.OperationMode
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord

/**
 * A null ad-image list becomes an empty list. The group ID, shop name, phone and shop ID pass
 * through toNonNullString to fit the non-null model fields. OperationMode.fromValue gets FAST_FOOD
 * as its second argument, which matches the model's default.
 */
fun ShopInfoRecord.transform(): ShopInfoModel = ShopInfoModel(
    address = address,
    kitchenPrintQuickModeAfterCheckouted = kitchenPrintQuickModeAfterCheckouted.toBoolean(),
    imagePath = imagePath,
    screen2AdImageLst = screen2AdImageLst ?: emptyList(),
    groupID = groupID.toNonNullString(),
    shopName = shopName.toNonNullString(),
    deviceCode = deviceCode,
    moneyWipeZeroType = moneyWipeZeroType,
    logoUrl = logoUrl,
    groupName = groupName,
    operationMode = OperationMode.fromValue(operationMode, OperationMode.FAST_FOOD),
    saasServer = saasServer,
    cityName = cityName,
    brandID = brandID,
    brandName = brandName,
    screen2AdImageIntervalTime = screen2AdImageIntervalTime,
    tel = tel.toNonNullString(),
    webSocketServerPort = webSocketServerPort,
    shopID = shopID.toNonNullString(),
    brandLogoImg = brandLogoImg
)
