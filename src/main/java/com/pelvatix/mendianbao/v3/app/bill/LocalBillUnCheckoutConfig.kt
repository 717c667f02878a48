/*
 * Mutable settings for an unchecked-out local bill, all defaulted: empty saasOrderKey, both flags
 * false, OrderSubType.ALL and OrderStatus.NONE.
 */
package com.pelvatix.mendianbao.v3.app.bill

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType

data class LocalBillUnCheckoutConfig(
    var saasOrderKey: String = "",
    var isFjz: Boolean = false,
    var immediateDel: Boolean = false,
    var orderSubType: OrderSubType = OrderSubType.ALL,
    var orderStatus: OrderStatus = OrderStatus.NONE
)
