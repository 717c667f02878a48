package com.pelvatix.mendianbao.v3.app.misc.bus

/**
 * The LiveDataBus channels of the place-order flow.
 */
object PlaceOrderEventKey {
    /** Carries a ToCheckOutPageEvent to the checkout page. */
    const val TO_CHECKOUT_PAGE = "place_order.to_checkout_page"
    /** Carries a ReturnPlaceOrderPageEvent back from the checkout page. */
    const val RETURN_PLACEORDER_PAGE = "place_order.return_place_order_page"
    /** Carries a RefreshUnsyncedCheckedEvent: an order checked out offline needs refetching. */
    const val REFRESH_UNSYNCED_CHECKED_ORDER = "place_order.refresh_unsynced_checked_order"
}
