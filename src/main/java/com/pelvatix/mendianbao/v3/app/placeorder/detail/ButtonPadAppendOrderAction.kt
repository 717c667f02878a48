/*
 * Button-pad callback that sends a press on to the view's appendOrder.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

class ButtonPadAppendOrderAction(private val view: OrderDetailView) : (() -> Unit) {
    override fun invoke() {
        view.appendOrder()
    }
}
