/*
 * Serializes ABCP refresh requests for an OrderViewModel. Events are queued and at most one render
 * runs at a time. The refreshing flag stays true until the view model invokes the completion
 * callback, and then the newest pending event is rendered while older ones are discarded.
 */
package com.pelvatix.mendianbao.v3.app.home

import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ABCPRefreshEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel

class AbcpShowInfoManger {


    var orderViewModel: OrderViewModel? = null

    var showEventList: MutableList<ABCPRefreshEvent> = mutableListOf()

    var refreshing = false


    /**
     * A null order or event is ignored; otherwise the given view model replaces any earlier one
     * for all later renders.
     */
    fun addShowEvent(order: OrderViewModel? = null, event: ABCPRefreshEvent? = null) {
        if (order == null || event == null) {
            return
        }
        orderViewModel = order
        showEventList.add(event)

        startRefresh()

    }

    fun startRefresh() {
        if (showEventList.size == 0) {
            return
        }
        if (refreshing) {
            return
        }
        // Only the latest queued event is rendered; older ones are dropped
        val event = showEventList.last()
        showEventList = mutableListOf()

        refreshing = true
        if (event is ABCPRefreshEvent.ABCPShopInfoRefreshEvent) {
            orderViewModel?.abcp_show_shop_info_real { finshLastRefresh() }
        } else if (event is ABCPRefreshEvent.ABCPOrderInfoRefreshEvent) {
            orderViewModel?.abcp_render_info_real { finshLastRefresh() }
        }

    }

    fun finshLastRefresh() {
        refreshing = false
        // Drains events queued while the previous render ran; with none queued this returns at
        // once.
        startRefresh()
    }

}
