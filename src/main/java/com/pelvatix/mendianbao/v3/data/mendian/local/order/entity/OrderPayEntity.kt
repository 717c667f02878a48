package com.pelvatix.mendianbao.v3.data.mendian.local.order.entity

import io.realm.RealmObject
import java.util.Date

/**
 * @description 账单 ===> 支付详情数据库实体类
 */
open class OrderPayEntity(
    var itemID: String = "",                    // 账单支付详情记录标识
    var groupID: String = "0",                  // 企业标识
    var shopID: String = "0",                   // 门店标识
    var reportDate: Date? = null,               // 营业日期
    var orderKey: String = "",                  // 单据标识
    var shopName: String = "",                  // 店铺名称
    var orderStatus: Int = 0,                   // 账单状态
    var checkoutBy: String = "",                // 结账人
    var paySubjectKey: String = "",             // 支付科目唯一标识
    var paySubjectCode: String = "",            // 支付科目编号
    var paySubjectName: String = "",            // 支付科目名称
    var paySubjectGroupName: String = "",       // 业绩分组名称
    var paySubjectRate: String = "0.0000",      // 科目占比
    var isJoinReceived: Int = 1,                // 是否纳入应收额
    var isIncludeScore: Int = 0,                // 是否赠送积分
    var isPhysicalEvidence: Int = 0,            // 是否实物凭证
    var isFeeJoinReceived: Int = 0,             // 服务费是否纳入应收额
    var debitAmountGiftTotal: String = "0.00",  // 礼品支付合计
    var debitAmount: String = "0.00",           // 实收金额，单位元,带小数点
    var creditAmount: String = "0.00",          // 找零，单位元,带小数点
    var paySubjectRealAmount: String = "0.00",  // 科目实际金额，单位元,带小数点
    var paySubjectFeeAmount: String = "0.00",   // 科目服务费金额，单位元,带小数点
    var paySubjectDiscountAmount: String = "0.00",      // 科目订单优惠金额，单位元,带小数点
    var paySubjectReceivedAmount: String = "0.00",      // 科目实际应收金额，单位元,带小数点
    var paySubjectAllDiscountAmount: String = "0.00",   // 科目总优惠金额，单位元,带小数点
    var giftItemNoLst: String = "",             // 围餐赠送礼品券清单
    var giftItemCount: String = "0",            // 围餐赠送礼品券的数量
    var memberCardID: String = "",              // 会员卡标识
    var memberCardNO: String = "",              // 会员卡号
    var crmChannelID: Int = 1,                  // 支付值
    var promotionID: String = "",               // 活动标识
    var programType: Int = 0,                   // 程序类型
    var payRemark: String = "",                 // 备注
    var payTransNo: String = "",                // 外部订单号
    var createBy: String = "",                  // 创建人
    var deviceName: String = "",                // 收银机
    var action: Int = 0,                        // 操作类型
    var actionTime: Date? = null,               // 操作时间
    var createTime: Date? = null                // 创建时间
) : RealmObject()
