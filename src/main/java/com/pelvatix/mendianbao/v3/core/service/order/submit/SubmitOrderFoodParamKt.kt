/*
 * Turns an OrderFoodModel into the all-string SubmitOrderFoodParam used for submission, copying
 * text fields as they are and formatting numbers and flags.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.formatString
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toNonNullString

/**
 * Quantities and prices go through removeTrailingZeros. isDiscount, isSFDetail, isSetFood and
 * isTempFood go through formatString, while isBatching uses plain toString. For
 * isNeedConfirmFoodNumber and makeStatus, the value is passed through toInt and then printed. The
 * batching tag name and ID are made non-null with toNonNullString.
 */
fun OrderFoodModel.toSubmitOrderFoodParam(): SubmitOrderFoodParam = SubmitOrderFoodParam(
    allFoodRemark = allFoodRemark,
    foodKey = foodKey,
    foodName = foodName,
    foodNumber = foodNumber.removeTrailingZeros(),
    foodPayPrice = foodPayPrice.removeTrailingZeros(),
    foodProPrice = foodProPrice.removeTrailingZeros(),
    foodRemark = foodRemark,
    foodSendNumber = foodSendNumber.removeTrailingZeros(),
    foodVipPrice = foodVipPrice.removeTrailingZeros(),
    isBatching = isBatching.toString(),
    isDiscount = isDiscount.formatString(),
    isNeedConfirmFoodNumber = isNeedConfirmFoodNumber.value.toInt().toString(),
    isSFDetail = isSFDetail.formatString(),
    isSetFood = isSetFood.formatString(),
    isTempFood = isTempFood.formatString(),
    itemKey = itemKey,
    makeStatus = makeStatus.value.toInt().toString(),
    modifyReason = modifyReason,
    parentFoodFromItemKey = parentFoodFromItemKey,
    promotionCode = promotionCode,
    promotionIDLst = promotionIDLst,
    sendReason = sendReason,
    unit = unit,
    unitAdjuvant = unitAdjuvant,
    unitAdjuvantNumber = unitAdjuvantNumber.removeTrailingZeros(),
    unitKey = unitKey,
    foodDiscountRate = foodDiscountRate.removeTrailingZeros(),
    batchingFoodTagName = batchingFoodTagName.toNonNullString(),
    batchingFoodTagID = batchingFoodTagID.toNonNullString()
)
