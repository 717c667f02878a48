/*
 * Queries the promotions for an order, saving the order first when it has pending food or unsaved
 * changes. forBillPromotion or forFoodPromotion builds the Params and decides whether
 * submitOrderParams is set. buildUseCaseObservable then either calls queryPromotion directly or
 * submits the order and passes the saved order into it. queryPromotion rebuilds the fast-execute
 * params around that order, calls promotionFastExcuteV2 and wraps the answer in a
 * CompositeQueryPromotionResult.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionFastExcuteV2Params

import io.reactivex.Observable

class CompositeQueryPromotionUseCase(service: CoreService)
    : CoreUseCase<CompositeQueryPromotionResult, CompositeQueryPromotionUseCase.Params>(service) {
    override fun buildUseCaseObservable(params: Params): Observable<CompositeQueryPromotionResult> {
        if (params.submitOrderParams == null) {
            return queryPromotion(params, null)
        }
        return service.mdService
                .submitOrder(params.submitOrderParams)
                .flatMap {
                    queryPromotion(params, it)
                }
    }

    private fun queryPromotion(params: Params, order: OrderModel?): Observable<CompositeQueryPromotionResult> {
        if (order != null) {
            // The saved order replaces the one in fastExcuteV2Params, while the other listed
            // fields are copied over; because this assigns to the Params instance, a reused Params
            // keeps the saved order.
            params.fastExcuteV2Params = PromotionFastExcuteV2Params(order,
                    params.fastExcuteV2Params.isFjz,
                    params.fastExcuteV2Params.promotionType,
                    params.fastExcuteV2Params.currItemKey,
                    params.fastExcuteV2Params.groupVoucherCount,
                    params.fastExcuteV2Params.memberCard,
                    activityautoexecution = params.fastExcuteV2Params.activityautoexecution)
        }
        return service.mdService
                .promotionFastExcuteV2(params.fastExcuteV2Params)
                .map { CompositeQueryPromotionResult(it, order) }
    }

    /**
     * A null submitOrderParams skips the save; fastExcuteV2Params is a var so that queryPromotion
     * can swap in the saved order.
     */
    class Params(val submitOrderParams: SubmitOrderParams? = null,
                 var fastExcuteV2Params: PromotionFastExcuteV2Params) {
        companion object {
            fun forBillPromotion(order: OrderModel,
                                 fjz: Boolean,
                                 activityautoexecution: Int = 0): Params {
                return Params(buildSubmitOrderParams(order, fjz),
                        PromotionFastExcuteV2Params.forBillPromotion(order, fjz, activityautoexecution))
            }

            fun forFoodPromotion(order: OrderModel,
                                 foodItemKey: String,
                                 fjz: Boolean,
                                 memberCard: MemberCardLstModel? = null): Params {
                return Params(buildSubmitOrderParams(order, fjz),
                        PromotionFastExcuteV2Params.forFoodPromotion(order, foodItemKey, fjz, memberCard))
            }

            private fun buildSubmitOrderParams(order: OrderModel, fjz: Boolean): SubmitOrderParams? {
                // The save is skipped only when the order has neither pending food nor changes;
                // for example, pending food on an unchanged order still produces forSave params.
                if (!order.hasPendingFood && !order.hasChanged)
                    return null

                return SubmitOrderParams.forSave(order, fjz)
            }
        }
    }

}
