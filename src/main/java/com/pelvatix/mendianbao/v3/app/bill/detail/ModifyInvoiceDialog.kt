/*
 * A dialog that lets the user edit an order's invoice title, amount, tax rate and taxpayer
 * identification code, then submits the changes through UpdateOrderInvoiceUseCase. onCreate sets
 * the layout, wires the header buttons, adds one radio button per configured tax rate, and fills
 * the text fields from the order. The confirm button checks the input before it runs the use case.
 * The inner observer shows a loading dialog while the request runs, passes the updated order to
 * the listener and closes the dialog, or hands any error to handleError.
 */
package com.pelvatix.mendianbao.v3.app.bill.detail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.util.buildNoteButton
import com.pelvatix.mendianbao.v3.app.util.dpToPx
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.order.UpdateOrderInvoiceUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.invoice.UpdateOrderInvoiceParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import java.math.BigDecimal
import timber.log.Timber

/**
 * Dialog to modify the invoice info of an order.
 */

class ModifyInvoiceDialog(context: Context,
                          val order: OrderModel) : Dialog(context, R.style.common_dialog) {

    /**
     * Called with the order returned by the update after it succeeds, just before the dialog
     * closes.
     */
    var onInvoiceUpdateListener: ((OrderModel) -> Unit)? = null

    private val updateOrderInvoiceUseCase = App.service.create { UpdateOrderInvoiceUseCase(it) }

    private val loadingDialog = LoadingDialog(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_bill_modify_invoice)

        // init must run after setContentView because it looks up every view by id.
        init()
    }

    override fun dismiss() {
        // This runs on every close path, including the automatic close after a successful update.
        updateOrderInvoiceUseCase.dispose()

        super.dismiss()
    }

    // private function

    private fun init() {
        initView()

        renderOrder()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).apply {
            setText(R.string.c_bill_detail_modify_invoice)
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_left).apply {
            setOnClickListener {
                dismiss()
            }
        }
        findViewById<Button>(R.id.btn_partial_dialog_header_right).setOnClickListener {
            val title = findViewById<EditText>(R.id.et_bmi_invoice_title).text.toString().trim()

            val amountStr = findViewById<EditText>(R.id.et_bmi_invoice_amount).text.toString().trim()
            val amount: BigDecimal

            val rgRates = findViewById<RadioGroup>(R.id.rg_bmi_rates)
            // checkedRadioButtonId is -1 when no rate is selected, so this lookup returns null and
            // the rate check below stops the submit.
            val tagRadioBtn = rgRates.findViewById<RadioButton>(rgRates.checkedRadioButtonId)

            val idCodeStr = findViewById<EditText>(R.id.et_bmi_id_code).text.toString().trim()

            // The checks run in field order and stop at the first failure, so only one toast
            // appears. A parse failure below reuses the empty-amount message, so input such as
            // "12.3.4" shows the same toast as a blank field.
            if (title.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_bill_detail_modify_invoice_empty_title)
                return@setOnClickListener
            }
            if (amountStr.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_bill_detail_modify_invoice_empty_amount)
                return@setOnClickListener
            }
            if (tagRadioBtn == null) {
                ToastUtil.showNegativeIconToast(context, R.string.m_bill_detail_modify_invoice_empty_rate)
                return@setOnClickListener
            }
            if (idCodeStr.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_bill_detail_modify_invoice_empty_id_code)
                return@setOnClickListener
            }
            try {
                amount = BigDecimal(amountStr)
            } catch (e: NumberFormatException) {
                Timber.e(e, "Error parsing $amountStr")
                ToastUtil.showNegativeIconToast(context, R.string.m_bill_detail_modify_invoice_empty_amount)
                return@setOnClickListener
            }

            // The rate is read back from the selected button's label, so each entry in the rate
            // list must be a plain decimal string. This conversion is outside the try block.
            updateOrderInvoiceUseCase.execute(
                ModifyResultObserver(),
                UpdateOrderInvoiceParams(order, title, amount, tagRadioBtn.text.toString().toBigDecimal(), idCodeStr),
            )
        }

        // ------------------ init rate tags ------------------

        val rateListStr = App.service.basicData.shopParam.checkoutInvoiceRateLst
        Timber.v("init(): rateListStr = $rateListStr")
        // The shop parameter holds comma-separated rates. For example, "3,6,13" adds three buttons
        // labelled 3, 6 and 13. The pieces are not trimmed before they are used as labels.
        if (rateListStr.isNotEmpty()) {
            val rates = rateListStr.split(",")
            Timber.v("init(): rates = $rates")
            rates.forEach {
                buildNoteButton(
                    context,
                    it,
                    dpToPx(context, 8)
                ).also { btn ->
                    findViewById<RadioGroup>(R.id.rg_bmi_rates).addView(btn)

                    // The button that matches the order's current rate starts out checked. If no
                    // button matches, no rate is selected.
                    if (it.toDecimal() isEqualTo order.invoiceTaxRate) {
                        btn.isChecked = true
                    }
                }
            }
        }
    }

    private fun renderOrder() {
        findViewById<EditText>(R.id.et_bmi_invoice_title).setText(order.invoiceTitle)
        findViewById<EditText>(R.id.et_bmi_invoice_amount).setText(order.invoicedAmount.removeTrailingZeros())
        findViewById<EditText>(R.id.et_bmi_id_code).setText(order.invoiceTaxpayerIdentCode)
    }

    // inner class

    private inner class ModifyResultObserver : DefaultObserver<OrderModel>() {
        override fun onStart() {
            super.onStart()

            // The loading dialog opens when the request starts, and both onNext and onError
            // dismiss it.
            loadingDialog.show()
        }

        override fun onNext(t: OrderModel) {
            super.onNext(t)

            loadingDialog.dismiss()

            ToastUtil.showPositiveIconToast(context, R.string.m_bill_detail_modify_invoice_success)

            onInvoiceUpdateListener?.invoke(t)

            // Closing here also disposes the use case through the overridden dismiss.
            dismiss()
        }

        override fun onError(e: Throwable) {
            super.onError(e)

            loadingDialog.dismiss()
            // On failure the dialog stays open with the user's input, so the user can correct it
            // and submit again.
            context.handleError(e)
        }
    }
}
