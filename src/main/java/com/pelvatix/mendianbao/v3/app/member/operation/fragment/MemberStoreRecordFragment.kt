/*
 * Submits an amount against a member card's invoice value. It loads the current value for the card
 * passed as "data", shows it, and sends a typed amount through outInvoice only if the amount does
 * not exceed that value. onViewCreated gets the activity-scoped view model, installs the input
 * filter, starts observing the invoice-value event, wires the throttled submit button and then
 * issues the query, so the observer is in place before the result arrives. The value is queried
 * again whenever the fragment is shown after being hidden, and the observer stores it as the limit
 * checked on submit.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberOperationViewModel
import com.pelvatix.mendianbao.v3.app.member.util.ValueFilter
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice.MemberQueryCardInvoiceValueModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

import kotlinx.android.synthetic.main.fragment_member_store_record.*

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class MemberStoreRecordFragment : BaseFragment() {

    private var memberInfo: MemberCardLstModel? = null
    /**
     * Upper limit for submitted amounts. It stays zero until the first result arrives, so any
     * positive input is rejected before then.
     */
    private var invoiceValue: BigDecimal = BigDecimal.ZERO
    private lateinit var outInvoiceViewModel: MemberOperationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unchecked cast: the arguments must carry a MemberCardLstModel under "data", or this
        // throws.
        memberInfo = arguments.getSerializable("data") as MemberCardLstModel
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_member_store_record, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        outInvoiceViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
                .get(MemberOperationViewModel::class.java)
        init()
        // The observer is registered before queryCardInvoice runs, so the first result is
        // delivered to it.
        bindModel()
        initListener()
        queryCardInvoice()
    }

    private fun queryCardInvoice() {
        outInvoiceViewModel.queryCardInvoiceValue(memberInfo)
    }

    private fun bindModel() {
        outInvoiceViewModel.queryCardInvoiceValueValueEvent
                .observe(this, MemberQueryCardInvoiceObserver())
    }
    private fun init() {
        // BigDecimal(...) in the submit handler throws on text that is not a number, so that path
        // depends on what this filter lets through.
        edit_member_store_price.filters = arrayOf<InputFilter>(ValueFilter())
    }

    private fun initListener() {
        btn_submit
                .clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    // Empty input counts as zero, which always passes the limit check below.
                    val inputValue = if (edit_member_store_price.text.toString().isEmpty()) BigDecimal.ZERO
                    else {
                        BigDecimal(edit_member_store_price.text.toString())
                    }
                    // The comparison ignores scale: with a value of 5, input 5.00 passes and 5.01
                    // is rejected.
                    if (inputValue > invoiceValue) {
                        ToastUtil.showNegativeIconToast(activity, not(R.string.msg_member_store_record_price_error))
                        return@subscribe
                    }
                    submitData(inputValue)
                }
    }

    private fun submitData(price: BigDecimal) {
        // Nothing is sent when no card was passed in.
        memberInfo
                ?.run {
                    outInvoiceViewModel.outInvoice(this, price)
                }

    }

    /**
     * This runs for show and hide transactions, so the value is refreshed each time the fragment
     * becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            queryCardInvoice()
        }
    }

    companion object {
        fun newInstance() = MemberStoreRecordFragment()
    }

    inner class MemberQueryCardInvoiceObserver : Observer<MemberQueryCardInvoiceValueModel> {
        override fun onChanged(t: MemberQueryCardInvoiceValueModel?) {
            t?.run {
                // The qualifier writes the fragment's field, because the model has a property with
                // the same name.
                this@MemberStoreRecordFragment.invoiceValue = this.invoiceValue
                // toPlainString avoids exponent form, so a value of 1E+3 shows as 1000.
                tv_member_store_price_total.text = this@MemberStoreRecordFragment.invoiceValue.toPlainString()
            }
        }
    }
}
