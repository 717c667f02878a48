/*
 * Builds the request parameters for a promotion-execution call on an order, in two kinds:
 * member-card pricing and voucher redemption. The abstract base holds every possible field. Its
 * private constructor means only the nested ParamMemberPromotion and ParamCoupon classes can
 * create it, each setting promotionType and its own fields and leaving the rest at their defaults.
 * buildOnlineParams then turns those fields, the order key and the order's earlier promotions into
 * string pairs, dropping most optional keys when they are blank.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.excute

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toInt
import com.pelvatix.mendianbao.v3.core.util.toJson

abstract class PromotionExcuteV2Params private constructor(
        order: OrderModel,
        isFjz: Boolean,
        private val promotionType: String,

        // optional
        private val cardID: String = "",
        private val cardNO: String = "",
        private val crmChannelID: String,
        private val customerVoucherLst: String = "",
        private val isVipPrice: Boolean? = null,
        private val shopDiscountRate: String = "",
        private val discountRange: String = "",
        private val cardCreateShopID: String = "",
        private val giftPWDs: String = "",
        private val source: String = SOURCE,
        private val notEnoughLevel: String = "",
        private val notEnoughLevelBalanceLimit: String = ""

) : OrderParams(order, isFjz), BaseParams {

    /**
     * One earlier promotion on the order, built from a pay-list entry and serialized with toJson
     * into the hisPromotions value.
     */
    class ParamPromotion(val programType: Int, val programID: String)

    companion object {
        const val PROMOTION_TYPE_ALL = "ALL" // 查询所有活动
        const val PROMOTION_TYPE_GIVE = "GIVE" // 赠菜
        const val PROMOTION_TYPE_REDUCE = "REDUCE" // 会员价
        const val PROMOTION_TYPE_VOUCHER = "VOUCHER" // 赠券

        private const val SOURCE = "PC"
    }

    /**
     * Keys fall into two groups. orderKey, promotionType, crmChannelID, giftPWDs, source,
     * notEnoughLevel and notEnoughLevelBalanceLimit are always put, even as empty strings.
     * hisPromotions, FJZFlag, cardID, cardNO, customerVoucherLst, isVipPrice, shopDiscountRate,
     * discountRange and cardCreateShopID are put only when set.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val paramMap = hashMapOf<String, String>()

        // orderKey
        paramMap["orderKey"] = order.saasOrderKey

        // hisPromotions
        order.payLst
                .filter { it.promotionID.isNotEmpty() }
                .map { ParamPromotion(it.programType, it.promotionID) }
                .apply {
                    // Pay entries with an empty promotionID are skipped, and if none remain the
                    // key is left out rather than sent as an empty JSON list.
                    if (isNotEmpty()) {
                        paramMap["hisPromotions"] = toJson(this)
                    }
                }

        // FJZFlag
        if (isFjz) {
            paramMap["FJZFlag"] = "FJZ"
        }

        // promotionType
        paramMap["promotionType"] = promotionType

        // cardID
        if (cardID.isNotEmpty()) {
            paramMap["cardID"] = cardID
        }

        // cardNO
        if (cardNO.isNotEmpty()) {
            paramMap["cardNO"] = cardNO
        }

        // crmChannelID
        paramMap["crmChannelID"] = crmChannelID

        // customerVoucherLst
        if (customerVoucherLst.isNotEmpty()) {
            paramMap["customerVoucherLst"] = customerVoucherLst
        }

        // isVipPrice
        if (isVipPrice != null) {
            // Only a null isVipPrice drops this key. ParamMemberPromotion always supplies a value,
            // falling back to false, so the key is sent there. ParamCoupon leaves it null, so the
            // key is omitted.
            paramMap["isVipPrice"] = toInt(isVipPrice).toString()
        }

        // shopDiscountRate
        if (shopDiscountRate.isNotEmpty()) {
            paramMap["shopDiscountRate"] = shopDiscountRate
        }

        // discountRange
        if (discountRange.isNotEmpty()) {
            paramMap["discountRange"] = discountRange
        }

        // cardCreateShopID
        if (cardCreateShopID.isNotEmpty()) {
            paramMap["cardCreateShopID"] = cardCreateShopID
        }

        // giftPWDs
        paramMap["giftPWDs"] = giftPWDs

        // source
        paramMap["source"] = source

         //notEnoughLevelBalanceLimit
         paramMap["notEnoughLevelBalanceLimit"] = notEnoughLevelBalanceLimit

         //notEnoughLevel
         paramMap["notEnoughLevel"] = notEnoughLevel

        return paramMap
    }

    /**
     * Member-card pricing request of type REDUCE. With a null card, the card strings become empty
     * and are omitted. crmChannelID is still sent as "", isVipPrice as false, and shopDiscountRate
     * and discountRange as "0", because those defaults are not empty.
     */
    class ParamMemberPromotion(
            order: OrderModel,
            cardLstModel: MemberCardLstModel?,
            fjz: Boolean = false
    ) : PromotionExcuteV2Params(
            order,
            fjz,
            promotionType = PROMOTION_TYPE_REDUCE,
            cardID = cardLstModel?.cardID ?: "",
            cardNO = cardLstModel?.cardNO ?: "",
            crmChannelID = cardLstModel?.cardTypeCrmParam?.crmChannelID?.toString() ?: "",
            customerVoucherLst = cardLstModel?.customerVoucherLst ?: "",
            isVipPrice = cardLstModel?.cardDiscountParam?.let { toBoolean(it.isViPPrice) } ?: false,
            shopDiscountRate = cardLstModel?.cardDiscountParam?.shopDiscountRate?.toPlainString() ?: "0",
            discountRange = cardLstModel?.cardDiscountParam?.discountRange?.toPlainString() ?: "0",
            cardCreateShopID = cardLstModel?.createShopID ?: "",
            notEnoughLevel =cardLstModel?.cardDiscountParam?.notEnoughLevel?:"",
            notEnoughLevelBalanceLimit =cardLstModel?.cardDiscountParam?.notEnoughLevelBalanceLimit?:""
    )

    /**
     * Voucher request that sets only giftPWDs and crmChannelID, so the card and discount keys are
     * omitted and source keeps its default.
     */
    class ParamCoupon(
            order: OrderModel,
            giftPWDs: String,
            crmChannelID: String,
            isFjz: Boolean
    ) : PromotionExcuteV2Params(
            order,
            isFjz,
            promotionType = PROMOTION_TYPE_VOUCHER,
            giftPWDs = giftPWDs,
            crmChannelID = crmChannelID
    )
}
