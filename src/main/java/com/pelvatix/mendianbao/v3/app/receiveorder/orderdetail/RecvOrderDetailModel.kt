/*
 * Holds the detail of one received order: money values as nullable BigDecimal, times as strings,
 * statuses as integer codes, plus its payment and food lists. The only computed member is
 * unbindFood, whose getter rebuilds a filtered list from foodList each time it is read. A value
 * assigned to unbindFood is never returned by that getter.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail

import java.math.BigDecimal

/**
 * Callers must supply orderKey, shopOrderKey and the six delivery and invite-code fields, because
 * they have no defaults. Every other parameter falls back to null, zero, false or an empty list
 * when omitted, so code reading amounts or times must handle null.
 */
class RecvOrderDetailModel(
    var discountRate: BigDecimal? = null, // 整单打折率
    var prepaymentAmount: BigDecimal? = null, // 预存抵扣
    var discountAmount: BigDecimal? = null, // 满减抵扣金额
    var shopOrderFlowNo: String? = null, // 门店订单流水号
    var userId: String? = null, // 会员id
    var tableName: String? = null, // 桌台名称
    var userCardNo: String? = null, // 用户会员卡号
    var orderTime: String? = null, // 开台时间
    var userMobile: String? = null, // 会员手机号
    var takeoutAddress: String? = null, // 外卖地址
    var invoiceTitle: String? = null, // 发票抬头
    var orderKey: String, // 接口订单号
    var userSex: Int = 0, // 会员性别
    var shopRefundAmount: BigDecimal? = null, // 商家退款金额
    var groupId: String? = null, // 集团id
    var acceptTime: String? = null, // 订单接单时间
    var discountRange: BigDecimal? = null, // 折扣范围
    var payList: List<RecvOrderDetailPaymentModel> = emptyList(), // 支付方式列表
    var receivableAmount: BigDecimal? = null, // 应收金额
    var shopOrderKey: String, // 门店订单号
    var userKey: String? = null, // 会员key
    var groupName: String? = null, // 集团名称
    var channelKey: String? = null, // 渠道key
    var checkEndTime: String? = null, // 点单完成时间
    var isAutoRefundAmount: Boolean = false, // 是否自动退款
    var person: Int = 0, // 就餐人数
    var orderTransformStatus: Int = 0,
    var takeoutConfirmTime: String? = null, // 外卖单接单时间
    var shopId: String? = null, // 门店id
    var paidAmount: BigDecimal? = null, // 已支付金额
    var cancelOrderCause: String? = null, // 取消订单原因
    var isVipPrice: Boolean = false, // 是否是会员价
    var takeoutDeliveryTime: String? = null, // 外卖配送时间
    var orderRemark: String? = null, // 订单备注
    var orderStatus: Int = 0, // 订单状态
    var shopName: String? = null, // 门店名称
    var promotionDesc: String? = null, // 优惠描述
    var takeoutConfirmType: String? = null,
    var serviceAmount: BigDecimal? = null, // 服务费
    var merchantDeliveryFee: BigDecimal? = null, // 商家配送费
    var cancelOrderTime: String? = null, // 取消订单时间
    var orderTotalAmount: BigDecimal? = null, // 订单总金额
    var userInvoiceAmount: BigDecimal? = null, // 发票金额
    var transShopId: String? = null,
    var transShopName: String? = null,
    var giftAmount: BigDecimal? = null, // 赠菜金额
    var takeoutPackagingAmount: BigDecimal? = null, // 餐盒费
    var userCardKey: String? = null, // 会员卡key
    var freeAmount: BigDecimal? = null, // 免单金额
    var orderId: String? = null, // 订单id
    var checkStartTime: String? = null, // 点单开始时间
    var payEndTime: String? = null, // 支付时间
    var takeoutConfirmRemark: String? = null, // 外卖接单备注
    var userName: String? = null, // 客户姓名
    var orderSubtype: Int = 0, // 订单子类型
    var createTime: String? = null, // 创单时间
    var foodAmount: BigDecimal? = null, // 菜品合计
    var orderSubmitTime: String? = null, // 订单提交时间
    var channelName: String? = null, // 渠道名称
    var checkPwdTime: String? = null, // 结账时间
    var orderRefundAmount: BigDecimal? = null, // 订单退款金额
    var takeoutDeliveryRemark: String? = null, // 外卖配送备注
    var payStatus: Int = 0, // 支付状态
    var platformOrderID: String = "",
    var foodList: List<RecvOrderDetailFoodModel> = emptyList(), // 菜品列表
    var transporter: String,//配送员
    var deliverName: String,//第三方配送商名称
    var distributor: String,//配送商名称
    var deliverSourceOrderKey: String,//配送源订单号
    var deliverSource: Int,//配送源
    var inviteCode: String,//邀请码
) {

    // 需要绑定的菜品，每次读取时从foodList中重新筛选
    var unbindFood: List<RecvOrderDetailFoodModel>? = null
        get() {
            // foodList is declared non-null, so this check only catches an empty list. The getter
            // then returns an empty list rather than null, even though the property type allows
            // null.
            if (foodList.isNullOrEmpty()) {
                return emptyList()
            }
            val list = arrayListOf<RecvOrderDetailFoodModel>()
            // Keeps only the items whose own needBinding() is true, in foodList order. For
            // example, if foodList is [A, B, C] and only B needs binding, the result is [B].
            foodList.forEach { foodModel ->
                if (foodModel.needBinding()) {
                    list.add(foodModel)
                }
            }
            // A new list is built on every read. Changes made to the returned list do not reach
            // foodList, and later reads do not see them. Reading unbindFood repeatedly repeats the
            // full pass over foodList.
            return list
        }

    // 始终返回false
    fun needBinding(): Boolean {
        return false
    }
}
