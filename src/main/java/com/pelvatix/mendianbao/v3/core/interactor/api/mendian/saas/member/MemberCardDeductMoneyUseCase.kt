/*
 * Deducts money from a member card: the use case unwraps a Param and sends its
 * MemberConsumePayParams to mdService.memberDeductMoney. Param.forParams builds those params from
 * a card and an order, so callers need not fill in every field. MemberDeductMoneyUseCase calls the
 * same service method but takes the params directly.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import io.reactivex.Observable

class MemberCardDeductMoneyUseCase(service: CoreService) : CoreUseCase<MemberDeductMoneyModel?, MemberCardDeductMoneyUseCase.Param>(service) {
    /**
     * Only deductParams reaches the service; Param adds nothing else to the request.
     */
    override fun buildUseCaseObservable(params: Param): Observable<MemberDeductMoneyModel?> {
        return service.mdService.memberDeductMoney(params.deductParams)
            // The service emits non-null values; this use case emits them as nullable.
            .map { it }
    }

    /**
     * Wraps the request, either built by forParams or passed to the constructor directly.
     */
    class Param(deductParams: MemberConsumePayParams) {
        val deductParams: MemberConsumePayParams

        companion object {
            /**
             * Null card or order is accepted: every string field read from them falls back to ""
             * and crmChannelID falls back to 0, so a Param is always built. The passwords and
             * deduction amounts default to "" when they are not given.
             */
            fun forParams(
                cardModel: MemberCardLstModel?,
                orderModel: OrderModel?,
                dynamicPWD: String = "",
                cardPWD: String = "",
                deductMoneyAmount: String = "",
                deductPointAmount: String = ""
            ): Param {
                val cardID = cardModel?.cardID.orEmpty()
                val customerNameValue = cardModel?.customerName.orEmpty()
                val customerMobileValue = cardModel?.customerMobile.orEmpty()
                val customerIDValue = cardModel?.customerID.orEmpty()
                val cardNOValue = cardModel?.cardNO.orEmpty()
                val crmChannelID = cardModel?.cardTypeCrmParam?.crmChannelID ?: 0
                val saasOrderKey = orderModel?.saasOrderKey.orEmpty()
                // toPlainString writes the amount without exponent notation, so a total held as
                // 1E+2 is sent as "100"; a null order or null total gives "".
                val totalAmount = orderModel?.totalAmount?.toPlainString()
                        ?: ""

                // saasOrderKey becomes posOrderNo and the order total becomes consumptionAmount;
                // transType is fixed to "30" for every Param this factory makes.
                val params = MemberConsumePayParams(
                        cardID = cardID,
                        dynamicPWD = dynamicPWD,
                        customerName = customerNameValue,
                        customerMobile = customerMobileValue,
                        cardPWD = cardPWD,
                        customerID = customerIDValue,
                        cardNO = cardNOValue,
                        crmChannelID = crmChannelID,
                        posOrderNo = saasOrderKey,
                        consumptionAmount = totalAmount,
                        deductMoneyAmount = deductMoneyAmount,
                        deductPointAmount = deductPointAmount,
                        transType = "30"
                )

                return Param(params)
            }
        }

        init {
            this.deductParams = deductParams
        }
    }
}
