/*
 * Holds one received order as mutable properties with defaults: nullable strings for times and
 * remarks, Int codes for statuses and types, and nullable BigDecimal amounts. Callers set the
 * fields, then read the derived checks. isTakeOut and isPickUp compare orderSubtype with an
 * OrderSubType value converted by toInt. allowRefund combines payStatus with channelKey. Each
 * check reads the current field values on every call, so its result changes if fields are set
 * afterwards.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.Channel
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus

import java.math.BigDecimal
import java.util.Date

/**
 * Title:收单模型
 */
class RecvOrderModel {
    //外卖信息
    /**
     * 外卖确认时间
     */
    var takeoutConfirmTime: String? = null
    /**
     * 外卖确认备注
     */
    var takeoutConfirmRemark: String? = null
    /**
     * 外卖配送备注
     */
    var takeoutDeliveryRemark: String? = null
    /**
     * 外卖配送时间
     */
    var takeoutDeliveryTime: String? = null
    /**
     * 关闭订单时间
     */
    var cancelOrderTime: String? = null
    /**
     * 关闭订单原因
     */
    var cancelOrderCause: String? = null
    //微信卡卷核销信息
    /**
     * 微信卡卷密码验证时间
     */
    var checkPwdTime: String? = null
    /**
     * 手机号
     */
    var userMobile: String = ""
    /**
     * 自动确认的提前几分钟提醒
     */
    var posMsgAdvanceSendMinutes: Int = 0
    var deliverSource: Int = 0
    /**
     * 配送状态
     */
    var deliverStatus: Int = 0
    /**
     * 配送方式
     */
    var shipPlatformName: String = ""
    /**
     * 配送编号
     */
    var platformOrderID: String = ""
    /**
     * 微信卡卷退款信息
     */
    var checkRemark: String? = null
    var checkStartTime: String? = null
    var checkEndTime: String? = null
    /**
     * 日期 createTime
     */
    var createTime: String? = null
    /**
     * 收单时间 acceptTime
     */
    var acceptTime: String? = null
    var takeoutAddress: String = ""
    var orderKey: String = ""
    var userName: String = ""
    var detail: RecvOrderDetailModel? = null
    var tableId: String? = null
    var tableName: String? = null
    var showDlverTag: Boolean = false
    var orderTime: String? = null
    var userSex: Int = 0
    var clientType: Int = 0
    /**
     * 订单状态
     */
    var orderStatus: Int = 0
    /**
     * 订单来源 key
     */
    var channelKey: String? = null
    /**
     * 订单来源 name
     */
    var channelName: String? = null
    var invoiceTitle: String? = null
    /**
     * Only the value matching RecvPayStatus.PAID lets allowRefund return anything but false.
     */
    var payStatus: Int = 0
    var orderTransformStatus: Int = 0
    var person: Int = 0
    /**
     * 操作时间
     */
    var actionTime: Date? = null
    var payEndTime: String? = null
    var orderId: String? = null
    var orderNo: String? = null
    /**
     * Read by both isTakeOut and isPickUp on every call; the default 0 counts as take-away or
     * pick-up only if one of those OrderSubType values converts to 0.
     */
    var orderSubtype:Int = 0
    var orderTotal: BigDecimal? = null//订单总额
    var cardNO: String? = null
    /**
     * 是否有详情数据
     */
    var showDetail:Boolean = false
    /**
     * 批次 foodCategoryID
     */
    var batchingFoodCategoryId:String? = null
    /**
     * 批次 foodTagID
     */
    var batchingFoodTagId:String? = null
    /**
     * 订单来源/平台
     */
    var plaformTagStr:String? = null
    /**
     * 运营订单备注
     */
    var orderRemark:String? = null
    var shopRefundAmount: BigDecimal? = null
    var sumOrderTotalAmount: BigDecimal? = null
    /**
     * 运营订单key
     */
    var shopOrderKey: String? = null

    /** 是否外卖单，由 orderSubtype 决定 */
    var isTakeOut: Boolean = false
        get() = orderSubtype == OrderSubType.TAKE_AWAY.value.toInt()

    /**
     * Reads the same field as isTakeOut, so one order is never both unless the two OrderSubType
     * values convert to the same Int.
     */
    fun isPickUp(): Boolean {
        return orderSubtype == OrderSubType.PICK_UP.value.toInt()
    }

    // 订单类型不是美团 百度 饿了么 线上支付的单子 才允许退款
    fun allowRefund(): Boolean {
        // Starting from false means any payStatus other than PAID returns false without the
        // channel being examined.
        var result = false
        if (payStatus == RecvPayStatus.PAID.value.toInt()) {
            // channelKey is a mutable property, so Kotlin won't smart-cast it after the null
            // check, and each use asserts non-null with !!.
            result = if (channelKey != null) {
                // Matching is by substring, not equality: a key that merely contains any one of
                // the nine listed Channel values blocks the refund.
                !(channelKey!!.contains(Channel.MEITUAN_QUERY.value)
                        || channelKey!!.contains(Channel.ELM_BAI_QUERY.value)
                        || channelKey!!.contains(Channel.ELM_QUERY.value)
                        || channelKey!!.contains(Channel.BAIDU_QUERY.value)
                        || channelKey!!.contains(Channel.CANDAO_QUERY.value)
                        || channelKey!!.contains(Channel.OPENAPI_340_QUERY.value)
                        || channelKey!!.contains(Channel.OPENAPI_330_QUERY.value)
                        || channelKey!!.contains(Channel.OPENAPI_320_QUERY.value)
                        || channelKey!!.contains(Channel.OPENAPI_310_QUERY.value))
            } else {
                // A paid order with no channel key is refundable; for example, payStatus PAID and
                // channelKey null gives true.
                true
            }
        }
        return result
    }
}
