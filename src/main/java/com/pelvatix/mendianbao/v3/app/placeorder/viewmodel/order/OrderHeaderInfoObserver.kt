/*
 * Bridges a request stream of OrderModel results to a ResultListener. Each callback first runs the
 * base RequestObserver handling. On success it reports the order supplied at construction, and on
 * failure it passes the throwable on to the listener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestStatusSource
import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

class OrderHeaderInfoObserver constructor(private val viewModel: OrderViewModel,
                                          private val listener: ResultListener<OrderModel>,
                                          private val mOrder: OrderModel,
                                          source: RequestStatusSource) :
        RequestObserver<OrderModel>(source) {

    override fun onNext(data: OrderModel) {
        super.onNext(data)
        // The listener receives mOrder, not the emitted data.
        listener.onSuccess(mOrder)
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        listener.onError(throwable)
    }
}
