/*
 * Shared payload for receive-order actions: order identifiers, status strings, print output and
 * takeout timestamps, each nullable and null by default. Several replies' Data classes extend it
 * without adding fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderPrintRecord

open class BaseRecvOrderOperationRecord {
    var saasOrderKey: String? = null

    var orderKey: String? = null

    var orderStatus: String? = null

    var payStatus: String? = null

    /** 打印列表  */
    var printLst: MutableList<OrderPrintRecord>? = null

    /** 打印文本  */
    var printText: String? = null

    /** 通道打印文本  */
    var canalPrintText: String? = null

    var saasOrderNo: String? = null

    /** 外卖确认时间  */
    var takeoutConfirmTime: String? = null

    /** 发单时间  */
    var takeoutDeliveryTime: String? = null
}
