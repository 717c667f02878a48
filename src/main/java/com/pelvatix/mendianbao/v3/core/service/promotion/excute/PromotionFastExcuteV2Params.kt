/*
 * Builds the parameter map for the fast promotion-execution call, where one class covers
 * bill-level and single-item promotions chosen by promotionType. The companion factories set the
 * type: forBillPromotion passes BILL with an optional auto-execution flag, and forFoodPromotion
 * passes P_FOOD with the item key and an optional member card. buildOnlineParams always adds
 * orderKey and promotionType, and adds the other keys only when they are present.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.excute

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams

/**
 * Unlike PromotionExcuteV2Params, this constructor is public, so callers can pass any
 * promotionType string directly. groupVoucherCount can only be set this way, since neither factory
 * takes it.
 */
class PromotionFastExcuteV2Params(

        order: OrderModel,
        isFjz: Boolean,

        val promotionType: String,
        val currItemKey: String? = null,
        val groupVoucherCount: String? = null,
        val memberCard: MemberCardLstModel? = null,
        val source: String = "PC",
        val activityautoexecution: Int = 0

) : OrderParams(order, isFjz), BaseParams {

    companion object {
        private const val PROMOTION_TYPE_BILL = "BILL"
        private const val PROMOTION_TYPE_FOOD = "FOOD"
        private const val PROMOTION_TYPE_P_FOOD = "P_FOOD"
        private const val PROMOTION_TYPE_VOUCHER = "VOUCHER"

        fun forBillPromotion(order: OrderModel, fjz: Boolean,activityautoexecution: Int=0) =
                PromotionFastExcuteV2Params(order, fjz, promotionType = PROMOTION_TYPE_BILL,activityautoexecution=activityautoexecution)

        /**
         * memberCard defaults to null, in which case no card keys are sent at all.
         */
        fun forFoodPromotion(order: OrderModel, foodItemKey: String, fjz: Boolean, memberCard: MemberCardLstModel? = null) =
                PromotionFastExcuteV2Params(order, fjz, promotionType = PROMOTION_TYPE_P_FOOD,
                        currItemKey = foodItemKey, memberCard = memberCard)

    }

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val paramMap = hashMapOf<String, String>()

        // orderKey
        paramMap["orderKey"] = order.saasOrderKey

        // FJZFlag
        if (isFjz) {
            paramMap["FJZFlag"] = "FJZ"
        }

        // promotionType
        paramMap["promotionType"] = promotionType

        // source
        if (source.isNotEmpty()) {
            // source defaults to "PC", so passing an empty string is the only way to leave this
            // key out.
            paramMap["source"] = source
        }

        // currItemKey
        if (!currItemKey.isNullOrEmpty()) {
            paramMap["currItemKey"] = currItemKey
        }

        if (!groupVoucherCount.isNullOrEmpty()) {
            paramMap["groupVoucherCount"] = groupVoucherCount
        }

        // With a card, all of its keys are sent, with missing values as "" or "0", and isVipPrice
        // goes as the raw number, 0 when absent.
        if (memberCard != null) {
            // cardID
            paramMap["cardID"] = memberCard.cardID ?: ""

            //cardNO
            paramMap["cardNO"] = memberCard.cardNO ?: ""

            // crmChannelID
            paramMap["crmChannelID"] = memberCard.cardTypeCrmParam?.crmChannelID?.toString() ?: ""

            // customerVoucherLst
            paramMap["customerVoucherLst"] = memberCard.customerVoucherLst ?: ""

            // isVipPrice
            paramMap["isVipPrice"] = (memberCard.cardDiscountParam?.isViPPrice ?: 0).toString()

            // shopDiscountRate
            paramMap["shopDiscountRate"] = (memberCard.cardDiscountParam?.shopDiscountRate?.toPlainString() ?: "0")

            // discountRange
            paramMap["discountRange"] = memberCard.cardDiscountParam?.discountRange?.toPlainString() ?: "0"

            // cardCreateShopID
            paramMap["cardCreateShopID"] = memberCard.createShopID ?: ""

        }

        // The key is sent only for the value 1, and under the capitalised name
        // Activityautoexecution. A value of 0 or any other number leaves it out.
        if(activityautoexecution == 1){
            paramMap["Activityautoexecution"] = activityautoexecution.toString()
        }


        return paramMap
    }
}
