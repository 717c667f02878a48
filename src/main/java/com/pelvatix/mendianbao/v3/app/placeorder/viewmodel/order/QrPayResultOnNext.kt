/*
 * Posts the captured order model to the observer's view model by assigning it as the value of
 * abcpCheckOutEvent.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class QrPayResultOnNext(
        private val observer: OrderViewModel.QrPayResultObserver,
        private val data: OrderModel
) : Runnable {
    override fun run() {
        observer.viewModel.abcpCheckOutEvent.value = data
    }
}
