package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard

/**
 * 创建会员卡功能的返回结果
 */
data class CreateCardModel(
        val cardID: String = "", //会员卡的id
        val cardNO: String = "", //卡号
        val cardTypeName: String = "", //会员卡类型名称
        val createShopID: String = "", //创建会员卡的店铺id
        val createShopName: String = "", //创建会员卡的店铺名称
        val createStamp: String = "", //会员卡创建的时间戳
        val customerMobile: String = "", //会员绑卡电话
        val customerName: String = "", //客户名称
        val linkOrderNo: String = "", //关联单号
        val onlineRechargeSettleOwner: Int = 0,
        val payFlag: String = "", //支付标签
        val rechargeSum: String = "", //当前充值的金额
        val regCardCount: String = "", //客户开通的会员卡数量
        val tips: Int = 0,
        val transReceiptsTxt: String = "",
        val transReceiptsTxt2: String = "",
        val userType: Int = 0
)
