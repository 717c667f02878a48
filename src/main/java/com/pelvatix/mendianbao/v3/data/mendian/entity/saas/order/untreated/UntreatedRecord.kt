/*
 * Holds per-channel counts of unaccepted, exceptional and unsubmitted orders, each as a nullable
 * String.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated

class UntreatedRecord (
    val unAcceptOrderNumber: String? = null, // 未接收订单数量
    val channelKey: String? = null, // 外卖平台
    val exceptionNumber: String? = null, // 异常订单数量
    val unSubmitOrderNumber: String? = null // 未提交订单数量
)
