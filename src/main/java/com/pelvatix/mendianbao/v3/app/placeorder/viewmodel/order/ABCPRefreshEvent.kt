package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

/**
 * Asks the customer display (ABCP) to refresh the shop info, the order info, or the order info of
 * the flash checkout panel.
 */
sealed class ABCPRefreshEvent {
    class ABCPShopInfoRefreshEvent : ABCPRefreshEvent()
    class ABCPOrderInfoRefreshEvent : ABCPRefreshEvent()
    class ABCPFlashOrderInfoRefreshEvent : ABCPRefreshEvent()
}
