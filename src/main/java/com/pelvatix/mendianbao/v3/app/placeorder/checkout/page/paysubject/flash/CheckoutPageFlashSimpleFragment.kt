/*
 * Runs a flash-pay checkout screen that creates a flash order for an amount taken from Config and
 * lets the cashier take it by scan or by member card, each shown as a child fragment in
 * vg_flash_container. onViewCreated gets the order, pay subject and bill ViewModels from the
 * activity and registers observers. When the pay subject list arrives, PaySubjectLstObserver shows
 * the matching radio buttons, and initData picks a child fragment and creates the order. A
 * CheckoutOrderEvent updates the second screen and runs the pay-success flow, while errors go
 * through PayFailedObserver. Hiding the fragment disposes of or renews the order and tears down
 * the child; currentFragment is the state all of these branch on.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.bill.BillViewModel
import com.pelvatix.mendianbao.v3.app.bill.clearLocalBill
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomPaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.pickup.PickupActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.formatString
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.pos.util.formatPriceSymbolScale
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_checkout_page_flash_simple.*
import skin.support.widget.SkinCompatRadioButton
import skin.support.widget.SkinCompatRadioGroup
import timber.log.Timber

class CheckoutPageFlashSimpleFragment : BaseFragment() {

    /**
     * Copied from Config.flashPaySubjectModel in initData and passed to createFlashOrder and
     * paySuccess; it stays zero until a config model is present.
     */
    private var payAmount: BigDecimal = BigDecimal.ZERO
    private var paySubjectViewModel: PaySubjectModel? = null
    /**
     * Child fragment now in vg_flash_container. toFragment sets it, removeFragment clears it, and
     * the observers choose their behaviour by its type.
     */
    var currentFragment: Fragment? = null

    private lateinit var customPaySubjectViewModel: CustomPaySubjectViewModel
    lateinit var orderViewModel: OrderViewModel
    lateinit var billViewModel: BillViewModel
    /**
     * Set by PaySubjectLstObserver from the latest list; initData reads both flags to choose the
     * starting child.
     */
    private var hasMemberPaySubject = false
    private var hasScanPaySubject = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_checkout_page_flash_simple, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three ViewModels are scoped to the activity, so other fragments of the same activity
        // that use this factory share their state.
        orderViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        customPaySubjectViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(CustomPaySubjectViewModel::class.java)
        billViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory).get(BillViewModel::class.java)
        bindModel()
        initView()
        initListener()

        // The pickup page opens only when both config flags are true, on every view creation.
        if (Config.isPickupEnable && Config.isAutoLoadPickupPage) {
            startActivity(Intent(activity, PickupActivity::class.java))
        }
    }

    private fun bindModel() {
        orderViewModel.apply {
            error.value = null // 之前的报错会再上来 先清空
            // This list is observed with the activity as lifecycle owner, so it keeps delivering
            // while the activity is active, even when this fragment is hidden. Each delivery ends
            // in initData, which creates a flash order.
            customPaySubjectViewModel.paySubjects.observe(
                activity!!,
                PaySubjectLstObserver()
            )
            loading.observe(this@CheckoutPageFlashSimpleFragment, getLoadingObserver())
            error.observe(this@CheckoutPageFlashSimpleFragment, PayFailedObserver())
            orderChangedEvent.observe(this@CheckoutPageFlashSimpleFragment, OrderChangedObserver())
        }
    }

    private fun initListener() {
        // Resets both icons, then gives only the checked button the white icon and swaps the
        // child. This also fires when toScan or toMember set isChecked and the checked button
        // changes.
        group_pay.setOnCheckedChangeListener { _, checkedId ->
            clearDrawableLeft()
            when (checkedId) {
                R.id.radio_scan -> {
                    radio_scan.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.mdui_ic_pay_subject_scan_white
                        ),
                        null,
                        null,
                        null
                    )
                    toFragment(TAG_SCAN, CheckoutPageFlashScanFragment.Companion::newInstance)
                }
                R.id.radio_member -> {
                    radio_member.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            activity!!,
                            R.drawable.mdui_ic_pay_subject_member_white
                        ),
                        null,
                        null,
                        null
                    )
                    toFragment(TAG_MEMBER, CheckoutPageFlashMemberFragment.Companion::newInstance)
                }
            }
        }
    }

    /**
     * Copies amount and subject from Config and shows the price. It then starts on the configured
     * method if that is available, else on the other one, else on no child. Example: key
     * DUMMY_KEY_MEMBER with only scan available leads to toScan. If the config model is null,
     * payAmount keeps its previous value.
     */
    fun initData() {
        Config.flashPaySubjectModel?.run {
            this@CheckoutPageFlashSimpleFragment.payAmount = this.payAmount
            tv_pay_price.text = resources.getString(
                R.string.c_place_order_checkout_flash_price,
                payAmount.toPlainString()
            )
            paySubjectViewModel = this.paySubject
        }
        val flashPaySubjectModel: PaySubjectModel? = Config.flashPaySubjectModel?.paySubject
        // Any key other than DUMMY_KEY_MEMBER, including a null subject, takes the branch that
        // prefers scan.
        when (flashPaySubjectModel?.subjectKey) {
            DUMMY_KEY_MEMBER -> {
                if (hasMemberPaySubject) {
                    toMember()
                } else {
                    if (hasScanPaySubject) {
                        toScan()
                    }
                }
            }
            else -> {
                if (hasScanPaySubject) {
                    toScan()
                } else {
                    if (hasMemberPaySubject) {
                        toMember()
                    }
                }
            }
        }

        // Runs even when neither method is available and no child was chosen.
        orderViewModel.createFlashOrder(activity!!, payAmount)
    }

    /**
     * Puts the plain icons back on both buttons, so only the button checked afterwards shows a
     * white icon.
     */
    private fun clearDrawableLeft() {
        val scan = ContextCompat.getDrawable(activity!!, R.drawable.mdui_ic_pay_subject_scan)
        val member = ContextCompat.getDrawable(activity!!, R.drawable.mdui_ic_pay_subject_member)
        radio_member.setCompoundDrawablesRelativeWithIntrinsicBounds(
            member,
            null,
            null,
            null
        )
        radio_scan.setCompoundDrawablesRelativeWithIntrinsicBounds(
            scan,
            null,
            null,
            null
        )
    }

    /**
     * The tax switch is hidden but still gets a theme colour; onHiddenChanged applies the same
     * colour choice each time the fragment is shown again.
     */
    private fun initView() {
        tv_partial_page_header_title.text = not(R.string.c_flash_pay)
        sw_print_tax_qrcode_enable.visibility = View.GONE

        if (SkinUtil.isNightTheme()) {
            sw_print_tax_qrcode_enable.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.theme_text_title_night
                )
            )
        } else {
            sw_print_tax_qrcode_enable.setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.theme_text_title
                )
            )
        }
    }

    /**
     * Checks the member radio, calls setPaidFinish(true) and shows a new member child in place of
     * the current one.
     */
    private fun toMember() {
        radio_member.isChecked = true
        setPaidFinish(true)
        toFragment(TAG_MEMBER, CheckoutPageFlashMemberFragment.Companion::newInstance)
    }

    /**
     * Same steps as toMember, for the scan child.
     */
    private fun toScan() {
        radio_scan.isChecked = true
        setPaidFinish(true)
        toFragment(TAG_SCAN, CheckoutPageFlashScanFragment.Companion::newInstance)
    }

    /**
     * Does nothing when no child is attached. commitAllowingStateLoss lets this run after the
     * state is saved, but the removal may then be lost on restore.
     */
    private fun removeFragment() {
        currentFragment?.let {
            val ft = childFragmentManager.beginTransaction()
            ft.remove(it)
            ft.commitAllowingStateLoss()
            currentFragment = null
        }
    }

    /**
     * Removes the old child and adds the new one in one transaction, so the container never holds
     * both. A new instance is built each time through the factory reference, and the tag names it
     * in childFragmentManager.
     */
    private fun toFragment(tag: String, newInstance: () -> Fragment) {
        val ft = childFragmentManager.beginTransaction()
        currentFragment?.let {
            ft.remove(it)
        }
        val f = newInstance.invoke()
        ft.add(R.id.vg_flash_container, f, tag)
        ft.commitAllowingStateLoss()
        currentFragment = f
    }

    /**
     * After a paid order, a scan child restarts scanning first. If the configured method is the
     * other one and its radio is visible, the screen switches back to it and returns. Otherwise
     * the current child prepares the next order. Example: key DUMMY_KEY_SCAN with a member child
     * and scan visible calls toScan and skips prepareNextOrder. A null config subject skips
     * everything after startScan.
     */
    private fun initPaySuccessEvent() {
        orderViewModel.paySuccess(
            activity!!,
            payAmount,
            3
        ) {
            when (currentFragment) {
                is CheckoutPageFlashScanFragment -> {
                    (currentFragment as CheckoutPageFlashScanFragment).startScan()
                }
            }
            Config.flashPaySubjectModel?.paySubject?.run {
                when (this.subjectKey) {
                    DUMMY_KEY_SCAN -> {
                        if (currentFragment is CheckoutPageFlashMemberFragment && radio_scan.visibility == View.VISIBLE) {
                            toScan()
                            return@paySuccess
                        }
                    }
                    DUMMY_KEY_MEMBER -> {
                        if (currentFragment is CheckoutPageFlashScanFragment && radio_member.visibility == View.VISIBLE) {
                            toMember()
                            return@paySuccess
                        }
                    }
                }
                when (currentFragment) {
                    is CheckoutPageFlashScanFragment -> {
                        (currentFragment as CheckoutPageFlashScanFragment).prepareNextOrder()
                    }
                    is CheckoutPageFlashMemberFragment -> {
                        (currentFragment as CheckoutPageFlashMemberFragment).prepareNextOrder()
                    }
                }
            }
        }
    }

    /**
     * Only a member child produces output, and only when its payMemberModel is set.
     */
    private fun showMemberPayResult2SecondScreen(orderModel: OrderModel) {
        if (currentFragment !is CheckoutPageFlashMemberFragment) {
            return
        }
        val totalAmount = when {
            // compareTo is used because BigDecimal.equals also compares scale; with it, 0 and 0.00
            // both show as "0" instead of a formatted price.
            orderModel.paidAmount.compareTo(BigDecimal.ZERO) == 0 -> {
                "0"
            }
            else -> {
                formatPriceSymbolScale(orderModel.paidAmount,
                    context!!,
                    2
                )
            }
        }
        (currentFragment as CheckoutPageFlashMemberFragment).payMemberModel?.let {
            // The balance left is the money balance plus the gift balance after the transaction;
            // for example, 10.00 plus 2.50 gives 12.50, formatted with scale 2.
            val left = it.transAfterMoneyBalance.add(it.transAfterGiveBalance)
            val result = when {
                left.compareTo(BigDecimal.ZERO) == 0 -> {
                    "0"
                }
                else -> {
                    formatPriceSymbolScale(left,
                        context!!,
                        2
                    )
                }
            }
            val leftText =
                formatString(
                    R.string.m_flash_sec_checkout_member_remaind_amount,
                    result
                )
            val totalAmountText =
                formatString(
                    R.string.m_flash_sec_checkout_member_pay_real_paid_amount,
                    totalAmount
                )
            // The second screen's discount and rebate fields always get zero, and its text fields
            // other than the two built above get empty strings.
            val displayDiscountAmount = BigDecimal.ZERO
            val rebateProductAmount = BigDecimal.ZERO
            val rebateWholeAmount = BigDecimal.ZERO
            val dataModel =
                MemberDeductMoneyModel(
                    "", leftText, "", totalAmountText,
                    displayDiscountAmount, rebateProductAmount, rebateWholeAmount,
                    "", ""
                )
            SecScreenController.renderFlashMember(dataModel)
        }
    }

    /**
     * When hidden, the local bill is cleared first. An order that has a key, is not checked out
     * and has no payments is disposed of only inside the BILL_ORDER_DISPOSE right check, and a new
     * order follows the disposal. Any other order goes straight to newOrder.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            clearLocalBill()
            setPaidFinish(true)
            l1@ run {
                if (orderViewModel.orderValue.saasOrderKey.isNotEmpty()
                    && !orderViewModel.orderValue.isCheckouted()
                    && orderViewModel.orderValue.payLst.isEmpty()
                ) {
                    activity!!.validateRight(RightType.BILL_ORDER_DISPOSE
                    ) {
                        Timber.i("onBackPressed disposeOrder")
                        orderViewModel.disposeOrder {
                            billViewModel.flashDisposeOrderEvent.value = true
                            orderViewModel.newOrder()
                        }
                    }
                } else {
                    // 无损单需要创建新订单
                    orderViewModel.newOrder()
                }
            }
            // NFC or scanning must be stopped while currentFragment still refers to the child,
            // because removeFragment clears it.
            when (currentFragment) {
                is CheckoutPageFlashMemberFragment -> {
                    (currentFragment as CheckoutPageFlashMemberFragment).nfcAdapterManager?.onPause(
                        activity!!
                    )
                }
                is CheckoutPageFlashScanFragment -> {
                    (currentFragment as CheckoutPageFlashScanFragment).stopScan()
                }
            }
            removeFragment()
        } else {
            // When shown again, the switch colour is reapplied so a theme change made while hidden
            // takes effect.
            if (SkinUtil.isNightTheme()) {
                sw_print_tax_qrcode_enable.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.theme_text_title_night
                    )
                )
            } else {
                sw_print_tax_qrcode_enable.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.theme_text_title
                    )
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start of the fragment, not only the first.
        TtsEngine.init(activity!!)
    }

    /**
     * Events are dropped while the fragment is not visible. For a CheckoutOrderEvent, the second
     * screen is updated before the success flow, which may replace the member child it reads from.
     */
    private inner class OrderChangedObserver : Observer<OrderChangedEvent> {
        override fun onChanged(event: OrderChangedEvent?) {
            if (event == null || !isVisible) {
                return
            }
            when (event) {
                is CheckoutOrderEvent -> {
                    showMemberPayResult2SecondScreen(event.order)
                    initPaySuccessEvent()
                }
                else -> {}
            }
        }
    }

    private inner class PaySubjectLstObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(paySubjectLst: List<PaySubjectModel>?) {
            // A null or empty list hides the pay group and skips initData, so no order is created
            // and both flags keep their previous values.
            if (paySubjectLst.isNullOrEmpty()) {
                group_pay.visibility = View.GONE
                return
            }

            group_pay.visibility = View.VISIBLE
            // Example: a list holding only the DUMMY_KEY_SCAN subject shows scan, hides member,
            // and initData then starts on scan.
            hasScanPaySubject =
                paySubjectLst.find { it.subjectKey == DUMMY_KEY_SCAN } != null
            radio_scan.visibility = hasScanPaySubject.toShowOrGone()
            hasMemberPaySubject =
                paySubjectLst.find { it.subjectKey == DUMMY_KEY_MEMBER } != null
            radio_member.visibility = hasMemberPaySubject.toShowOrGone()
            initData()
        }
    }

    /**
     * Errors are handled only while visible; a hidden fragment leaves the error value in place,
     * and it is delivered again when observed later.
     */
    internal inner class PayFailedObserver : Observer<Throwable> {
        override fun onChanged(err: Throwable?) {
            if (err == null) {
                return
            }
            if (isVisible) {
                // A scan child gets the pay-failed message on the second screen; any other child,
                // or none, gets the member error message.
                when (currentFragment) {
                    is CheckoutPageFlashScanFragment -> {
                        SecScreenController.renderFlashMessage(not(R.string.m_place_order_checkout_flash_pay_failed))
                    }
                    else -> {
                        SecScreenController.renderFlashMessage(not(R.string.m_flash_sec_checkout_member_pay_error), "")
                    }
                }
                orderViewModel.payFailed(
                    activity!!,
                    err.message
                ) {
                    when (currentFragment) {
                        is CheckoutPageFlashScanFragment -> {
                            (currentFragment as CheckoutPageFlashScanFragment).startScan()
                        }
                    }
                }
                // Clearing the value stops the same Throwable from being delivered again to this
                // observer or to observers registered later.
                orderViewModel.error.value = null
            }
        }
    }

    companion object {
        /**
         * Tags given to the child fragments in childFragmentManager.
         */
        private const val TAG_SCAN = "tag_scan"
        private const val TAG_MEMBER = "tag_member"

        fun newInstance(): CheckoutPageFlashSimpleFragment {
            return CheckoutPageFlashSimpleFragment()
        }
    }
}
