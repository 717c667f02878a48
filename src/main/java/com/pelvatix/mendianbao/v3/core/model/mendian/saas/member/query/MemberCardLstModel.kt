/*
 * Holds one member card as a single serializable record: the card's identity and status, its point
 * and stored-value balances, the owning customer's details, voucher and stored-value package
 * lists, promotions that can apply, and optional parameter objects for discount, card type and
 * extra info. Every constructor property has a default, so an instance can be built with no
 * arguments and filled in part. Balances, password, scan code, lists, face binding and UI flags
 * are var and can change after creation. Face binding is derived from faceID on each read rather
 * than stored.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import java.io.Serializable
import java.math.BigDecimal

data class MemberCardLstModel(
        /** 会员卡类型名称 */
        val cardTypeName: String = "",
        /** 卡号 */
        val cardNO: String = "",
        /** 不可用原因 */
        val cardNotCanUsingNotes: String = "",
        /** 积分余额 */
        var pointBalance: BigDecimal = BigDecimal.ZERO,
        /** 期初 - 余额*/
        var cardBalance: BigDecimal = BigDecimal.ZERO,
        /** 期初 - 储值 */
        val invoiceValue: BigDecimal = BigDecimal.ZERO,
        /** 会员级别 */
        val cardLevelName: String = "",
        /** 会员名称 */
        val customerName: String = "",
        /** 会员手机号 */
        val customerMobile: String = "",
        /** 注册时间 */
        val createStamp: String = "",
        /** 会员生日  */
        val customerBirthday: String = "",
        /** 会员卡类型  */
        val cardTypeID: String = "",
        /** 卡状态 */
        val cardStatus: Int = 0,
        /** 会员卡ID */
        val cardID: String = "",
        /** 储值套餐  */
        val saveMoneySetIDs: String = "",
        /** 会员性别 */
        val customerSex: String = "",
        /** 会员ID */
        val customerID: String = "",
        /** 期末余额 */
        val moneyBalance: String = "",
        /** 期末赠送 */
        val giveBalance: String = "",
        /** 期末定金 */
        val deposit: String = "",
        /** 会员备注 */
        val customerPrnTxt: String = "",
        /** 会员卡密码 */
        var cardPWD: String = "",
        /** 注册门店 */
        val createShopID: String = "",
        /** 会员卡的二维码 */
        var cardScanCode: String = "",
        /** 代金券列表 */
        var cashVoucherLst: List<MemberCashVoucherModel> = ArrayList(),
        /** 兑换券列表  */
        var exchangeVoucherLst: List<MemberCashVoucherModel> = ArrayList(),
        /** 储值套餐列表 */
        var saveMoneySets: List<MemberCardComboLstModel> = ArrayList(),
        /** 可用优惠列表 */
        var canExePromotionList: List<ExcuteV2Model>? = ArrayList(),
        /** 使用储值余额，积分余额判断条件 */
        val cardDiscountParam: MemberCardDiscountParamModel? = null,
        val cardTypeCrmParam: MemberCardTypeCrmParamModel? = null,
        val cardAdditionalInfo: MemberCardAdditionalInfoModel? = null,
        var faceID: String = "", // 绑定的人脸id
        val customerVoucherLst: String = "", // 优惠券

        @Transient // 展开状态，仅用于APP UI
        var isOpen: Boolean = true,
        @Transient // 被选中，仅用于APP UI
        var isSelected: Boolean = false,
        @Transient // 会员LST 来源平台
        var trdPlatformID: GetMemberLstParams.TrdPlatformID = GetMemberLstParams.TrdPlatformID.HLL,

        var codeType: String = ""
) : Serializable {

    /**
     * hasBindFace
     * 已绑定人脸
     * @return faceID 非空时为 true
     */
    val hasBindFace: Boolean
        get() = faceID.isNotEmpty()

}
