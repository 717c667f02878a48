/*
 * Holds one payment subject of an order as a serializable data class, with amounts as BigDecimal,
 * names and remarks at first and second levels, and flags for promotion, membership and whether
 * the payment counts toward the order's receivables. Every field has a default, so a record can be
 * built from any subset of named arguments. Only orderStatus, isMember and canRefundPrice can
 * change after construction. canRefundPrice starts as debitAmount, but copy() passes on the
 * current canRefundPrice, so a copy with a new debitAmount keeps the old refundable figure unless
 * it is given too. The companion supplies item IDs for records that need one.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

//付款主体
data class OrderPayModel constructor(
    val checkoutBy: String = "",            //: 挂账单位id
    val paySubjectKey: String = "",       //: 付款主体ID
    val isPromotion: Boolean = false,  //: 是否促销，场景没有这个字段
    var orderStatus: OrderStatus = OrderStatus.NONE, //: 订单状态
    val paySubjectGroupName: String = "",        //: real付款主题组的名称
    val checkoutBy1st: String = "",  //: 一级单位的支付方式主体名称
    val payRemark: String = "",             //: 付款主体备注
    val itemID: String = "",                //: ItemID
    val paySubjectDiscountAmount: BigDecimal = BigDecimal.ZERO,         //: 折扣金额
    val payType: String = "",               //: 支付方式中支付方式(对应POS机窗口)
    val paySubjectAllDiscountAmount: BigDecimal = BigDecimal.ZERO,             //: real付款主题组折扣金额
    val payRemark1st: String = "",
    val memberCardNO: String = "",

    val paySubjectGroupName2nd: String = "",

    val paySubjectName: String = "",        //: 支付方式中支付方式名称
    val paySubjectRealAmount: BigDecimal = BigDecimal.ZERO,             //: 实收金额
    val paySubjectFeeAmount: BigDecimal = BigDecimal.ZERO,              //: 支付手续费
    val payTransNo: String = "",
    val programType: Int = 0,               //: 小程序端订单标识 值是1 微信; 值是2 支付宝; 值是6 微信支付、支付宝支付; 值0普通订单
    val paySubjectCode: String = "",        //: 支付方式项
    val paySubjectName2nd: String = "",

    val debitAmountGiftTotal: BigDecimal = BigDecimal.ZERO,            //: 押金金额 真实应收金额 AMOUNT 扣除优惠券
    val debitAmount: BigDecimal = BigDecimal.ZERO,            //: 押金金额 应收金额
    val paySubjectReceivedAmount: BigDecimal = BigDecimal.ZERO, //: 付款主体实收
    val promotionID: String = "",           //: 促销ID
    val isJoinReceived: Boolean = true, //: 是否计入订单的应收和应收金额,默认是
    val checkoutBy2nd: String = "",  //: 二级单位的支付方式主体名称
    val giftItemNoLst: String = "",         //: 赠送菜品编号
    val memberCardID: String = "",
    val paySubjectGroupName1st: String = "",
    val creditAmount: BigDecimal = BigDecimal.ZERO,             //: 押金金额 挂账金额
    val payRemark2nd: String = "",
    val paySubjectName1st: String = "",
    val refundBy: String = "",              //: 授权人
    val paymentID: String = "",             //: 主键
    var isMember: Boolean = false,        //: 会员标识
    val giftItemCount: Int = 0,

    var canRefundPrice: BigDecimal = debitAmount

) : Serializable {

    // The item ID is a decimal string of a value in the non-negative Int range, for example
    // "1734022951". Math.abs leaves Int.MIN_VALUE unchanged, so for that one hash the string
    // starts with "-". IDs come from a 32-bit hash and not from the full UUID.
    companion object {

        // 由随机UUID的哈希取绝对值生成条目ID
        @JvmStatic
        fun generateItemId(): String = Math.abs(UUID.randomUUID().hashCode()).toString()
    }

}
