/*
 * Button-pad callback that sends a press on to the view's modifyFoodPrice.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

class ButtonPadModifyFoodPriceAction(private val view: OrderDetailView) : (() -> Unit) {
    override fun invoke() {
        view.modifyFoodPrice()
    }
}
