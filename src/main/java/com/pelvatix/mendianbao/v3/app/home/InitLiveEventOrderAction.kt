/*
 * Callback for the reloaded order: a disposed order is replaced by a new one, and a checked-out
 * order is applied to the view model.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class InitLiveEventOrderAction(private val observer: InitLiveEventObserver) : (OrderModel) -> Unit {
    override fun invoke(order: OrderModel) {
        // Disposed is tested first, so an order that is both disposed and checked out only gets
        // newOrder; an order matching neither case leaves the state as it is.
        when {
            order.isDisposed -> {
                observer.activity.orderViewModel.newOrder()
            }
            order.isCheckouted -> {
                observer.activity.orderViewModel.setOrder(order, false) {}

                // Only when coreConfig.isTeaSec is true and showTeaUpOrder is false is the
                // checked-out order replaced by a new one right after it is set.
                val isTeaUp = Config.coreConfig?.isTeaSec == true && !Config.showTeaUpOrder
                if (isTeaUp) {
                    observer.activity.orderViewModel.newOrder()
                }
            }
        }
    }
}
