/*
 * Deletes a payment row from the checkout order, either outright or after asking for a partial
 * refund amount. Scan-card subjects open PartRefundDialog unless the order is overpaid by more
 * than the row can still refund; every other subject is removed at once. Each path ends in
 * orderViewModel.deletePaySubject.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import com.pelvatix.mendianbao.v3.app.placeorder.checkout.PartRefundDialog
import com.pelvatix.mendianbao.v3.base.consts.PaySubject

import java.math.BigDecimal

internal class OrderPayDeleteListener(private val activity: CheckoutPageActivity) : OrderPayAdapter.OnDeleteListener {
    override fun onDelete(position: Int) {
        // An empty pay list ends the call; otherwise position must be a valid index into payLst.
        if (activity.orderViewModel.orderValue.payLst.isEmpty()) return
        val paySubjectKey = activity.orderViewModel.orderValue.payLst[position].paySubjectKey
        // Scan-card payments may be refunded in part; any other subject is deleted directly
        when (paySubjectKey) {
            PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX,
            PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT,
            PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY,
            PaySubject.SubjectKey.SCAN_CARD_PAY_WECHAT,
            PaySubject.SubjectKey.SCAN_CARD_PAY_ALIPAY,
            PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY -> {
                // A negative totalUnpaidAmount means more has been paid than owed, so this
                // payment's refundable amount is worked out first.
                if (activity.orderViewModel.orderValue.totalUnpaidAmount.compareTo(BigDecimal.ZERO) < 0) {
                    // canRefundPrice is reset to the row's own debitAmount before linked entries
                    // are added, so repeated deletes do not accumulate.
                    activity.orderViewModel.orderValue.payLst[position].canRefundPrice = activity.orderViewModel.orderValue.payLst[position].debitAmount
                    val length = activity.orderViewModel.orderValue.payLst.size
                    for (i in 0 until length) {
                        activity.orderViewModel.orderValue.payLst[position].paymentID?.let {
                            if (!it.isNullOrEmpty()) {
                                // Any entry, this row included, whose refundBy contains this
                                // paymentID (case-sensitive) adds its debitAmount; a null or empty
                                // paymentID adds nothing.
                                if (activity.orderViewModel.orderValue.payLst[i].refundBy.contains(it, false)) {
                                    activity.orderViewModel.orderValue.payLst[position].canRefundPrice = activity.orderViewModel.orderValue.payLst[position].canRefundPrice.add(activity.orderViewModel.orderValue.payLst[i].debitAmount)
                                }
                            }
                        }
                    }

                    // Example: debitAmount 100 with one linked entry of -30 gives 70. With
                    // totalUnpaidAmount -80, 70 < 80, so the row is deleted whole; at -50 the
                    // dialog opens instead.
                    if (activity.orderViewModel.orderValue.payLst[position].canRefundPrice.compareTo(activity.orderViewModel.orderValue.totalUnpaidAmount.negate()) < 0) {
                        activity.orderViewModel.deletePaySubject(position)
                    } else {
                        val mRefundDialog = PartRefundDialog(
                                activity,
                                activity.orderViewModel.orderValue.payLst[position],
                                activity.orderViewModel.orderValue.payLst,
                                activity.orderViewModel.orderValue.totalUnpaidAmount)

                        // Deletion happens only when the user confirms an amount, which is passed
                        // on as the partial refund.
                        mRefundDialog.mListener = object : PartRefundDialog.OnConfirmListener {
                            override fun onConfirm(partRefundPrice: BigDecimal) {
                                activity.orderViewModel.deletePaySubject(position, partRefundPrice)
                                mRefundDialog.dismiss()
                            }
                        }
                        mRefundDialog.show()
                    }
                } else {
                    // When the order is not overpaid, the dialog opens straight away and
                    // canRefundPrice keeps whatever value it already had.
                    val dialog = PartRefundDialog(
                            activity,
                            activity.orderViewModel.orderValue.payLst[position],
                            activity.orderViewModel.orderValue.payLst,
                            activity.orderViewModel.orderValue.totalUnpaidAmount)

                    dialog.mListener = object : PartRefundDialog.OnConfirmListener {
                        override fun onConfirm(partRefundPrice: BigDecimal) {
                            activity.orderViewModel.deletePaySubject(position, partRefundPrice)
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }


            }

            else -> activity.orderViewModel.deletePaySubject(position)

        }

    }
}
