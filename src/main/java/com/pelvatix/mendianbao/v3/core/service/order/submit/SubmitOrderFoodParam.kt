/*
 * Holds one food line of a submitted order with every value as a String; numbers and flags are
 * converted by toSubmitOrderFoodParam.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

/**
 * Every field except the two batching tag fields is fixed at construction. Those two default to
 * empty strings and can still be changed after the object is created.
 */
class SubmitOrderFoodParam(
    val allFoodRemark: String,
    val foodKey: String,
    val foodName: String,
    val foodNumber: String,
    val foodPayPrice: String,
    val foodProPrice: String,
    val foodRemark: String,
    val foodSendNumber: String,
    val foodVipPrice: String,
    val isBatching: String,
    val isDiscount: String,
    val isNeedConfirmFoodNumber: String,
    val isSFDetail: String,
    val isSetFood: String,
    val isTempFood: String,
    val itemKey: String,
    val makeStatus: String,
    val modifyReason: String,
    val parentFoodFromItemKey: String,
    val promotionCode: String,
    val promotionIDLst: String,
    val sendReason: String,
    val unit: String,
    val unitAdjuvant: String,
    val unitAdjuvantNumber: String,
    val unitKey: String,
    val foodDiscountRate: String,

    var batchingFoodTagID: String = "",
    var batchingFoodTagName: String = ""
)
