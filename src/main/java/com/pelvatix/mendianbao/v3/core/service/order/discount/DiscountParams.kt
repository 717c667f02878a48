/*
 * Builds the request fields for setting or removing a discount on one food item of an order.
 * buildOnlineParams sends the order key, an action flag and FJZFlag. It turns the item, with the
 * given price and rate, into a single Food entry via toDiscountFood and sends it as JSON under
 * foodLst.
 */
package com.pelvatix.mendianbao.v3.core.service.order.discount

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.toJson
import java.math.BigDecimal
import java.math.RoundingMode

data class DiscountParams(
        val order: OrderModel,
        val food: OrderFoodModel,
        val price: BigDecimal,
        val discountRate: BigDecimal,
        val reason: String,
        val isFjz: Boolean,
        val isDelete: Boolean
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // foodLst is always a JSON list of exactly one entry, and that entry uses the passed-in
        // price, not a price read from food.
        return hashMapOf(
                Pair("orderKey", order.saasOrderKey),
                Pair("foodLst", toJson(listOf(food.toDiscountFood(discountRate, reason, price)))),
                Pair("actionType", if (isDelete) "DEL" else "SET"),
                Pair("FJZFlag", if (isFjz) "FJZ" else "")
        )
    }

    /**
     * Example: basePrice 20.00 and discountRate 0.85 give amount 20.00 × 0.15 = "3.00" and
     * discountRate "8.50". originalPrice comes from foodPayPrice, while price is basePrice.
     */
    private fun OrderFoodModel.toDiscountFood(discountRate: BigDecimal, reason: String, basePrice: BigDecimal): Food {
        // Amount taken off the base price, rounded to cents
        val amount = (basePrice * (BigDecimal.ONE - discountRate)).setScale(2, RoundingMode.HALF_UP).toPlainString()
        return Food(
                discountAmount = amount,
                discountRate = (discountRate * BigDecimal.TEN).toPlainString(),
                discountReason = reason,
                foodName = foodName,
                itemKey = itemKey,
                originalPrice = foodPayPrice.toPlainString(),
                price = basePrice.toPlainString()
        )
    }

    data class Food(
            var discountAmount: String,
            var discountRate: String,
            var discountReason: String,
            var foodName: String,
            var itemKey: String,
            var originalPrice: String,
            var price: String
    )
}
