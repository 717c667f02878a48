/*
 * Int transfer-status codes with a companion map keyed by code, plus a conversion that folds these
 * many states into the smaller RecvReqOrderStatus set. The when reaches every constant through its
 * else branch, so the conversion always returns a non-null status.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class TransStatus(override val value: Int) : HasValue<Int> {

    ACCEPTED(0),  // 订单已提交
    SUBMITTED(1),   // 订单已下发
    ORDER_REJECTED(2),     // 订单已拒绝
    DELIVERING(4),     // 订单配送中
    DELIVERED(5),      // 订单已完成(收货)
    RECEIVE_REJECTED(6),
    FINISHED(7),
    NOT_ACCEPT(8),       // 门店未接单（修改价格、拒绝）
    REFUNDED(9),    // 已退款
    REFUND_REQUESTED(10), // 客人请求退款
    MAKE_FINISH(13),
    REFUND_REQUESTED_PART(14), // 客人请求部分退款
    /**
     * UNUSUAL (11) is declared after code 14, so declaration order does not follow code order.
     */
    UNUSUAL(11),  // 异常订单，系统使用

    UNKNOWN(-1);

    /**
     * Several states collapse together: ACCEPTED (0) and NOT_ACCEPT (8) both give NOT_ACCEPT, and
     * DELIVERING, DELIVERED and FINISHED all give COMPLETED, so the mapping cannot be reversed.
     */
    fun toOrderStatus(): RecvReqOrderStatus {
        return when (this) {
            ACCEPTED -> RecvReqOrderStatus.NOT_ACCEPT
            SUBMITTED -> RecvReqOrderStatus.SUBMITTED
            ORDER_REJECTED -> RecvReqOrderStatus.REJECTED
            DELIVERING -> RecvReqOrderStatus.COMPLETED
            DELIVERED -> RecvReqOrderStatus.COMPLETED
            RECEIVE_REJECTED -> RecvReqOrderStatus.REJECTED
            FINISHED -> RecvReqOrderStatus.COMPLETED
            NOT_ACCEPT -> RecvReqOrderStatus.NOT_ACCEPT
            REFUNDED -> RecvReqOrderStatus.REJECTED
            REFUND_REQUESTED -> RecvReqOrderStatus.ABNORMAL
            REFUND_REQUESTED_PART -> RecvReqOrderStatus.ABNORMAL
            MAKE_FINISH -> RecvReqOrderStatus.COOKED_FINISH
            // UNKNOWN and any constant added without its own case fall to else and yield ABNORMAL.
            UNUSUAL -> RecvReqOrderStatus.ABNORMAL
            else -> RecvReqOrderStatus.ABNORMAL
        }
    }

    companion object : EnumConverter<Int, TransStatus>(values().associateBy { it.value })
}
