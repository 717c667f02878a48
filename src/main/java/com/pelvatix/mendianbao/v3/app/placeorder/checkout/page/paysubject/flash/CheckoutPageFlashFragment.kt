package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.FlashCheckOutNumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import java.math.BigDecimal

/**
 * Flash pay in manual mode: the cashier types the amount on the pad, confirms it, and the
 * customer's payment code read by the scan gun pays a flash order of that amount.
 */
open class CheckoutPageFlashFragment : BaseFragment() {

    protected lateinit var orderViewModel: OrderViewModel
    private val payManager = CheckoupPageFlashCalculatorPayManger()
    private val scanGun = ScanGun()
    protected var payAmount: BigDecimal = BigDecimal.ZERO
    private var tvAmount: TextView? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return (inflater!!.inflate(R.layout.fragment_checkout_page_flash, container, false) as ViewGroup).apply {
            tvAmount = findViewById(R.id.tv_cpf_amount)
            addView(createPad(inflater.context))
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        orderViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        orderViewModel.orderChangedEvent.observe(this, Observer<OrderChangedEvent> { event ->
            if (event is CheckoutOrderEvent && isVisible) onPaid(event.order.paidAmount)
        })
        orderViewModel.error.observe(this, Observer<Throwable> { err ->
            if (err != null && isVisible) {
                setPaidFinish(true)
                CheckOutFlashResultDialog(activity!!, success = false, errorMsg = err.message).show()
                orderViewModel.error.value = null
            }
        })
        scanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, _, event -> scanGun.dispatchKeyEvent(event) }
        }
        showAmount(payAmount)
    }

    /** The amount input; the manual page uses the plain number pad. */
    protected open fun createPad(ctx: Context): View = FlashCheckOutNumberPadView(ctx).apply {
        onInputListener = object : FlashCheckOutNumberPadView.OnInputListener {
            override fun onChanged(input: String) {
                showAmount(BigDecimal(input))
            }

            override fun onConfirmed(value: BigDecimal) {
                showAmount(value)
                initData()
            }
        }
    }

    protected fun showAmount(amount: BigDecimal) {
        payAmount = amount
        tvAmount?.text = amount.toPlainString()
    }

    /**
     * Prepares a flash order of the current amount and shows it on the second screen.
     */
    fun initData() {
        if (view == null) return
        createFlashOrder(orderViewModel, activity!!, payAmount)
        SecScreenController.renderFlashOrder(orderViewModel.currentOrder)
    }

    private fun onScanSuccess(code: String) {
        if (!canPay()) return
        if (payAmount.signum() <= 0) {
            ToastUtil.showNegativeIconToast(context, R.string.msg_please_input_pay_amount)
            return
        }
        // The order is rebuilt when its amount no longer matches the input (or it was cleared).
        if (orderViewModel.orderValue.foodLst.isEmpty()
                || orderViewModel.orderValue.totalUnpaidAmount.compareTo(payAmount) != 0) {
            createFlashOrder(orderViewModel, activity!!, payAmount)
        }
        if (!orderViewModel.checkOrderAllowAddPaySet() || !orderViewModel.checkOrderHasFood()) {
            return
        }
        setPaidFinish(false)
        payManager.qrCodeType = getQrCodeType(code)
        payManager.payWithQrCode(code, orderViewModel)
    }

    protected open fun onPaid(amount: BigDecimal) {
        setPaidFinish(true)
        CheckOutFlashResultDialog(activity!!, amount).show()
        showAmount(BigDecimal.ZERO)
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) setPaidFinish(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        scanGun.setOnScanSuccessListener(null)
    }

    companion object {
        fun newInstance(): CheckoutPageFlashFragment = CheckoutPageFlashFragment()
    }
}
