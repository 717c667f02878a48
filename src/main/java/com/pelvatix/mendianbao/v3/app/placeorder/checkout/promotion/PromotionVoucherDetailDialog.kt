/*
 * Shows a dialog where the user picks how many vouchers from a promotion's voucher group to apply.
 * A number picker is limited to the range from one to the group's maxUseCount. Every change of the
 * picker re-renders the total voucher value and the deducted amount. Confirm validates the picker
 * value and hands the count to the listener as an Int, then dismisses. When the promotion or its
 * voucher group is absent, the dialog dismisses itself during onCreate.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.annotation.CallSuper
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.util.isIntegerValue
import com.pelvatix.mendianbao.v3.app.util.min
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import java.math.BigDecimal

class PromotionVoucherDetailDialog(
        context: Context,
        private val mPromotion: ExcuteV2Model
) : Dialog(context, R.style.common_dialog) {

    private var mListener: OnVoucherApplyListener? = null
    /**
     * Assigned only in the branch of init where both the promotion and its voucher group exist.
     */
    private lateinit var mPromotionItem: ExcuteV2Model.Promotion
    private var mVoucher: ExcuteV2Model.Promotion.VouchGroup? = null

    private var mLoading: LoadingDialog? = null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_checkout_promotion_voucher_detail)
        mLoading = LoadingDialog(context)

        setCanceledOnTouchOutside(false)

        // Must run after setContentView, because init finds all of its views in that layout.
        init()
    }

    fun setOnVoucherApplyListener(listener: OnVoucherApplyListener) {
        mListener = listener
    }

    private fun init() {
        val btnRight: Button = findViewById(R.id.btn_partial_dialog_header_right)
        btnRight.visibility = View.GONE

        val promotion = mPromotion.promotion
        if (promotion != null && promotion.vouchGroup != null) {
            mPromotionItem = promotion
            mVoucher = promotion.vouchGroup

            // A null maxUseCount makes the upper bound zero, below the lower bound of one.
            findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number).setRange(
                    BigDecimal.ONE,
                    BigDecimal(mVoucher?.maxUseCount ?: 0))
            findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number)
                    .setOnNumberChangeListener(object : NumberPickerView.OnNumberChangeListener {
                        override fun onNumberChanged(number: BigDecimal) {
                            renderVoucher(number)
                        }
                    })

            findViewById<TextView>(R.id.tv_partial_dialog_header_title).text = mPromotionItem.promotionName

            val voucherMaxNumberStr = String.format(
                    context.getString(R.string.caption_checkout_voucher_max_number),
                    mVoucher?.maxUseCount ?: 0)
            findViewById<TextView>(R.id.btn_checkout_promotion_voucher_max_number).text = voucherMaxNumberStr

            // Renders once with one voucher, so that the totals show before the user touches the
            // picker.
            renderVoucher(BigDecimal.ONE)
        } else {
            dismiss()
        }

        // This listener is registered even when the dialog dismissed itself above. A null from
        // validateInput keeps the dialog open after its toast.
        findViewById<Button>(R.id.btn_checkout_promotion_voucher_confirm)
                .setOnClickListener {
                    validateInput()?.also {
                        mListener?.onVoucherApplied(it.toInt())
                        dismiss()
                    }
                }

        findViewById<Button>(R.id.btn_partial_dialog_header_left)
                .setOnClickListener { dismiss() }
    }

    private fun renderVoucher(number: BigDecimal) {
        findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number)
                .value = number

        // Both amounts are strings parsed as BigDecimal, and missing ones count as "0". For
        // example, voucherValue "20" with number 3 gives totalValue 60. With deductibleAmount
        // "50", the used field shows min(60, 50).
        val voucherValue = mVoucher?.voucherValue ?: "0"
        val totalValue = BigDecimal(voucherValue).multiply(number)

        findViewById<TextView>(R.id.tv_checkout_promotion_voucher_value).text =
                stripTrailingZeros(totalValue)

        val deductibleAmount = mVoucher?.deductibleAmount ?: "0"
        findViewById<TextView>(R.id.tv_checkout_promotion_voucher_used).text =
                stripTrailingZeros(min(totalValue, BigDecimal(deductibleAmount)))
    }

    /**
     * 校验输入的数量是否校验通过。
     * @return 如果校验通过返回参与数量，否则返回null
     */
    private fun validateInput(): BigDecimal? {
        try {
            // A NumberFormatException from anywhere in this block becomes the invalid-input toast
            // below.
            val number = findViewById<NumberPickerView>(R.id.npv_checkout_promotion_voucher_number)!!.valueExact

            // The checks run in order: negative, then above maxUseCount, then non-integer, and
            // zero passes all three. With a maximum of 5, input 6 hits the exceed toast, 2.5 hits
            // the integer toast, and 3 is returned.
            if (number < BigDecimal.ZERO) {
                ToastUtil.showNegativeIconToast_M(context, R.string.m_checkout_promotion_invalid_number_input)
                return null
            } else {
                if (number > BigDecimal(mVoucher?.maxUseCount ?: 0)) {
                    ToastUtil.showNegativeIconToast_M(context, R.string.msg_checkout_voucher_exceed_max_number)
                    return null
                }

                if (number.isIntegerValue()) {
                    return number
                } else {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_require_integer_input)
                    return null
                }
            }
        } catch (e: NumberFormatException) {
            ToastUtil.showNegativeIconToast(context, R.string.m_checkout_promotion_invalid_number_input)
            return null
        }
    }

    /**
     * Receives the count that validateInput accepted, converted with toInt.
     */
    interface OnVoucherApplyListener {
        fun onVoucherApplied(number: Int)
    }

}
