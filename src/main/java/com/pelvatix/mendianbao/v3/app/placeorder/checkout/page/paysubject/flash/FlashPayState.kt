package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.content.Context
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import java.math.BigDecimal

/**
 * False while a flash payment is under way (from the scan until its result), so a second scan
 * cannot pay the same order twice. Shared by all flash pages.
 */
private var paidFinish = true

fun setPaidFinish(finish: Boolean) {
    paidFinish = finish
}

fun canPay(): Boolean = paidFinish

/**
 * Starts a new flash order of payAmount on orderViewModel.
 */
fun createFlashOrder(orderViewModel: OrderViewModel, context: Context, payAmount: BigDecimal) {
    orderViewModel.createFlashOrder(context, payAmount)
}

/** Shows the flash payment's success for delaySeconds, then runs onDismiss. */
fun OrderViewModel.paySuccess(context: Context, amount: BigDecimal, delaySeconds: Int, onDismiss: () -> Unit) {
    paidFinish = true
    CheckOutFlashResultDialog(context, amount, delaySeconds.toLong()).apply {
        setOnDismissListener { onDismiss() }
    }.show()
}

/** Shows the flash payment's failure with message, then runs onDismiss. */
fun OrderViewModel.payFailed(context: Context, message: String?, onDismiss: () -> Unit) {
    paidFinish = true
    CheckOutFlashResultDialog(context, success = false, errorMsg = message).apply {
        setOnDismissListener { onDismiss() }
    }.show()
}
