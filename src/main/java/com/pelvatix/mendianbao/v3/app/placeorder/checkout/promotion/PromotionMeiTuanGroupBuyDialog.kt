/*
 * A checkout dialog that looks up a group-buy coupon code and then redeems a chosen number of uses
 * of it against the current order. The code comes from the number pad, a key press of Enter or the
 * scan listener, and queryCoupon sends it with the current order to prepareMtConsume.
 * PrepareConsumeObserver stores the returned model and the queried code, and init shows the coupon
 * data. It also switches the pad's confirm label to charge-off, which puts the dialog into redeem
 * mode. In that mode confirming runs validateInput and calls mtVerify; a failed query runs reset,
 * which clears the shared state and restores the query label.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.CallSuper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.disableShowSoftInput
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.min
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.group.PrepareConsumeModel
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtPrepareConsumeParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.MtVerifyParams
import com.pelvatix.mendianbao.v3.core.service.promotion.group.Type
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros
import java.math.BigDecimal

class PromotionMeiTuanGroupBuyDialog(context: Context,
                                     private val orderViewModel: OrderViewModel,
                                     private val paySubjectKey: String,
                                     private val paySubjectName: String = "") : Dialog(context, R.style.common_dialog) {

    /**
     * Created in onCreate, so it is null until the dialog has been created; the observer only
     * touches it through safe calls.
     */
    private var mLoading: LoadingDialog? = null
    /**
     * The code as it was when the last query succeeded, sent to mtVerify; text typed after that
     * query does not change it until another query succeeds.
     */
    private var serialNumbers: String = ""
    private var prepareConsumeModel: PrepareConsumeModel? = null
    /**
     * The upper bound of the voucher picker and of validateInput; it is 0 when no coupon is loaded
     * or the model's count is null.
     */
    private var maxUseCount = 0
    private val scanGun = ScanGun()
    private var type: Type = Type.MEITUAN

    private fun initView() {
        // The KOUBEI group-buy key selects KOUBEI and any other key falls back to MEITUAN, so the
        // same dialog serves both platforms.
        type = if (paySubjectKey == PaySubject.SubjectKey.KOUBEI_GROUP_BUY) Type.KOUBEI else Type.MEITUAN
        val header: Button = findViewById(R.id.btn_partial_dialog_header_right)
        header.visibility = View.GONE
        findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = paySubjectName
        findViewById<MemberNumberPadView>(R.id.number_pad_view).mRaw = true
        findViewById<MemberNumberPadView>(R.id.number_pad_view).maxLength = 30
        // Binds the pad to the coupon field, so pad input is reflected into that EditText through
        // onInputListener.
        findViewById<MemberNumberPadView>(R.id.number_pad_view).editText = findViewById(R.id.edit_checkout_promotion_coupon_number)
        findViewById<MemberNumberPadView>(R.id.number_pad_view).setConfirmText(not(R.string.caption_checkout_voucher_coupon_number_query))
        // 屏蔽输入框的系统虚拟键盘
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).disableShowSoftInput()
        // With the system keyboard blocked, focus is still requested so the cursor and hardware
        // key events land in the coupon field.
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).requestFocus()
    }

    private fun queryCoupon() {
        val code = findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.toString()
        // An empty code only shows a toast and sends no request.
        if (code.isEmpty()) {
            ToastUtil.showNegativeIconToast(context, context.resources.getString(R.string.m_promotion_voucher_input_empty))
        } else {
            // 查询优惠券详情
            orderViewModel.prepareMtConsume(MtPrepareConsumeParams(code, type, orderViewModel.currentOrder), PrepareConsumeObserver())
        }
    }

    private fun initListener() {

        findViewById<MemberNumberPadView>(R.id.number_pad_view).onInputListener = object : MemberNumberPadView.OnInputListener {
            override fun onChanged(value: String, isAppend: Boolean) {
                // Append mode replaces the whole field with the pad's value and moves the cursor
                // to the end.
                if (isAppend) {
                    findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).setText(value)
                    findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).setSelection(findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.length)
                } else {
                    // Otherwise the value is inserted at the cursor, and the pad's input is set
                    // back to the full text so both hold the same string.
                    val index = findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).selectionStart
                    findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.insert(index, value)
                    findViewById<MemberNumberPadView>(R.id.number_pad_view).input = findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.toString()
                }
            }

            override fun onConfirmed(value: BigDecimal) {
                val inputButton: Button = findViewById<MemberNumberPadView>(R.id.number_pad_view).findViewById(R.id.btn_cpnp_confirm)
                val queryName = inputButton.text.toString()

                // The mode is read from the confirm button's label: it shows the charge-off text
                // only after a successful query, and any other label means query.
                if (queryName == not(R.string.c_checkout_promotion_charge_off)) {
                    // 核销
                    val count = validateInput()
                    // A null count means validateInput already showed a toast, so nothing is
                    // redeemed.
                    if (count != null) {
                        // The count is already checked to be a whole number from 1 to maxUseCount,
                        // so toInt does not drop a fraction.
                        orderViewModel.mtVerify(MtVerifyParams(type, serialNumbers, orderViewModel.currentOrder, count.toInt()))
                    }
                } else {
                    // 查询优惠券详情
                    queryCoupon()
                }
            }
        }

        findViewById<TextView>(R.id.tv_checkout_promotion_coupon_query).setOnClickListener {
            queryCoupon()
        }

        findViewById<Button>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            dismiss()
        }

        scanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(code: String) {
                onScanSuccess(code)
            }
        })
    }

    /**
     * Puts the dialog back into query mode; called when the coupon query fails.
     */
    private fun reset() {
        findViewById<MemberNumberPadView>(R.id.number_pad_view).setConfirmText(not(R.string.caption_checkout_voucher_coupon_number_query))
        findViewById<LinearLayout>(R.id.ll_coupon_data).visibility = View.GONE
        prepareConsumeModel = null
        serialNumbers = ""
        maxUseCount = 0
    }

    /**
     * Runs after a successful query, once prepareConsumeModel is set, and fills the coupon panel
     * from it.
     */
    private fun init() {
        findViewById<LinearLayout>(R.id.ll_coupon_data).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_coupon_name).text = prepareConsumeModel?.dealTitle ?: ""
        findViewById<TextView>(R.id.tv_coupon_value).text = String.format(context.resources.getString(R.string.caption_member_voucher_value), App.currentSymbol,
                prepareConsumeModel?.dealValue ?: "0")
        maxUseCount = prepareConsumeModel?.count ?: 0
        findViewById<TextView>(R.id.tv_checkout_promotion_voucher_max_number).text = String.format(context.getString(R.string.caption_checkout_voucher_max_number), maxUseCount)
        // The picker can range from one to maxUseCount; for example, a count of 3 allows values 1,
        // 2 or 3.
        findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number).setRange(BigDecimal.ONE, BigDecimal(maxUseCount))
        findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number).setOnNumberChangeListener(object : NumberPickerView.OnNumberChangeListener {
            override fun onNumberChanged(number: BigDecimal) {
                renderVoucher(number)
            }
        })

        // Starts the picker at one use and renders the amounts for it.
        renderVoucher(BigDecimal.ONE)
    }

    /**
     * Sets the picker to number and shows two amounts that scale with it; missing model values
     * count as zero.
     */
    private fun renderVoucher(number: BigDecimal) {
        findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number).value = number

        // For example, couponBuyPrice 80 and number 2 give 160, shown without trailing zeros.
        val value = (prepareConsumeModel?.couponBuyPrice ?: BigDecimal.ZERO).times(number)
        // dealValue times number, passed to min together with debitAmount before display; for
        // example, dealValue 100 and number 2 give 200.
        val used = (prepareConsumeModel?.dealValue ?: BigDecimal.ZERO).times(number)

        findViewById<TextView>(R.id.tv_checkout_promotion_voucher_value).text = String.format(context.resources.getString(R.string.caption_member_voucher_value), App.currentSymbol, stripTrailingZeros(value))
        findViewById<TextView>(R.id.tv_checkout_promotion_voucher_used).text = String.format(context.resources.getString(R.string.caption_member_voucher_value), App.currentSymbol, stripTrailingZeros(min(used, prepareConsumeModel?.debitAmount
                ?: BigDecimal.ZERO)))
    }

    /**
     * Returns the picker's count, or null after a toast when the count is not usable; a missing
     * picker counts as zero.
     */
    private fun validateInput(): BigDecimal? {
        try {
            val npv: NumberPickerView? = findViewById(R.id.npv_checkout_promotion_voucher_number)
            val count = npv?.valueExact ?: BigDecimal.ZERO
            // Zero and negative counts are rejected first, then counts above maxUseCount, then
            // fractions; for example, with maxUseCount 3, a count of 4 gets the exceed-maximum
            // toast.
            if (count < BigDecimal.ZERO || count.isZero()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_invalid_number_input)
                return null
            }
            if (count > BigDecimal(maxUseCount)) {
                ToastUtil.showNegativeIconToast(context, R.string.msg_checkout_voucher_exceed_max_number)
                return null
            }
            if (!count.isIntegerValue()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_require_integer_input)
                return null
            }
            return count
        } catch (e: NumberFormatException) {
            ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_invalid_number_input)
            return null
        }
    }

    /**
     * Writes the scanned code into the field, moves the cursor to its end and starts a query at
     * once.
     */
    private fun onScanSuccess(code: String) {
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).setText(code)
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).setSelection(findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.length)
        findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).requestFocus()
        queryCoupon()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when {
            // Enter on key-down queries whatever the field holds, and the event is still passed to
            // super.
            event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN -> onScanSuccess(findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.toString())
            else -> {
            }
        }
        return super.dispatchKeyEvent(event)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initListener, because both look up their
        // views by id.
        setContentView(R.layout.dialog_checkout_promotion_voucher_detail_coupon)
        mLoading = LoadingDialog(context)

        // Tapping outside does not close the dialog; the header's left button dismisses it.
        setCanceledOnTouchOutside(false)

        initView()
        initListener()
    }

    /**
     * Receives the prepare-consume result and shows the loading dialog while the request runs.
     */
    inner class PrepareConsumeObserver : DefaultObserver<PrepareConsumeModel>() {

        override fun onStart() {
            super.onStart()
            mLoading?.show()
        }

        override fun onNext(t: PrepareConsumeModel) {
            super.onNext(t)
            mLoading?.dismiss()

            prepareConsumeModel = t
            // The code is captured here, so the serial number sent later is the one this result
            // belongs to.
            serialNumbers = findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number).text.toString()
            // Switching the label changes what the next confirm on the pad does, from query to
            // charge-off.
            findViewById<MemberNumberPadView>(R.id.number_pad_view).setConfirmText(not(R.string.c_checkout_promotion_charge_off))
            init()
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            mLoading?.dismiss()
            context.handleError(e)
            // On failure the coupon panel is hidden and all stored coupon state is cleared, so a
            // later confirm queries again.
            reset()
        }
    }
}
