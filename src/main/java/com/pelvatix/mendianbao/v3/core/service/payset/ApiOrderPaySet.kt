/*
 * Builds RxJava streams that apply a payment change to an order, either through the remote mendian
 * service or locally on the device. The cloud builders send the params' online form, check the
 * response for success, reject a missing data payload with NullDataException and turn the returned
 * record into an OrderModel. The local card-deduct builder always fails with an offline-mode
 * error. The local pay-set builder instead changes the given order in place by adding or removing
 * a pay line, then emits that same order, and each such change recomputes paidAmount.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.exception.OperationNotSupportedInOfflineMode
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord
import io.reactivex.Observable
import java.math.BigDecimal

/**
 * A failed success check or null data throws inside map, so the stream ends with an error instead
 * of emitting an order.
 */
internal fun CoreContext.buildCloudAngJieCardOrderPaySetObservable(params: AngJieCardOrderPaySetParams): Observable<OrderModel> {
    return mdRestClient.mendianService.angJieCardDeduct(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .map { it.data ?: throw NullDataException(OrderRecord::class) }
            .map { it.transform() }.toObservable()
}

/**
 * The params are ignored, and the error reaches each subscriber as soon as it subscribes.
 */
internal fun CoreContext.buildLocalAngJieCardOrderPaySetObservable(params: AngJieCardOrderPaySetParams): Observable<OrderModel> {
    return Observable.error(OperationNotSupportedInOfflineMode("angJieCard is not supported in offline mode"))
}

internal fun CoreContext.buildCloudOrderPaySetObservable(params: OrderPaySetParams): Observable<OrderModel> {
    return mdRestClient.mendianService.orderPaySet(params.buildOnlineParams(this))
            .map { it.checkSuccess() }
            .map { it.data ?: throw NullDataException(OrderRecord::class) }
            .map { it.transform() }.toObservable()
}

internal fun CoreContext.buildLocalOrderPaySetObservable(params: OrderPaySetParams): Observable<OrderModel> {
    // Observable.create runs this body on every subscription, so each subscriber repeats the add
    // or delete on the same order object.
    return Observable.create<OrderModel> { emitter ->
        val order = params.order
        // Params of any other subclass leave the pay lines unchanged, but the order is still
        // emitted.
        if (params is AddPaySubjectParams) {
            order.addPayItem(this, params)
        } else if (params is DeletePaySubjectParams) {
            order.deletePayItem(params)
        }
        emitter.onNext(order)
        emitter.onComplete()
    }
}

internal fun OrderModel.addPayItem(context: CoreContext, params: AddPaySubjectParams) {
    val paySubject = params.paySubject
    // debitAmount, the subject's real (receivable) amount and its received amount all take the
    // entered amount.
    val orderPay = OrderPayModel(
            checkoutBy = context.basicData.user.checkoutBy,
            paySubjectKey = paySubject.subjectKey,
            isPromotion = false,
            orderStatus = this.orderStatus,
            paySubjectGroupName = paySubject.subjectGroupName,
            payRemark = params.payRemark,
            itemID = OrderPayModel.generateItemId(),
            paySubjectName = paySubject.subjectName,
            paySubjectCode = paySubject.subjectCode,
            debitAmount = params.amount,
            paySubjectRealAmount = params.amount,
            paySubjectReceivedAmount = params.amount,
            isJoinReceived = paySubject.isJoinReceived
    )
    // The itemID generated above is the key that deletePayItem later matches on.
    payLst.add(orderPay)
    onPayLstChanged()
}

internal fun OrderModel.deletePayItem(params: DeletePaySubjectParams) {
    // This drops every line whose itemID equals the subject's, so duplicates all go. If none
    // match, the list is copied unchanged, and a null itemID matches lines whose id is also null.
    this.payLst = this.payLst
            .filter { it.itemID != params.paySubject.itemID }
            .toMutableList()
    onPayLstChanged()
}

private fun OrderModel.onPayLstChanged() {
    // This sums debitAmount over all lines starting from zero, so an empty list gives ZERO; for
    // example, lines of 10.00 and 5.50 give 15.50.
    this.paidAmount = this.payLst.map { it.debitAmount }.fold(BigDecimal.ZERO, BigDecimal::add)
}
