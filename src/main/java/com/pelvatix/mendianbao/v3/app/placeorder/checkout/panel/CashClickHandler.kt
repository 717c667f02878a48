/*
 * Cash counterpart of the bank-card handler: when integer calculation is on and the app is online,
 * a roundable cash subject goes to roundOrderPaySet, and otherwise delRoundOrderPaySet gets a
 * CashOrderCallback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class CashClickHandler(
        private val panel: CheckoutPanel
) : (OrderModel) -> Unit {

  override fun invoke(it: OrderModel) {
    if (App.service.basicData.shopParam.participateIntegerCalculateSubjects
            && !App.service.config.isOffline) {
      val cashPaySubject = App.service.basicData.paySubjectInfo.cashPaySubject
      // A null cash subject does not equal true, so it falls to the else branch.
      if (cashPaySubject?.canRound == true) {
        panel.orderViewModel.roundOrderPaySet(cashPaySubject?.subjectKey ?: "")
      } else {
        panel.orderViewModel.delRoundOrderPaySet(CashOrderCallback(panel))
      }
    }
  }
}
