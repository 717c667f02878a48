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
