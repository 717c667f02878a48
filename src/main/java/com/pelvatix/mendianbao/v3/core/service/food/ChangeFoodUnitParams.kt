/*
 * Holds the order, food, target unit and isFjz for a unit change; unlike the other parameter
 * classes it does not extend FoodOperationParams.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class ChangeFoodUnitParams(
    val order: OrderModel,
    val food: OrderFoodModel,
    val unit: FoodUnitModel,
    val isFjz: Boolean = false
)
