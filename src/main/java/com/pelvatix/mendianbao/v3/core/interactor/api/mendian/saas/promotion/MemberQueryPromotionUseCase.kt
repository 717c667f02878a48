/*
 * Runs the fast promotion execution for a bill and then re-reads the bill by its key, so the
 * result pairs the promotion list with the bill as stored after that call. Params picks the path:
 * a non-null submitOrderParams makes the bill get submitted first, and the submitted order then
 * replaces the order inside fastExcuteV2Params. Each step is chained with flatMap, so it starts
 * only after the previous call emits, and an error in any call ends the stream.
 */
package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.orderbykey.GetOrderByOrderKeyParams
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.promotion.excute.PromotionFastExcuteV2Params
import io.reactivex.Observable

/**
 * 会员价查询.
 *
 * 有提交参数时先提交账单，再执行优惠查询，最后按账单Key重新获取账单；
 * 没有提交参数时直接用原单执行优惠查询，再重新获取账单。
 */
class MemberQueryPromotionUseCase(service: CoreService) : CoreUseCase<MemberQueryPromotionResult, MemberQueryPromotionUseCase.Params>(service) {

    override fun buildUseCaseObservable(params: Params): Observable<MemberQueryPromotionResult> {

        // 没有提交单据类操作
        if (params.submitOrderParams == null) {
            // 直接传入原单执行优惠活动
            return queryPromotion(params, null)
                    .flatMap { result ->
                        service.mdService.getOrderByOrderKey(GetOrderByOrderKeyParams(
                                params.fastExcuteV2Params.order.saasOrderKey, isFjz = params.fastExcuteV2Params.isFjz
                        )).map {
                            // result.order is null on this path, so the re-read bill takes its
                            // place in the result.
                            MemberQueryPromotionResult(result.promotions, it)
                        }
                    }
        }

        // The order emitted by submitOrder, not the one in params, is passed on, so the later key
        // lookup uses what the server returned.
        return service.mdService.submitOrder(params.submitOrderParams)
                .flatMap { order ->
                    queryPromotion(params, order)
                }
                .flatMap { result ->
                    service.mdService.getOrderByOrderKey(GetOrderByOrderKeyParams(
                            saasOrderKey = result.order?.saasOrderKey ?: "",
                            isFjz = params.fastExcuteV2Params.isFjz
                    )).map {
                        MemberQueryPromotionResult(result.promotions, it)
                    }
                }
    }

    private fun queryPromotion(params: Params, order: OrderModel?):
            Observable<MemberQueryPromotionResult> {
        // Only the six fields listed are copied into the rebuilt params. A field added to
        // PromotionFastExcuteV2Params must be copied here too.
        order?.let {
            // Writes back into the caller's Params, so a Params object reused after a submit run
            // keeps the submitted order.
            params.fastExcuteV2Params = PromotionFastExcuteV2Params(
                    order,
                    params.fastExcuteV2Params.isFjz,
                    params.fastExcuteV2Params.promotionType,
                    params.fastExcuteV2Params.currItemKey,
                    params.fastExcuteV2Params.groupVoucherCount,
                    params.fastExcuteV2Params.memberCard,
                    activityautoexecution = params.fastExcuteV2Params.activityautoexecution
            )
        }
        return service.mdService.promotionFastExcuteV2(params.fastExcuteV2Params)
                .map {
                    // order is null when no submit took place.
                    MemberQueryPromotionResult(it, order)
                }
    }

    class Params(val submitOrderParams: SubmitOrderParams? = null,
                 /**
                  * params order will be replaced by the order returned from submitting [submitOrderParams]
                  */
                 var fastExcuteV2Params: PromotionFastExcuteV2Params) {

        companion object {
            /**
             * 账单优惠执行的参数
             */
            fun forBillPromotion(order: OrderModel,
                                 fjz: Boolean,
                                 activityautoexecution: Int = 0) = Params(buildSubmitOrderParams(order, fjz),
                    PromotionFastExcuteV2Params.forBillPromotion(order, fjz, activityautoexecution))

            /**
             * 组装SubmitOrderParams模型，账单无待提交菜品且未修改时返回null
             */
            private fun buildSubmitOrderParams(order: OrderModel, fjz: Boolean)
                    : SubmitOrderParams? {
                // For example, hasPendingFood false with hasChanged true still yields forSave
                // params and thus the submit path; only both false skip submission.
                return if (!order.hasPendingFood && !order.hasChanged) null
                else SubmitOrderParams.forSave(order, fjz)
            }

        }
    }
}
