/*
 * A checkout dialog for one voucher promotion: the cashier types or scans a coupon code, the order
 * view model runs a prepare-consume check on it, and then the dialog lets the cashier choose how
 * many vouchers to apply. Code entry through the number pad, the query button, a scan result or
 * the Enter key all reach queryCoupon. PrepareConsumeObserver.onNext stores the response and the
 * queried code, enables the confirm button and calls init, which sets maxUseCount and the picker's
 * range. renderVoucher updates the totals as the count changes. Confirm runs validateInput against
 * maxUseCount and passes the count and stored code to the listener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.CallSuper
import android.view.KeyEvent
import android.view.View
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.min
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.PrepareConsumeParams
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import kotlinx.android.synthetic.main.dialog_checkout_promotion_voucher_detail_coupon.*
import java.math.BigDecimal

/**
 * Takes the promotion to apply and the view model that owns the current order and the
 * prepare-consume request.
 */
class PromotionVoucherDetailsCouponDialog(
        context: Context,
        private val mPromotion: ExcuteV2Model,
        private val orderViewModel: OrderViewModel
) : Dialog(context, R.style.common_dialog) {

    /**
     * Stays null until setOnVoucherApplyListener is called, so confirming before then does
     * nothing.
     */
    private var mListener: OnVoucherApplyListener? = null
    private var mLoading: LoadingDialog? = null

    private var prepareConsumeModel: PrepareConsumeModel? = null
    /**
     * Holds the code as it was when the last successful query returned, not the field's current
     * text, so later edits are not applied unless queried again.
     */
    private var serialNumbers = ""


    /**
     * 最大可以使用数量 ==>
     * BigDecimal(优惠券最大可使用数量) 和 优惠券接口返回的数量 取最小值
     */
    private var maxUseCount = BigDecimal.ZERO

    private val scanGun = ScanGun()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_checkout_promotion_voucher_detail_coupon)
        mLoading = LoadingDialog(context)
        // Touches outside the dialog do not cancel it, so it closes only through the left header
        // button or dismiss calls.
        setCanceledOnTouchOutside(false)
        initView()
        initListener()
    }

    fun setOnVoucherApplyListener(listener: OnVoucherApplyListener) {
        this.mListener = listener
    }

    private fun initListener() {

        // With isAppend the pad's whole input replaces the field and the cursor moves to the end.
        // Otherwise the key is inserted at the cursor and the pad's input is synced back from the
        // field, so both hold the same string.
        number_pad_view.onInputListener = object : MemberNumberPadView.OnInputListener {
            override fun onChanged(input: String, isAppend: Boolean) {
                if (isAppend) {
                    edit_checkout_promotion_coupon_number.setText(input)
                    edit_checkout_promotion_coupon_number.setSelection(edit_checkout_promotion_coupon_number.text.length)
                } else {
                    edit_checkout_promotion_coupon_number.text
                            .insert(edit_checkout_promotion_coupon_number.selectionStart, input)
                    number_pad_view.input = edit_checkout_promotion_coupon_number.text.toString()
                }
            }

            // The confirmed value is ignored; confirming on the pad just runs the query.
            override fun onConfirmed(value: BigDecimal) {
                queryCoupon()
            }
        }

        tv_checkout_promotion_coupon_query.setOnClickListener { queryCoupon() }

        // This button is disabled in initView and enabled only after a successful query, so by
        // this point init has set maxUseCount.
        btn_partial_dialog_header_right.setOnClickListener {
            val numPickerNumber = validateInput()
            if (numPickerNumber != null) {
                mListener?.onVoucherApplied(numPickerNumber.toInt(), serialNumbers)
            }
        }

        btn_partial_dialog_header_left.setOnClickListener { dismiss() }

        scanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })
    }

    /**
     * An empty field shows a toast and sends no request. Each call starts a new request with a
     * fresh observer.
     */
    private fun queryCoupon() {
        val code = edit_checkout_promotion_coupon_number.text.toString()
        if (code.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.m_promotion_voucher_input_empty))
            return
        }
        orderViewModel.orderPrepareConsume(
            PrepareConsumeParams(serialNumbers = code, order = orderViewModel.currentOrder),
            PrepareConsumeObserver())
    }


    private fun initView() {
        // Without a vouchGroup the dialog closes at once, and the return skips the rest of the
        // view setup.
        if (mPromotion.promotion?.vouchGroup == null) {
            dismiss()
            return
        }

        tv_partial_dialog_header_title.text = mPromotion.promotion?.promotionName
        btn_partial_dialog_header_right.isEnabled = false
        // The disabled confirm button is dimmed only under this config flag; otherwise it is
        // disabled without being dimmed.
        if (Config.getCoreConfig()?.isTeaSec == true) btn_partial_dialog_header_right.alpha = 0.5F
        btn_partial_dialog_header_right.visibility = View.VISIBLE

        number_pad_view.mRaw = true
        // Limits pad input to 30 characters.
        number_pad_view.maxLength = 30
        number_pad_view.editText = edit_checkout_promotion_coupon_number

        // The soft keyboard is suppressed, but the field stays focusable so the cursor and
        // hardware key events still reach it.
        disableShowSoftInput(edit_checkout_promotion_coupon_number)
        edit_checkout_promotion_coupon_number.isFocusableInTouchMode = true
        edit_checkout_promotion_coupon_number.requestFocus()
    }

    /**
     * Runs after every successful query and rebuilds the coupon section from the latest
     * prepareConsumeModel.
     */
    private fun init() {


        ll_coupon_data.visibility = View.VISIBLE

        tv_coupon_name.text = prepareConsumeModel?.dealTitle ?: ""

        tv_coupon_value.text = String.format(
            context.resources.getString(R.string.caption_member_voucher_value),
            App.currentSymbol,
            (mPromotion.promotion?.vouchGroup?.voucherValue) ?: "0")

        // The promotion's limit and the count returned by the query are compared. For example,
        // limits of 5 and 3 give 3. A missing value counts as 0.
        maxUseCount = min((mPromotion.promotion?.vouchGroup?.maxUseCount ?: 0).toBigDecimal(),
            (prepareConsumeModel?.count ?: 0).toBigDecimal())

        val groupPromotionVoucherMaxNumber = context.getString(R.string.caption_checkout_voucher_max_number)
        val voucherMaxNumberText = String.format(groupPromotionVoucherMaxNumber, maxUseCount.toInt())

        tv_checkout_promotion_voucher_max_number.text = voucherMaxNumberText

        // Limits the picker to 1 through maxUseCount. Every change of count re-renders the totals.
        npv_checkout_promotion_voucher_number.setRange(BigDecimal.ONE, maxUseCount)
        npv_checkout_promotion_voucher_number.setOnNumberChangeListener(object : NumberPickerView.OnNumberChangeListener {
            override fun onNumberChanged(number: BigDecimal) {
                renderVoucher(number)
            }
        })
        // Starts at one voucher and draws the totals for it.
        renderVoucher(BigDecimal.ONE)
    }

    /**
     * Sets the picker to the count, then shows voucher value times count and the lesser of that
     * total and the deductible amount. For example, a value of 20 and a count of 3 give 60; with a
     * deductible of 50 the used amount shows 50.
     */
    private fun renderVoucher(number: BigDecimal) {
        npv_checkout_promotion_voucher_number.value = number

        val voucherValue = (mPromotion.promotion?.vouchGroup?.voucherValue) ?: "0"
        val totalValue = voucherValue.toBigDecimal() * number

        tv_checkout_promotion_voucher_value.text = String.format(
            context.resources.getString(R.string.caption_member_voucher_value),
            App.currentSymbol,
            stripTrailingZeros(totalValue))

        val deductibleAmount = (mPromotion.promotion?.vouchGroup?.deductibleAmount) ?: "0"
        tv_checkout_promotion_voucher_used.text = String.format(
            context.resources.getString(R.string.caption_member_voucher_value),
            App.currentSymbol,
            stripTrailingZeros(min(totalValue, deductibleAmount.toBigDecimal())))
    }

    /**
     * Returns the picker's count, or null after a toast. The checks run in order: negative, above
     * maxUseCount, not whole. With maxUseCount 3, a value of 2.5 passes the first two checks and
     * fails the integer check. A NumberFormatException from valueExact is reported as invalid
     * input.
     */
    private fun validateInput(): BigDecimal? {
        return try {
            val numPickerNumber = npv_checkout_promotion_voucher_number!!.valueExact
            when {
                numPickerNumber < BigDecimal.ZERO -> {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_invalid_number_input)
                    return null
                }
                numPickerNumber > maxUseCount -> {
                    ToastUtil.showNegativeIconToast(context, R.string.msg_checkout_voucher_exceed_max_number)
                    return null
                }
                else -> {
                    when {
                        !numPickerNumber.isIntegerValue() -> {
                            ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_require_integer_input)
                            null
                        }
                        else -> {
                            numPickerNumber
                        }
                    }
                }
            }
        } catch (e: NumberFormatException) {
            ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_invalid_number_input)
            null
        }
    }

    /**
     * Puts the scanned text in the field, moves the cursor to the end and queries it at once.
     */
    private fun onScanSuccess(result: String) {
        edit_checkout_promotion_coupon_number.setText(result)
        edit_checkout_promotion_coupon_number.setSelection(edit_checkout_promotion_coupon_number.text.length)
        edit_checkout_promotion_coupon_number.requestFocus()
        queryCoupon()
    }

    /**
     * Only ACTION_DOWN is handled, so one Enter press sends one query. The event is still passed
     * to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
            onScanSuccess(edit_checkout_promotion_coupon_number.text.toString())
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Receives the chosen count as an Int and the code stored by the last successful query.
     */
    interface OnVoucherApplyListener {
        fun onVoucherApplied(number: Int, serialNumbers: String)
    }


    /**
     * The loading dialog is shown in onStart and dismissed in both onNext and onError.
     */
    inner class PrepareConsumeObserver : DefaultObserver<PrepareConsumeModel>() {
        override fun onStart() {
            super.onStart()
            mLoading?.show()
        }

        override fun onNext(data: PrepareConsumeModel) {
            super.onNext(data)
            mLoading?.dismiss()
            // Enables confirm and restores full opacity, undoing any dimming from initView.
            btn_partial_dialog_header_right.isEnabled = true
            btn_partial_dialog_header_right.alpha = 1F

            prepareConsumeModel = data

            // Reads the field at response time, so the stored code is whatever the field holds
            // when the response arrives.
            serialNumbers = edit_checkout_promotion_coupon_number.text.toString()

            init()
        }

        /**
         * An error leaves any earlier prepareConsumeModel, serialNumbers and button state
         * unchanged, and passes the throwable to handleError.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            mLoading?.dismiss()
            handleError(context, throwable)
        }
    }
}
