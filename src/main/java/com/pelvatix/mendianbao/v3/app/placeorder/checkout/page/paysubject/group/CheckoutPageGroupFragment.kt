package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.BaseCheckoutPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * Page behind the group-buy (Meituan / Koubei) voucher dialog: the dialog verifies the vouchers
 * and adds them to the order, this page only shows what is still unpaid.
 */
class CheckoutPageGroupFragment : BaseCheckoutPaySubjectFragment() {

    companion object {
        fun newInstance(paySubject: PaySubjectModel): CheckoutPageGroupFragment {
            val fm = CheckoutPageGroupFragment()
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
        // No amount is typed here: the vouchers' values come from the dialog.
        view!!.findViewById<View>(R.id.npv_cpc_pad).visibility = View.GONE
        view.findViewById<View>(R.id.tv_cpc_input).visibility = View.GONE
        bindOrder()
    }

    override fun onOrderChanged(order: OrderModel) {
        view!!.findViewById<TextView>(R.id.tv_cpc_unpaid).text = order.totalUnpaidAmount.formatPrice()
    }
}
