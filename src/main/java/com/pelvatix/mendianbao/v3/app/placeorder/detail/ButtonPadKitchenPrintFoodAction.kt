/*
 * Button-pad callback that sends a press on to the view's kitchenPrintFood.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

class ButtonPadKitchenPrintFoodAction(private val view: OrderDetailView) : (() -> Unit) {
    override fun invoke() {
        view.kitchenPrintFood()
    }
}
