package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk

/**
 * Amounts and dates are kept as strings, and every field defaults to null, so callers must
 * null-check and parse them before doing arithmetic or comparing dates.
 */
open class AngJieCardRecord(
    var strCardNo: String? = null,
    var strGrade: String? = null,//类型
    var strCardName: String? = null,//名称
    var decComsumed: String? = null,//消费额
    var decPaid: String? = null,//充值额
    var decDeposit: String? = null,//余额
    var strType: String? = null,//是否会员
    var strDiscType: String? = null,//折扣方式
    var strStatus: String? = null,//状态
    var dtStartDate: String? = null,//注册日期
    var dtEndDate: String? = null,//到期日期
    var strCustomerNo: String? = null,
    var strCardMid: String? = null,//会员累计消费
    var strDescription: String? = null,//注册门店
    var strNote: String? = null//备注
)
