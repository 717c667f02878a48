/*
 * Runs a fixed-amount flash checkout paid with a member card read by NFC or a scan gun. Once the
 * view exists, observers are bound, the amount is read from Config, and an order is prepared and
 * shown on the second screen. Each read goes through onScanSuccess, which syncs the order to the
 * server and queries the card. MemberVoucherLstObserver then splits the amount between balance and
 * points and calls submitData, which deducts and hands off to checkOut. The steps share payAmount,
 * cardLstModel and payMemberModel, and the view models must be created in onCreate before
 * bindModel runs.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.nfc.NfcReader
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.member.query.MemberCardLstViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.MemberConsumeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutSuccessVoice
import com.pelvatix.mendianbao.v3.app.placeorder.misc.ScanGun
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.util.getMemberCardNo
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.enums.member.MemberTransSafeLevel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

import timber.log.Timber

class CheckoutPageFlashMemberFragment : BaseFragment() {
    companion object {
        fun newInstance() =
                CheckoutPageFlashMemberFragment()
    }

    private lateinit var consumeViewModel: MemberConsumeViewModel
    private lateinit var memberCardListViewModel: MemberCardLstViewModel
    private lateinit var orderViewModel: OrderViewModel
    var nfcAdapterManager: NfcReader? = null
    private var cardLstModel: MemberCardLstModel? = null
    private val mScanGun = ScanGun()
    /**
     * Stays zero unless Config.flashPaySubjectModel is set when initView runs.
     */
    private var payAmount: BigDecimal = BigDecimal.ZERO
    /**
     * Set from the auto-checkout callback, and cleared at the start of every new read.
     */
    var payMemberModel: MemberDeductMoneyModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order view model is scoped to the activity, so the same order is shared with the
        // activity; the card and consume view models live only as long as this fragment.
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        memberCardListViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberCardLstViewModel::class.java)
        consumeViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory).get(MemberConsumeViewModel::class.java)
        nfcAdapterManager = NfcReader.instance
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        context?.let {
            // The cast throws if the fragment is hosted by any activity other than HomeActivity;
            // the listener forwards that activity's NFC intents to the reader.
            with(it as HomeActivity) {
                onNfcListener = {
                    nfcAdapterManager?.onNewIntent(it)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_checkout_page_flash_member, container, false)

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindModel()

        initView()

        initScanGun()

        // The view takes focus so hardware key events from the scan gun reach this key listener;
        // whether an event is consumed is whatever dispatchKeyEvent returns.
        this.view?.apply {
            isFocusableInTouchMode = true
            requestFocus()

            setOnKeyListener { _, _, event ->
                mScanGun.dispatchKeyEvent(event)
            }
        }
    }

    private fun initView() {
        // The let block ends in an assignment, so it yields Unit when the model exists and null
        // otherwise; prepareNextOrder therefore runs only when a flash pay model is configured.
        Config.flashPaySubjectModel?.let {
            payAmount = it.payAmount
        }?.also {
            prepareNextOrder()
        }

        // Null or empty NFC reads are dropped here, so onScanSuccess always receives a non-empty
        // string from this path.
        nfcAdapterManager?.onCreate(activity) {
            if (!it.isNullOrEmpty()) {
                onScanSuccess(it!!)
            }
        }
    }

    /**
     * Builds a new flash order for payAmount and shows it on the second screen.
     */
    fun prepareNextOrder() {
        orderViewModel.createFlashOrder(activity, payAmount)
        SecScreenController.renderFlashOrder(orderViewModel.currentOrder)
    }

    private fun initScanGun() {
        mScanGun.setOnScanSuccessListener(object : ScanGun.OnScanSuccessListener {
            override fun onSuccess(result: String) {
                onScanSuccess(result)
            }
        })
    }

    /**
     * Scan-gun and NFC reads both land here, so every read starts a new payment attempt.
     */
    private fun onScanSuccess(result: String) {
        Timber.e("===> canPay = ${canPay()}")
        if (!canPay()) return
        payMemberModel = null
        // If the food list is empty, for example after an earlier checkout, the flash order is
        // rebuilt for payAmount before the preconditions are checked.
        if (orderViewModel.orderValue.foodLst.isEmpty()) {
            orderViewModel.createFlashOrder(activity, payAmount)
        }
        if (!orderViewModel.checkOrderAllowAddPaySet() || !orderViewModel.checkOrderHasFood()) {
            return
        }
        setPaidFinish(false)
        // The card is queried only in the callback, after the server update, because the query
        // sends currentOrder.saasOrderKey.
        orderViewModel.updateFlashOrderToServer {
            val memberCardNo = result.getMemberCardNo()
            SecScreenController.renderFlashMessage(not(R.string.m_flash_sec_checkout_member_paying), not(R.string.m_flash_sec_checkout_member_waiting))
            queryCardEvent(memberCardNo)
        }
    }

    /**
     * With Config.isMemberCardInside the read value goes out as the card serial number and
     * cardNoOrMobile is empty; otherwise it goes out as the card number or mobile and the serial
     * is empty.
     */
    private fun queryCardEvent(number: String) {
        memberCardListViewModel.queryMemberInfo(GetMemberLstParams(
                cardNoOrMobile = if (Config.isMemberCardInside) "" else number,
                source = "PC",
                saasOrderKey = orderViewModel.currentOrder.saasOrderKey,
                cardSerialNumber = if (Config.isMemberCardInside) number else ""
        ))
    }

    private fun bindModel() {
        memberCardListViewModel.loading.observe(this, getLoadingObserver())

        consumeViewModel.loading.observe(this, getLoadingObserver())

        memberCardListViewModel.memberLstChangedEvent.observe(this, MemberVoucherLstObserver())

        // Query errors are reported through the order view model, the same way as payment
        // failures.
        memberCardListViewModel.setOnErrorListener {
            orderViewModel.apply {
                error.value = it
                checkoutFailedEvent.value = CheckoutType.fromValue("")
            }
        }
    }

    inner class MemberVoucherLstObserver : Observer<List<MemberCardLstModel>> {
        /**
         * Only the first card in the result is used, and an empty or null result just restores the
         * order display on the second screen.
         */
        override fun onChanged(t: List<MemberCardLstModel>?) {

            if (t.isNullOrEmpty()) {
                SecScreenController.renderFlashOrder(orderViewModel.currentOrder)
                return
            }

            cardLstModel = t.first()

            val cardPointAsMoney = cardLstModel?.cardDiscountParam?.cardPointAsMoney
                    ?: BigDecimal.ZERO
            val cardBalance = cardLstModel?.cardBalance
                    ?: BigDecimal.ZERO

            // Pay from the card balance first, the rest from points
            val paidBalance = if (payAmount > cardBalance) cardBalance else payAmount
            // Example: payAmount 100 and cardBalance 70 give paidBalance 70 and paidPoint 30; if
            // cardPointAsMoney were 20, paidPoint would be capped to 20, leaving 10 uncovered.
            var paidPoint = payAmount.minus(paidBalance)

            if (paidPoint > cardPointAsMoney) {
                paidPoint = cardPointAsMoney
            }

            Timber.i("===>cardBalance = $cardBalance  cardPointAsMoney = $cardPointAsMoney  paidBalance = $paidBalance  paidPoint = $paidPoint unPaid = ${orderViewModel.orderValue.totalUnpaidAmount}")

            // The funds test compares balance plus point value with the order's total unpaid
            // amount, not with payAmount.
            val amountEnough = cardBalance.add(cardPointAsMoney) >= orderViewModel.orderValue.totalUnpaidAmount
            // Only cards whose safety level equals LEVEL_NO may pay here; any other level ends in
            // the password error branch.
            val secCheckoutNoNeedPwd = cardLstModel?.cardTypeCrmParam?.transSafeLevel == MemberTransSafeLevel.LEVEL_NO.value
            // The funds check comes first, so a card that lacks both funds and the right level
            // reports only the funds error.
            when {
                !amountEnough -> {
                    SecScreenController.renderFlashOrder(orderViewModel.currentOrder)
                    orderViewModel.apply {
                        error.value = Throwable(not(R.string.m_place_order_checkout_flash_pay_amount_enough))
                        checkoutFailedEvent.value = CheckoutType.fromValue("")
                    }
                }
                !secCheckoutNoNeedPwd -> {
                    SecScreenController.renderFlashOrder(orderViewModel.currentOrder)
                    orderViewModel.apply {
                        error.value = Throwable(not(R.string.m_place_order_checkout_flash_pay_pwd_error))
                        checkoutFailedEvent.value = CheckoutType.fromValue("")
                    }
                }
                else -> {
                    submitData(paidBalance, paidPoint)
                }
            }
        }

    }

    /**
     * Both amounts are stripped of trailing zeros before the deduction, which has a 5000 ms
     * timeout; its callback stores the result and continues to checkOut.
     */
    private fun submitData(paidBalance: BigDecimal = BigDecimal.ZERO, paidPoint: BigDecimal = BigDecimal.ZERO) {
        orderViewModel.memberAutoCheckout(cardLstModel, paidBalance = paidBalance.removeTrailingZeros(), paidPoint = paidPoint.removeTrailingZeros(), timeout = 5000L) {
            payMemberModel = it
            checkOut()
        }
    }

    private fun checkOut() {
        // compareTo is used because BigDecimal equals also compares scale, so 0.00 would not equal
        // ZERO. The order is checked out only when nothing is left unpaid, for example after the
        // 10 left uncovered in the earlier case.
        if (orderViewModel.currentOrder.totalUnpaidAmount.compareTo(BigDecimal.ZERO) == 0) {
            orderViewModel.checkout {
                checkoutSuccessVoice(isMember = true)
            }
        } else {
            orderViewModel.apply {
                error.value = Throwable(not(R.string.m_place_order_checkout_flash_pay_paid_money_error))
                checkoutFailedEvent.value = CheckoutType.fromValue("")
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The NFC reader follows the fragment's resume and pause, so reads reach this page only
        // while it is in the foreground.
        nfcAdapterManager?.onResume(activity)
    }

    override fun onPause() {
        super.onPause()

        nfcAdapterManager?.onPause(activity)
    }
}
