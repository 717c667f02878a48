/*
 * Observes refresh events and reloads the current order by its key, handing the loaded order to
 * InitLiveEventOrderAction, which decides what to do with it.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.arch.lifecycle.Observer
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.bus.RefreshUnsyncedCheckedEvent
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams

internal class InitLiveEventObserver(val activity: HomeActivity) : Observer<RefreshUnsyncedCheckedEvent> {
    override fun onChanged(t: RefreshUnsyncedCheckedEvent?) {
        // Nothing is fetched while offline or when the current order has no key yet, since the
        // lookup is built from that key.
        if (App.service.config.isOffline) return
        if (activity.orderViewModel.currentOrder.saasOrderKey.isEmpty()) return
        activity
            .orderViewModel
            .getOrderByOrderKey(GetOrderByOrderKeyParams(activity.orderViewModel.currentOrder.saasOrderKey, isFjz = activity.orderViewModel.fjzValue), InitLiveEventOrderAction(this))
    }
}
