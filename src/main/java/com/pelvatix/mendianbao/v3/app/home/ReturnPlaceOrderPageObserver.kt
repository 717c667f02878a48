/*
 * Handles a ReturnPlaceOrderPageEvent by loading the returned order and its member card into
 * orderViewModel and picking which page event follows. canRefreshAbcpInfo is false while the order
 * is swapped and is set back to true at the end. A completed checkout emits CheckoutOrderEvent.
 * When isTeaSec is true and showTeaUpOrder is false, it also starts a new order 100 ms later. An
 * unfinished checkout emits ShowUnpaidPageEvent and is passed to walkPosViewModel.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.arch.lifecycle.Observer

import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.bus.ReturnPlaceOrderPageEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ShowUnpaidPageEvent

import timber.log.Timber

class ReturnPlaceOrderPageObserver(
    private val activity: HomeActivity
) : Observer<ReturnPlaceOrderPageEvent> {
    override fun onChanged(event: ReturnPlaceOrderPageEvent?) {
        if (null == event) {
            return
        }
        //关闭整单闪商
        activity.orderViewModel.canRefreshAbcpInfo = false
        val order = event.order
        val fjz = event.isFjz
        val checkoutCompleted = event.isCheckoutCompleted

        //加载会员信息
        activity.orderViewModel.member = event.currentMemberCardLstModel
        activity.orderViewModel.getByWeChatPayCodeMemberLstEvent.value =
            null

        Timber.i(
            "ReturnPlaceOrderPage: checkOut order = ${order.saasOrderKey}, orderStatus = ${order.orderStatus}, fjz = $fjz, checkoutComplete = $checkoutCompleted"
        )
        // The flag is true only for an fjz order that is not checked out. For example, fjz=true
        // and checkoutCompleted=false give true together with ShowUnpaidPageEvent.
        activity.orderViewModel.setOrder(
            order,
            fjz && !checkoutCompleted,
            if (checkoutCompleted) {
                ::CheckoutOrderEvent
            } else {
                ::ShowUnpaidPageEvent
            }
        )

        if (checkoutCompleted) {
            if (Config.coreConfig?.isTeaSec ?: false && !Config.showTeaUpOrder) {
                activity.postHandler
                    .postDelayed({
                        activity.orderViewModel.newOrder()
                        //启动闪商
                        activity.orderViewModel.canRefreshAbcpInfo = true
                    }, 100)
            }
        } else {
            activity.walkPosViewModel.walkPosBackEvent(order)
        }

        if (order.isDisposed) {
            activity.orderViewModel.newOrder()
        }
        //启动闪商
        activity.orderViewModel.canRefreshAbcpInfo = true
    }
}
