package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * A food has been added to the order so that UI shall be updated; batch or recipe foods add several
 * rows at once, so the views don't scroll to the new row for them.
 */
data class AddFoodEvent(override val order: OrderModel,
                        val isBatchOrRecipeFood: Boolean = false
) : OrderChangedEvent(order)
