/*
 * Holds what is needed to cancel one promotion on an order and turns it into the string fields
 * sent by the cloud call. Two factories cover a promotion on a food line and one on a payment
 * line, and each sets only one of payItemID or currFoodItemKey. A direct constructor call may set
 * both or neither.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.cancel

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams

import kotlin.jvm.JvmStatic

class CancelPromotionV2Params(
    order: OrderModel,
    private val promotionID: String,
    private val payItemID: String? = null,
    private val currFoodItemKey: String? = null,
    val food: OrderFoodModel? = null,
    isFjz: Boolean
) : OrderParams(order, isFjz), BaseParams {

    companion object {
        @JvmStatic
        fun forFoodPromotion(order: OrderModel, food: OrderFoodModel, isFjz: Boolean): CancelPromotionV2Params {
            // Passes food.promotionIDLst unchanged as the promotion ID and the food's itemKey as
            // currFoodItemKey, and keeps the food on the public property.
            return CancelPromotionV2Params(order, food.promotionIDLst, currFoodItemKey = food.itemKey, food = food, isFjz = isFjz)
        }

        @JvmStatic
        fun forPaySubject(order: OrderModel, pay: OrderPayModel, isFjz: Boolean): CancelPromotionV2Params {
            // Sets only payItemID from the payment's itemID, leaving currFoodItemKey and food
            // null.
            return CancelPromotionV2Params(order, pay.promotionID, payItemID = pay.itemID, isFjz = isFjz)
        }
    }

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // orderKey and promotionID are always sent; the optional keys below are added only when
        // they apply.
        return hashMapOf(
            "orderKey" to order.saasOrderKey,
            "promotionID" to promotionID
        ).apply {
            // FJZFlag is sent only when the isFjz flag passed to OrderParams is true.
            if (isFjz) {
                put("FJZFlag", "FJZ")
            }
            // Null and empty values are both left out. For example, forFoodPromotion leaves
            // payItemID null, so its map has no payItemID key.
            if (!payItemID.isNullOrEmpty()) {
                put("payItemID", payItemID)
            }
            if (!currFoodItemKey.isNullOrEmpty()) {
                put("currFoodItemKey", currFoodItemKey)
            }
        }
    }
}
