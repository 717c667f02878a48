/*
 * Button-pad callback that sends a press on to the view's foodDiscount.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

class ButtonPadFoodDiscountAction(private val view: OrderDetailView) : (() -> Unit) {
    override fun invoke() {
        view.foodDiscount()
    }
}
