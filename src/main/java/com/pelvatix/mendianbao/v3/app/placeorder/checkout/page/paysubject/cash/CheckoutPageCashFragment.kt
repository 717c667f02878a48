/*
 * Cash payment page that shows the order's unpaid amount, fills the number pad with it and shows
 * the change due as the cashier edits the input. The base class supplies paySubject and
 * orderViewModel. onViewCreated attaches the pad listener in initView before bindOrder runs.
 * onOrderChanged stores the unpaid amount, and both pad callbacks read that stored value.
 * Confirming records the typed value as a payment with this pay subject, unless the unpaid amount
 * or the input is zero.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.cash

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

class CheckoutPageCashFragment : BaseCheckoutPaySubjectFragment() {

    companion object {

        /**
         * Builds the fragment with its pay subject attached through the base class's
         * putPaySubject.
         */
        fun newInstance(paySubject: PaySubjectModel) = CheckoutPageCashFragment().apply {
            putPaySubject(paySubject)
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_checkout_page_cash, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindOrder()
    }

    /**
     * Stores the unpaid total and sets the pad input to it, so the full amount is the default cash
     * entry.
     */
    override fun onOrderChanged(order: OrderModel) = order.totalUnpaidAmount.let {
        unpaid = it
        view!!.findViewById<TextView>(R.id.tv_cpc_unpaid).text = it.formatPrice()
        view!!.findViewById<NumberPadView>(R.id.npv_cpc_pad).setInputValue(it)
    }

    /**
     * Stays zero until an order arrives, and while it is zero a confirm is refused.
     */
    private var unpaid: BigDecimal = BigDecimal.ZERO

    private fun initView() { view!!.findViewById<NumberPadView>(R.id.npv_cpc_pad).onInputListener = object : NumberPadView.OnInputListener {

        override fun onConfirmed(value: BigDecimal) {
            // The unpaid check comes first, so an already settled order shows that message even
            // when the input is also zero.
            when {
                unpaid.isZero() -> {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_page_unpaid_amount_is_zero)
                }
                value.isZero() -> {
                    ToastUtil.showNegativeIconToast(context, R.string.m_checkout_page_input_amount_is_zero)
                }
                else -> orderViewModel.addPaySubject(paySubject, value)
            }
        }

        override fun onChanged(input: String) {
            view!!.findViewById<TextView>(R.id.tv_cpc_input).text = input
            val amount = BigDecimal(input)
            // Change is the amount over the unpaid total and is never negative. With 30.00 unpaid,
            // an input of 50 gives 20.00 change and an input of 20 gives 0.
            val change = if (amount > unpaid) amount - unpaid else BigDecimal.ZERO
            view!!.findViewById<TextView>(R.id.tv_cpc_change).text = change.formatPrice()
        }
    } }
}
