/*
 * Lets the cashier key in an amount for one pay subject on a number pad, capped at the order's
 * unpaid total, and adds that amount to the order when confirmed. The unpaid field links the two
 * paths: onOrderChanged writes it and resets the pad and label, and the pad listener reads it to
 * clamp input and to check confirmations. onViewCreated must run initView before bindOrder so the
 * listener exists first.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.NumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import java.math.BigDecimal

class CheckoutPageOtherPaySubjectFragment : BaseCheckoutPaySubjectFragment() {

    /**
     * Starts at zero, so confirming before any order has arrived shows the unpaid-is-zero toast
     * instead of adding a payment.
     */
    private var unpaid = BigDecimal.ZERO

    companion object {
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageOtherPaySubjectFragment {
            val fm = CheckoutPageOtherPaySubjectFragment()
            fm.putPaySubject(paySubject)
            return fm
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_other, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached before bindOrder is called.
        initView()
        bindOrder()
    }

    override fun onOrderChanged(order: OrderModel) {
        unpaid = order.totalUnpaidAmount
        // Every order change refills the pad with the full unpaid amount and replaces any partial
        // entry: with 30.00 unpaid, both the label and the pad show 30.00.
        view!!.findViewById<TextView>(R.id.tv_cpc_unpaid).text = unpaid.formatPrice()
        view!!.findViewById<NumberPadView>(R.id.npv_cpc_pad).setInputValue(unpaid)
    }

    private fun initView() {
        view!!.findViewById<NumberPadView>(R.id.npv_cpc_pad)
                .onInputListener = object : NumberPadView.OnInputListener {
                    override fun onConfirmed(value: BigDecimal) {
                        // The branches are checked in order, so a zero unpaid amount is reported
                        // before a zero input. The amount is added to the order only when both are
                        // non-zero.
                        when {
                            unpaid.isZero() -> {
                                ToastUtil.showNegativeIconToast(
                                        context,
                                        R.string.m_checkout_page_unpaid_amount_is_zero
                                )
                            }
                            value.isZero() -> {
                                ToastUtil.showNegativeIconToast(
                                        context,
                                        R.string.m_checkout_page_input_amount_is_zero
                                )
                            }
                            else -> {
                                orderViewModel.addPaySubject(paySubject, value)
                            }
                        }
                    }

                    override fun onChanged(input: String) {
                        // Input above the unpaid amount is clamped. With 20 unpaid and input "25",
                        // the pad is reset to 20. The input label is written only in the else
                        // branch.
                        if (BigDecimal(input) > unpaid) {
                            view!!.findViewById<NumberPadView>(R.id.npv_cpc_pad)
                                    .setInputValue(unpaid)
                        } else {
                            view!!.findViewById<TextView>(R.id.tv_cpc_input).text =
                                    input
                        }
                    }
                }
    }

}
