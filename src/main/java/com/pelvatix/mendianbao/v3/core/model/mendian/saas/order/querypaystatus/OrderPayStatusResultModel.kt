/*
 * Holds a pay-status query result, with status defaulting to NONE and shopOrderKey to empty.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

data class OrderPayStatusResultModel(
    val thirdPartOrderKey: String? = null,
    val printContent: String? = null,
    val orderStatus: OrderStatus = OrderStatus.NONE,

    val shopOrderKey: String = "",
) {

    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it;
     * it starts null.
     */
    var order: OrderModel? = null

    val isCheckouted: Boolean
        get() = orderStatus == OrderStatus.COMPLETED
}
