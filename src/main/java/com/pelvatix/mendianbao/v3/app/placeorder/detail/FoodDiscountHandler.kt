/*
 * Handles a discount request for one order line. It runs the view's discount verification and the
 * food's discount precondition, then queries the line's discounts and opens a FoodDiscountDialog
 * with the first one. A line with unsaved changes is saved first, so the dialog works on the saved
 * copy.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FoodDiscountDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowDiscount
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

class FoodDiscountHandler(private val view: OrderDetailView) : (OrderFoodModel) -> Unit {
    override fun invoke(food: OrderFoodModel) {
        if (!view.verificationDiscount()) {
            return
        }

        if (!view.orderViewModel.checkFoodAllowDiscount(food)) {
            return
        }

        // After saving, the line is found again by itemKey in the saved order, and the query and
        // dialog use that model; if the key is not found, nothing opens.
        if (food.isChanged()) {
            view.orderViewModel.saveOrder { order ->
                val model = order.findFoodByItemKey(food.itemKey)
                if (model != null) {
                    view.orderViewModel.queryFoodDiscount(model) { discounts ->
                        val discount = if (discounts.isEmpty()) null else discounts[0]
                        FoodDiscountDialog(view.context, model, discount).saveShow()
                    }
                }
            }
        } else {
            view.orderViewModel.queryFoodDiscount(food) { discounts ->
                val discount = if (discounts.isEmpty()) null else discounts[0]
                FoodDiscountDialog(view.context, food, discount).saveShow()
            }
        }
    }
}
