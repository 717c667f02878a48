/*
 * Maps a pay-status query record onto OrderPayStatusResultModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.querypaystatus

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.querypaystatus.OrderPayStatusResultRecord

/**
 * The status goes through OrderStatus.fromValue with NONE as the default argument, and
 * toNonNullString adapts shopOrderKey to the model's non-null field. The order field stays null.
 */
fun OrderPayStatusResultRecord.transform(): OrderPayStatusResultModel {
    return OrderPayStatusResultModel(
        thirdPartOrderKey = this.thirdPartOrderKey,
        printContent = this.printContent,
        orderStatus = OrderStatus.fromValue(this.orderStatus, OrderStatus.NONE),
        shopOrderKey = this.shopOrderKey.toNonNullString()
    )
}
