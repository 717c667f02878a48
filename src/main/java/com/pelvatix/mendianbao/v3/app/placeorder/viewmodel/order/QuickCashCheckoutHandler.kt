/*
 * Checks out at once when the order has nothing unpaid. Otherwise, if the view model allows a pay
 * set, it asks orderPaySetUseCase to add cash for the unpaid amount. It then checks out only once
 * the order handed back through OrderChangedObserver shows zero unpaid. The checkout itself is the
 * injected quickCashCheckout callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams

import java.math.BigDecimal

import timber.log.Timber

/**
 * 快速结账: pays the unpaid rest in cash, then checks out.
 */
internal class QuickCashCheckoutHandler(private val model: OrderViewModel,
                                        private val quickCashCheckout: () -> Unit) : (OrderModel) -> Unit {
    override fun invoke(it: OrderModel) {
        // Uses compareTo rather than equals, so a zero of any scale, such as 0 or 0.00, counts as
        // fully paid.
        if (it.totalUnpaidAmount.compareTo(BigDecimal.ZERO) != 0) {
            Timber.v("quickCashCheckout(): Order is not fully paid, adding cash pay subject")
            // When this precondition fails, no cash is added and no checkout happens.
            if (!model.checkOrderAllowAddPaySet()) {
                return
            }

            // Runs on the order produced by the pay set; if any amount is still unpaid there, the
            // order stays open and no checkout fires.
            val addPaySubjectHandler = { order: OrderModel ->
                val totalUnpaidAmount = order.totalUnpaidAmount
                Timber.v("addPaySubjectInternal(): totalUnpaidAmount = $totalUnpaidAmount")
                if (totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
                    Timber.i("addPaySubjectInternal(): Checking out automatically.")
                    quickCashCheckout()
                }
            }

            val cashPaySubject: PaySubjectModel? = App.service.basicData.paySubjectInfo.cashPaySubject
            // The cash amount comes from model.orderValue, not from the order passed in, and the
            // cash pay subject is passed even when it is null.
            model.orderPaySetUseCase.execute(
                    model.OrderChangedObserver(OrderPaySetEventConstructor, addPaySubjectHandler),
                    AddPaySubjectParams.addCash(
                            model.orderValue, model.orderValue.totalUnpaidAmount, model.fjzValue, cashPaySubject))
        } else {
            Timber.v("quickCashCheckout(): Order is fully paid, checking out")
            quickCashCheckout()
        }
    }
}
