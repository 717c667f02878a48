/*
 * Sets a new pay price on one order line. It records the remark, the checkout user and the current
 * time, updates the price, and then calls onFoodLstChanged.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.onFoodLstChanged

import java.math.BigDecimal
import java.util.Date

/**
 * 修改售价
 */
fun OrderModel.modifyFoodPrice(context: CoreContext, position: Int, price: BigDecimal, remark: String) {
    val food = foodLst[position]

    modifyPrice(food, context, price, remark)

    onFoodLstChanged()
}

private fun modifyPrice(food: OrderFoodModel, context: CoreContext, price: BigDecimal, remark: String) {

    food.foodPayPrice = price
    // Unlike the free reason, modifyReason is overwritten rather than appended.
    food.modifyReason = remark
    food.modifyBy = context.basicData.user.checkoutBy
    food.modifyTime = Date()
    // updatePrice runs after foodPayPrice is set, so it works with the new price.
    food.updatePrice()
}
