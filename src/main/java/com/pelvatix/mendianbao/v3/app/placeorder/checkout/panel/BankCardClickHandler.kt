/*
 * Handles the bank-card pay action by choosing between roundOrderPaySet and delRoundOrderPaySet on
 * the panel's order view model.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

internal class BankCardClickHandler(
        private val panel: CheckoutPanel
) : (OrderModel) -> Unit {

  override fun invoke(it: OrderModel) {
    // Nothing happens unless the shop takes part in the integer calculation and the app is not
    // offline.
    if (App.service.basicData.shopParam.participateIntegerCalculateSubjects
            && !App.service.config.isOffline) {
      val bankCardPaySubject = App.service.basicData.paySubjectInfo.bankCardPaySubject
      // A null subject does not equal true, so it takes the delRoundOrderPaySet branch.
      if (bankCardPaySubject?.canRound == true) {
        panel.orderViewModel.roundOrderPaySet(bankCardPaySubject?.subjectKey ?: "")
      } else {
        panel.orderViewModel.delRoundOrderPaySet(BankCardOrderCallback(panel))
      }
    }
  }
}
