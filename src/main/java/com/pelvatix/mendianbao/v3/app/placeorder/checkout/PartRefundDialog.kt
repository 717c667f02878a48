/*
 * Lets the user enter a partial refund for one payment, capped at what that payment can still
 * return. initView writes the cap into the model's canRefundPrice, shows it, and wires a number
 * pad. Edits on the pad are clamped to the cap, and confirmed values are checked before they reach
 * mListener. The pad starts at the cap or at the negated negative unPaid, whichever is smaller.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.NumberPadView
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel

import java.math.BigDecimal
import java.util.ArrayList

class PartRefundDialog(context: Context,
                       private val orderPayModel: OrderPayModel,
                       private var payLst: List<OrderPayModel> = ArrayList(),
                       private var unPaid: BigDecimal) : Dialog(context, R.style.common_dialog) {
    /**
     * Stays null unless the caller sets it, so a valid confirmation can go nowhere; the dialog
     * also never dismisses itself on confirm.
     */
    var mListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_part_refund_input)
        initView()
    }

    private fun initView() {
        // Starts from this payment's own debitAmount; with a null or empty paymentID nothing else
        // is added. For example, debitAmount 100 plus one matching payment with debitAmount -30
        // gives 70.
        orderPayModel.canRefundPrice = orderPayModel.debitAmount
        for (i in payLst.indices) {
            val paymentID = orderPayModel.paymentID
            if (paymentID != null && paymentID.isNotEmpty()) {
                // Payments refunded against this one add to the refundable amount
                if (payLst[i].refundBy.contains(paymentID)) {
                    orderPayModel.canRefundPrice = orderPayModel.canRefundPrice.add(payLst[i].debitAmount)
                }
            }
        }
        // Snapshot that both listener callbacks below use as the upper limit.
        val canRefund = orderPayModel.canRefundPrice
        findViewById<TextView>(R.id.tv_max_refund_price).text = formatPrice(canRefund)
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = App.context.getString(R.string.caption_checkout_part_refund)
        val btnPartialRefund = findViewById<Button>(R.id.btn_partial_dialog_header_right)
        btnPartialRefund.visibility = View.GONE
        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener { dismiss() }
        findViewById<NumberPadView>(R.id.npv_cpc_pad).clearOnManualInput = false
        findViewById<NumberPadView>(R.id.npv_cpc_pad).onInputListener = object : NumberPadView.OnInputListener {
            override fun onConfirmed(value: BigDecimal) {
                if (value.isZero()) {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_part_refund_input_amount_is_zero)
                    return
                }
                // Values above the cap are rejected with a toast, while a value equal to the cap
                // passes.
                if (value.compareTo(canRefund) > 0) {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_part_refund_input_amount_is_error)
                    return
                }
                mListener?.onConfirm(value)
            }

            override fun onChanged(input: String) {
                findViewById<TextView>(R.id.tv_cpc_input).text = input
                val parseData = BigDecimal(input)
                // Input over the cap is replaced by the cap itself, so the pad never holds more
                // than canRefund.
                if (parseData.compareTo(canRefund) <= 0) {
                    findViewById<TextView>(R.id.tv_cpc_input).text = input
                } else {
                    findViewById<NumberPadView>(R.id.npv_cpc_pad).setInputValue(canRefund)
                }
            }
        }


        when {
            // Preset: with unPaid -20 and a cap of 70 the pad shows 20; with unPaid -90, or any
            // non-negative unPaid, it shows 70.
            unPaid < BigDecimal.ZERO && unPaid.negate() < orderPayModel.canRefundPrice -> findViewById<NumberPadView>(R.id.npv_cpc_pad).setInputValue(unPaid.negate())
            else -> findViewById<NumberPadView>(R.id.npv_cpc_pad).setInputValue(orderPayModel.canRefundPrice)
        }

    }

    interface OnConfirmListener {
        fun onConfirm(refundPrice: BigDecimal)
    }

}
