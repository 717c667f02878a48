/*
 * Runs the checkout screen for one order. It takes the order, table and member card from a bus
 * event and shows the totals, the payment list and the food list. Each time a pay subject is
 * picked, it places that subject's payment fragment in a single container. Later order changes
 * arrive through orderChangedEvent and re-render the header, amounts, adapters, member strip,
 * secondary screen and walk POS display. Leaving by the back key, either back button or a finished
 * checkout posts a ReturnPlaceOrderPageEvent with the order, its fjz value, a completion flag and
 * the latest member card. The receiver, dialogs and pushed ABCP pages are released in onStop and
 * onDestroy.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseActivity
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.bill.isOnLine
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.AbcpShowInfoManger
import com.pelvatix.mendianbao.v3.app.misc.bus.LiveDataBus
import com.pelvatix.mendianbao.v3.app.misc.bus.PlaceOrderEventKey
import com.pelvatix.mendianbao.v3.app.misc.bus.ReturnPlaceOrderPageEvent
import com.pelvatix.mendianbao.v3.app.misc.bus.ToCheckOutPageEvent
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.cash.CheckoutPageCashFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.coupon.CheckoutPageCouponFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.group.CheckoutPageGroupFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.CheckoutPageMemberFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.CheckoutPageWeChatGiftStoreCardFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.ajk.CheckoutPageAJKMemberFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.other.CheckoutPageOtherPaySubjectFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.qrcode.CheckoutPageQrCodeFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.CheckoutPageScanFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion.PromotionMeiTuanGroupBuyDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.checkoutFailedVoice
import com.pelvatix.mendianbao.v3.app.placeorder.detail.ModifyOrderHeaderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.detail.OrderFoodAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.detail.TeaSecModifyOrderHeaderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.detail.TeaSecOrderFoodAdapter
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ABCPRefreshEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ExcuteByPromotionGroupEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasUnpaidAmount
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.CheckoutType
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.pelvatix.mendianbao.v3.push.data.msg.TableStatusPush

import kotlinx.android.synthetic.main.activity_checkout_page.*

import timber.log.Timber

/**
 * Pay-subject clicks arrive through OnPaySubjectSelectListener and are all handled by
 * onPaySubjectSelected, which picks the rounding step and the fragment for that subject.
 */
class CheckoutPageActivity : BaseActivity(), PaySubjectView.OnPaySubjectSelectListener {
    /**
     * Backs the payment list; renderOrder replaces its payments with order.payLst on every order
     * change, and row deletes go to the OrderPayDeleteListener set in initView.
     */
    private val orderPayAdapter = OrderPayAdapter()

    /**
     * Both food adapters receive order.foodLst in renderOrder, but only one is attached to the
     * food list, chosen by Config.coreConfig?.isTeaSec in initView.
     */
    private val orderFoodListAdapter = OrderFoodAdapter()

    private val teaSecOrderFoodAdapter = TeaSecOrderFoodAdapter()

    /**
     * Assigned in onCreate before init runs; it is lateinit, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderViewModel: OrderViewModel
    private lateinit var tableViewModel: PlaceTableViewModel
    private lateinit var paySubjectViewModel: PaySubjectViewModel
    // 副屏设备模块
    private lateinit var walkPosViewModel: WalkPosViewModel
    /**
     * Last fragment placed in vg_checkout_page_container. While it is a
     * CheckoutPageMemberFragment, picking any subject first pops the opencard ABCP page.
     */
    private var currentFragment: Fragment? = null
    private lateinit var abcpViewModel: ABCPViewModel
    /**
     * Receives the ABCP refresh events that abcp_refresh_real forwards, together with the order
     * view model.
     */
    private var abcpShowInfoManger = AbcpShowInfoManger()

    /**
     * Filled from the ToCheckOutPageEvent in initLiveEvent.
     */
    var initialSubject: PaySubjectModel? = null
    private var mtDialog: PromotionMeiTuanGroupBuyDialog? = null
    /**
     * Card handed over by the ToCheckOutPageEvent and passed to every member fragment created
     * here; existMemberCard updates do not change it, they only change currentMemberCardLstModel.
     */
    var memberCard: MemberCardLstModel? = null

    //记录支付的会员卡
    private var currentMemberCardLstModel: MemberCardLstModel? = null

    /**
     * Every view model comes from MdServiceViewModelFactory and is scoped to this activity. init
     * runs last because the views, observers and bus handler it sets up all use these view models.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout_page)
        orderViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)
        tableViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
                .get(PlaceTableViewModel::class.java)
        // When online, renderOrder skips abcp_render_info, because it checks this flag before
        // calling it.
        if (!App.service.config.isOffline) orderViewModel.canRefreshAbcpInfo = false
        paySubjectViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
                .get(PaySubjectViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
                .get(WalkPosViewModel::class.java)
        abcpViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
                .get(ABCPViewModel::class.java)
        init()
    }

    /**
     * Posts the current order back as not checked out, then lets the default back handling finish
     * the activity.
     */
    override fun onBackPressed() {
        setOrderResult(orderViewModel.currentOrder, false)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs only on devices whose Build.MODEL is exactly A15 and whose POS implements
        // HasSecScreen. The secondary screen is re-initialised only if it is a CommonSecScreen
        // that is not already showing, so a visible screen is left as it is.
        if (Build.MODEL == "A15") {
            val pos = App.posManager.pos
            if (pos is HasSecScreen) {
                //结账界面A15取消人脸识别，不要让副屏幕被盗用了
                orderViewModel.stopFaceRecognize(this)
                val secondaryScreen = pos.secScreen
                if (null != secondaryScreen && secondaryScreen is CommonSecScreen
                        && !secondaryScreen.isShowing()
                ) {
                    orderViewModel.initSecondaryScreen(this)
                }
            }
        }
    }

    /**
     * Steps run in a fixed order: the face-verify prompt and opencard pop, then rounding for the
     * subject, then choosing the fragment, then the walk POS reset and the container swap. An
     * early return at any step leaves the current page in place.
     */
    override fun onPaySubjectSelected(paySubject: PaySubjectModel) {
        // Face verification is prompted for any subject outside the six dummy keys listed. For
        // example, the cash subject passes the check and calls showVerifyFace with the order's
        // saasOrderKey, while the Alipay dummy key skips it.
        if (paySubject.subjectKey != DUMMY_KEY_SCAN &&
                paySubject.subjectKey != DUMMY_KEY_ALIPAY &&
                paySubject.subjectKey != DUMMY_KEY_WECHAT &&
                paySubject.subjectKey != DUMMY_KEY_UNIONPAY &&
                paySubject.subjectKey != DUMMY_KEY_MEMBER &&
                paySubject.subjectKey != DUMMY_KEY_MEMBER_FACE
        )
            abcpViewModel.showVerifyFace(orderViewModel.orderValue.saasOrderKey)
        if (currentFragment is CheckoutPageMemberFragment)
            abcpViewModel.popPage(TemplatePosPage.opencard)

        //判断是否是会员卡结账方式，并且不是离线，并且会员可以参与分钱
        if (paySubject.subjectKey == DUMMY_KEY_MEMBER &&
                !App.service.config.isOffline &&
                App.service.basicData.shopParam.participateIntegerCalculateSubjects &&
                App.service.basicData.shopParam.checkoutHotkeyByMembersCard) {
            // Member hotkey path. The member page is shown only from the callbacks of the round or
            // delete-round request, and both callbacks call initMember. The return below skips the
            // shared rounding block, the fragment switch and the walk POS reset.
            if (paySubject.canRound)
                orderViewModel.roundOrderPaySet(paySubject.subjectKey, {
                    initMember(paySubject)
                }, {
                    initMember(paySubject)
                })
            else orderViewModel.delRoundOrderPaySet({
                initMember(paySubject)
            }, {
                initMember(paySubject)
            })
            return
        }

        //判断不是微信、支付宝、银联结账方式，并且不是离线，并且开启了参与取整计算的科目
        if (paySubject.subjectKey != DUMMY_KEY_ALIPAY &&
                paySubject.subjectKey != DUMMY_KEY_WECHAT &&
                paySubject.subjectKey != DUMMY_KEY_UNIONPAY &&
                !App.service.config.isOffline &&
                App.service.basicData.shopParam.participateIntegerCalculateSubjects
        ) {
            // Rounding is set or removed without waiting for the request; the fragment switch
            // below follows at once. The member subject reaches this block when
            // checkoutHotkeyByMembersCard is off. Offline, no rounding call is made.
            if (paySubject.canRound)
                orderViewModel.roundOrderPaySet(paySubject.subjectKey)
            else orderViewModel.delRoundOrderPaySet()
        }

        // Each branch yields the fragment to show. Offline, the QR, scan, AJK card, coupon,
        // group-buy and gift-card subjects all fall back to CheckoutPageOtherPaySubjectFragment.
        val fragment = when (paySubject.subjectKey) {
            PaySubject.Default.Cash.SUBJECT_KEY -> CheckoutPageCashFragment.newInstance(paySubject)
            DUMMY_KEY_ALIPAY, DUMMY_KEY_WECHAT, DUMMY_KEY_UNIONPAY -> {
                // 点击线上结账方式，如果在显示人脸识别或者是会员页，都需要将其移除
                abcpViewModel.popPage(TemplatePosPage.faceVerify)
                abcpViewModel.popPage(TemplatePosPage.opencard)
                // Only one online payment per order: if payLst already holds a scan-card subject,
                // a toast is shown and the page stays. The two ABCP pages above are popped even
                // when this check returns.
                if (hasOnlinePay()) {
                    ToastUtil.showNegativeIconToast(this, R.string.m_checkout_has_online_pay)
                    return
                }

                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageQrCodeFragment.newInstance(paySubject)
            }
            DUMMY_KEY_SCAN -> {
                if (hasOnlinePay()) {
                    ToastUtil.showNegativeIconToast(this, R.string.m_checkout_has_online_pay)
                    return
                }
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageScanFragment.newInstance(paySubject)
            }
            DUMMY_KEY_MEMBER -> CheckoutPageMemberFragment.newInstance(paySubject, memberCard)
            DUMMY_KEY_MEMBER_FACE -> CheckoutPageMemberFragment.newInstance(paySubject, memberCard, true)
            PaySubject.Default.AngJieCard.SUBJECT_KEY -> {
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageAJKMemberFragment.newInstance(paySubject)
            }
            // Face pay starts only on A15 and only while something is unpaid; the scanned code
            // comes back through submitQrCode. With nothing unpaid it returns without changing
            // page. On other models it only shows a toast. In both the started and the toast case,
            // the generic subject page is shown.
            DUMMY_KEY_FACE_PAY -> {
                if (Build.MODEL == "A15") {
                    if (orderViewModel.checkOrderHasUnpaidAmount()) {
                        orderViewModel.invokeWxFacePay(this@CheckoutPageActivity) {
                            this@CheckoutPageActivity.submitQrCode(it)
                        }
                    } else {
                        return
                    }
                } else {
                    ToastUtil.showNegativeIconToast(this, R.string.msg_not_support_wxface_pay)
                }
                CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
            }
            PaySubject.SubjectKey.COUPON -> {
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageCouponFragment.newInstance(paySubject)
            }
            PaySubject.SubjectKey.COUPON_OTHER -> {
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageCouponFragment.newInstance(paySubject)
            }
            PaySubject.SubjectKey.MEITUAN_GROUP_BUY,
            PaySubject.SubjectKey.KOUBEI_GROUP_BUY -> {
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else {
                    // The group-buy dialog is kept in mtDialog so OrderObserver can dismiss it on
                    // ExcuteByPromotionGroupEvent and onDestroy can close it.
                    executeGroupPromotion(paySubject)
                    CheckoutPageGroupFragment.newInstance(paySubject)
                }
            }
            PaySubject.SubjectKey.WECHAT_GIFT_STORE_CARD -> {
                if (App.service.config.isOffline)
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
                else
                    CheckoutPageWeChatGiftStoreCardFragment.newInstance(paySubject)
            }
            else -> {
                // Subjects without a dedicated key get the cash page when their group name equals
                // the cash group name, and the generic page otherwise.
                if (paySubject.subjectGroupName == PaySubject.Default.Cash.GROUP_NAME)
                    CheckoutPageCashFragment.newInstance(paySubject)
                else
                    CheckoutPageOtherPaySubjectFragment.newInstance(paySubject)
            }
        }

        // The scan page keeps any payment the walk POS already has in progress. Every other page
        // aborts it, sets the clear state and pushes the order details to the display again.
        if (fragment !is CheckoutPageScanFragment) {
            walkPosViewModel.abortPayment()
            walkPosViewModel.setClearState(true)
            walkPosViewModel.addDisplayDetails(orderViewModel.orderValue)
        }

        // replace removes the previous payment fragment, so the container holds one at a time.
        // currentFragment is updated right after so the member-page check in the next selection
        // sees the page now shown.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.vg_checkout_page_container, fragment)
            commit()
        }
        this@CheckoutPageActivity.currentFragment = fragment
    }

    /**
     * Same container swap as the end of onPaySubjectSelected, but without the walk POS reset; only
     * the member hotkey callbacks use it.
     */
    private fun initMember(paySubject: PaySubjectModel) {
        val fragment = CheckoutPageMemberFragment.newInstance(paySubject, memberCard)
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.vg_checkout_page_container, fragment)
            commit()
        }
        this@CheckoutPageActivity.currentFragment = fragment
    }

    /**
     * Views are wired first because observer callbacks write into them. The bus handler that
     * delivers the order and the push receiver are set up after the observers.
     */
    private fun init() {
        initView()
        bindModel()
        initLiveEvent()
        initPushEvent()
    }

    /**
     * Handles only intents with the table_status action and hands their TableStatusPush extra,
     * read from extra_msg, to tableViewModel.tableUpdate.
     */
    private val mRecvOrderReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("com.pelvatix.mendianbao.v3.push.msg.table_status" == intent?.action) {
                val tableStatus = intent?.getParcelableExtra<TableStatusPush>("extra_msg")
                tableViewModel.tableUpdate(tableStatus!!)
            }
        }
    }

    /**
     * Pairs with unregisterReceiver in onDestroy; the receiver stays active for the whole life of
     * the activity, not only while it is resumed.
     */
    private fun initPushEvent() {
        val filter = IntentFilter()
        filter.addAction("com.pelvatix.mendianbao.v3.push.msg.table_status")
        registerReceiver(mRecvOrderReceiver, filter)
    }

    private fun initView() {
        // Offline mode hides the right title and the partial-page tax QR switch; the second tax
        // switch follows isOnLine() instead.
        val showTradeCheckout = !App.service.config.isOffline

        tv_partial_page_right_title.visibility = showTradeCheckout.toShowOrGone()
        sw_partial_page_print_tax_qrcode_enable.visibility = showTradeCheckout.toShowOrGone()
        sw_print_tax_qrcode_enable.visibility = isOnLine().toShowOrGone()
        view_print_tax_qrcode_enable.visibility = isOnLine().toShowOrGone()

        tv_partial_page_header_title.setText(R.string.c_place_order_checkout_page_title)
        // Both tax QR switches start from the shop's printTaxQRcode and write the same
        // printTaxQRCoede flag. onDestroy resets that flag to the shop value, so a toggle lasts
        // only while this page is open.
        sw_partial_page_print_tax_qrcode_enable.isChecked =
                App.service.basicData.shopParam.printTaxQRcode
        // Seeds the view model from the switch, so the flag matches the shop setting even if the
        // user never toggles it.
        orderViewModel.printTaxQRCoede =
                sw_partial_page_print_tax_qrcode_enable.isChecked
        sw_partial_page_print_tax_qrcode_enable.setOnCheckedChangeListener { _, checked ->
            orderViewModel.printTaxQRCoede = checked
        }
        btn_partial_dialog_header_left.visibility = View.VISIBLE
        btn_partial_dialog_header_left.setOnClickListener {
            setOrderResult(orderViewModel.currentOrder, false)
            finish()
        }

        if (SkinUtil.isNightTheme()) {
            sw_print_tax_qrcode_enable.setTextColor(
                    ContextCompat.getColor(this, R.color.theme_text_title_night))
        } else {
            sw_print_tax_qrcode_enable.setTextColor(
                    ContextCompat.getColor(this, R.color.theme_text_title))
        }
        sw_print_tax_qrcode_enable
                .isChecked = App.service.basicData.shopParam.printTaxQRcode
        sw_print_tax_qrcode_enable.setOnCheckedChangeListener { _, checked ->
            orderViewModel.printTaxQRCoede = checked
        }

        rl_pood_modify_order_header.setOnClickListener {
            updateOrderHead()
        }

        // Passes the PLACEORDER_OPEN_CASHBOX right type to accessClick, together with the action
        // that opens the cash box.
        btn_checkout_page_open_cash_box.accessClick(RightType.PLACEORDER_OPEN_CASHBOX, false, false) {
            CashBox.open()
        }

        // renderOrder enables this button only when nothing is left unpaid, so checkout cannot be
        // requested while an amount is still due.
        btn_checkout_page_checkout.setOnClickListener {
            orderViewModel.checkout()
        }

        btn_checkout_page_print_pre_checkout.setOnClickListener {
            orderViewModel.printPreCheckout()
        }

        // Swaps which list is visible. The label and icon always name the list the next tap will
        // show; for example, while the pay list is visible, the label reads food list.
        btn_checkout_page_paylist_or_foodlist.setOnClickListener {
            if (lin_order_pay_list.visibility == View.GONE) {
                lin_order_pay_list.visibility = View.VISIBLE
                rv_checkout_page_order_food_list.visibility = View.GONE
                tv_checkout_page_paylist_or_foodlist.text =
                        getString(R.string.c_place_order_checkout_page_checkout_food_list)
                iv_checkout_page_paylist_or_foodlist.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_checkout_page_food_list)
            } else {
                lin_order_pay_list.visibility = View.GONE
                rv_checkout_page_order_food_list.visibility = View.VISIBLE
                tv_checkout_page_paylist_or_foodlist.text =
                        getString(R.string.c_place_order_checkout_page_checkout_paysubject_list)
                iv_checkout_page_paylist_or_foodlist.background =
                        ContextCompat.getDrawable(this, R.drawable.ic_checkout_page_pay_list)
            }
        }
        // Same exit as the header left button: it reports the order as not checked out, then
        // finishes.
        btn_checkout_page_back.setOnClickListener {
            setOrderResult(orderViewModel.currentOrder, false)
            finish()
        }

        orderPayAdapter.onDeleteListener = OrderPayDeleteListener(this)
        with(rv_checkout_page_order_pay_list) {
            adapter = orderPayAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The divider drawable follows the night theme, just as the tax switch text colour
            // above does.
            addItemDecoration(DividerItemDecoration(this@CheckoutPageActivity, RecyclerView.VERTICAL).apply {
                if (SkinUtil.isNightTheme()) {
                    setDrawable(ContextCompat.getDrawable(this@CheckoutPageActivity,
                            R.drawable.s_split_line_horizontal_night)!!)
                } else {
                    setDrawable(ContextCompat.getDrawable(this@CheckoutPageActivity,
                            R.drawable.s_split_line_horizontal)!!)
                }
            })
        }
        with(rv_checkout_page_order_food_list) {
            if (Config.coreConfig?.isTeaSec == true) {
                adapter = teaSecOrderFoodAdapter
            } else {
                adapter = orderFoodListAdapter
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Change animations are turned off, so rows rebound after order updates are redrawn in
            // place without the default cross-fade.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // This button is visible only while the order has no cardTransID; renderOrderMemberInfo
        // sets that visibility.
        iv_card_cancel.setOnClickListener {
            orderViewModel.cancelMemberCard()
        }

    }

    /**
     * Request status of both the order and the pay-subject view models is bound here, so their
     * loading and error states show on this page.
     */
    private fun bindModel() {
        bindRequestStatus(orderViewModel)
        orderViewModel.orderChangedEvent.observe(this, OrderObserver())
        bindRequestStatus(paySubjectViewModel)
        orderViewModel.existMemberCard.observe(this, MemberUpdateObserver())
        orderViewModel.checkoutFailedEvent.observe(this, ScanPayFailedObserver())
        orderViewModel.refresh_abcp_info.observe(this, DefaultViewModelObserver<ABCPRefreshEvent> {
            abcp_refresh_real(it)
        })
        // A table lock by another person finishes the page without posting an order result, unlike
        // the back paths.
        tableViewModel.lockedByOtherPerson.observe(this, Observer {
            finish()
        })
    }

    /**
     * Shop-info events are queued as received. Order-info and flash order-info events are both
     * queued as a new ABCPOrderInfoRefreshEvent, so the flash variant never reaches the manager
     * itself.
     */
    fun abcp_refresh_real(event: ABCPRefreshEvent) {
        when (event) {
            is ABCPRefreshEvent.ABCPShopInfoRefreshEvent -> abcpShowInfoManger.addShowEvent(orderViewModel, event)
            is ABCPRefreshEvent.ABCPOrderInfoRefreshEvent -> abcpShowInfoManger.addShowEvent(orderViewModel, ABCPRefreshEvent.ABCPOrderInfoRefreshEvent())
            is ABCPRefreshEvent.ABCPFlashOrderInfoRefreshEvent -> abcpShowInfoManger.addShowEvent(orderViewModel, ABCPRefreshEvent.ABCPOrderInfoRefreshEvent())
        }
    }

    /**
     * Kept in a field so onStop can dismiss it if it is still showing.
     */
    private var queryPayResultDialog: QueryPayResultDialog? = null
    /**
     * Called with the code from the face-pay flow. It switches on listenOrderPaidMessage before
     * submitting the auth code. Only a successful submit opens the result dialog, which is built
     * with the QRCodeType of the returned model.
     */
    private fun submitQrCode(code: String) {
        Log.i("wxpayface", "submitQrCode")
        orderViewModel.listenOrderPaidMessage = true
        orderViewModel.submitQrAuthCode(code, onSuccess = { qrCodeModel ->
            queryPayResultDialog = QueryPayResultDialog(this, orderViewModel, qrCodeModel.QRCodeType, true)
            queryPayResultDialog?.show()

        })
    }

    /**
     * Applies the handed-over order: it sets the order and fjz flag, gives both view models the
     * same table, seeds memberCard and currentMemberCardLstModel with the same card, and forwards
     * the WeChat pay-code member list. A null event is ignored.
     */
    private fun initLiveEvent() {
        LiveDataBus.with(PlaceOrderEventKey.TO_CHECKOUT_PAGE).observeSticky(this,
                object : Observer<ToCheckOutPageEvent> {
                    override fun onChanged(t: ToCheckOutPageEvent?) {
                        if (t == null) return
                        initialSubject = t.initialSubject
                        orderViewModel.setOrder(t.order, t.isFjz)
                        tableViewModel.currentTable = t.currentTable
                        orderViewModel.currentTable = t.currentTable
                        memberCard = t.member
                        currentMemberCardLstModel = memberCard
                        orderViewModel.getByWeChatPayCodeMemberLstEvent.value = t.getByWechatPayCodeMemberLst
                        Timber.v("memberCard(): memberPwd = ${memberCard?.cardScanCode}, memberCard = $memberCard")
                    }
                }
        )
    }

    private fun renderOrder(order: OrderModel) {
        // Empty table names and order numbers show the shared empty placeholder string instead.
        if (order.tableName.isEmpty()) tv_pood_table_number.setText(R.string.c_place_order_detail_empty)
        else tv_pood_table_number.text = order.tableName
        val orderSerial = if (order.saasOrderNo.isEmpty()) getString(R.string.c_place_order_detail_empty) else order.saasOrderNo
        tv_pood_order_serial.text = String.format(getString(R.string.c_place_order_detail_order_serial), orderSerial)
        if (this.orderViewModel.canRefreshAbcpInfo) this.orderViewModel.abcp_render_info()
        val orderTime = order.startTime?.let { getElapseTime(this, it) } ?: getString(R.string.c_place_order_detail_empty)
        tv_pood_order_time.text = String.format(getString(R.string.c_place_order_detail_order_time), orderTime)
        // 就餐人数
        tv_pood_person_number.text = String.format(
                R.string.c_place_order_detail_order_person.not(),
                order.orderSubType.getName(this@CheckoutPageActivity), order.person)
        val totalAmount = order.totalAmount
        val paid = order.totalPaidAmount
        // Unpaid is total minus paid. For example, total 100.00 and paid 60.00 give 40.00 and the
        // checkout button stays disabled. Paid 120.00 gives -20.00, whose signum is below zero, so
        // the button is enabled.
        val unpaid = totalAmount.subtract(paid)
        tv_checkout_page_total.text = totalAmount.formatPrice()
        tv_checkout_page_paid.text = paid.formatPrice()
        tv_checkout_page_unpaid.text = unpaid.formatPrice()
        btn_checkout_page_checkout.isEnabled = unpaid.signum() <= 0

        // All three adapters get their data from each new order, so either food adapter is current
        // whichever one is attached.
        orderPayAdapter.payments = order.payLst
        orderFoodListAdapter.foods = order.foodLst
        teaSecOrderFoodAdapter.foods = order.foodLst
        teaSecOrderFoodAdapter.order = order
    }

    /**
     * Makes sure only the first render passes true to resetMemberInfoByCardNo; every later render
     * calls it without arguments.
     */
    private var firstRefreshMemeber: Boolean = true
    /**
     * Runs on every order change. An empty cardNo clears the view model's member first. The member
     * strip shows only when cardNo is non-empty, and the cancel icon only when there is no
     * cardTransID yet.
     */
    private fun renderOrderMemberInfo(order: OrderModel) {
        val cardNo = order.cardNo
        if (TextUtils.isEmpty(cardNo)) {
            orderViewModel.member = null
        }
        if (!firstRefreshMemeber) {
            orderViewModel.resetMemberInfoByCardNo()
        } else {
            orderViewModel.resetMemberInfoByCardNo(true)
            firstRefreshMemeber = false
        }
        rl_order_head_info.visibility = cardNo.isNullOrEmpty().not().toShowOrGone()
        tv_card_number.text = resources.getString(R.string.c_place_order_detail_member_simple_info, cardNo)
        val cardTransID = orderViewModel.orderValue.cardTransID
        iv_card_cancel.visibility = cardTransID.isEmpty().toShowOrGone()
    }

    /**
     * Handles every order change. A CheckoutOrderEvent closes the page and reports completion; any
     * other event keeps the page open and refreshes the walk POS total.
     */
    inner class OrderObserver : Observer<OrderChangedEvent> {
        val activity get() = this@CheckoutPageActivity

        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return
            val order = t.order
            renderOrder(order)
            SecScreenController.renderOrder(t.order)
            renderOrderMemberInfo(order)
            if (t is CheckoutOrderEvent) {
                // finish is called at once, and the result is posted about one second later
                // through a Handler on the current thread. The ReturnPlaceOrderPageEvent therefore
                // goes out after finish has been requested.
                Handler().postDelayed({
                    setOrderResult(order, true)
                }, 1000)
                finish()
            } else {
                // A promotion group result closes the group-buy dialog opened by
                // executeGroupPromotion, if it is still showing.
                if (t is ExcuteByPromotionGroupEvent) {
                    if (null != mtDialog && mtDialog!!.isShowing) {
                        mtDialog!!.dismiss()
                    }
                }
                // Only events other than checkout reach this call, so the walk POS total is
                // refreshed while the page stays open.
                walkPosViewModel.displayTotal(order)
            }
        }
    }

    /**
     * Keeps currentMemberCardLstModel in step with the view model's member card, so setOrderResult
     * reports the latest card, including a null after it is cleared.
     */
    inner class MemberUpdateObserver : Observer<MemberCardLstModel?> {
        override fun onChanged(t: MemberCardLstModel?) {
            currentMemberCardLstModel = t
        }
    }

    inner class ScanPayFailedObserver : Observer<CheckoutType?> {
        override fun onChanged(t: CheckoutType?) {
            checkoutFailedVoice(this@CheckoutPageActivity, t)
        }
    }

    /**
     * Called from the back key, both back buttons (false) and the checkout observer (true). The
     * event carries the fjz value and the latest member card along with the order.
     */
    fun setOrderResult(order: OrderModel, checkoutComplete: Boolean) {
        LiveDataBus.with(PlaceOrderEventKey.RETURN_PLACEORDER_PAGE).post(
                ReturnPlaceOrderPageEvent(
                        order, orderViewModel.fjzValue, checkoutComplete,
                        currentMemberCardLstModel)
        )
    }

    /**
     * Opens the header-edit dialog that matches the tea sec config. An edited order is applied
     * back through setOrder with an empty callback.
     */
    fun updateOrderHead() {
        if (Config.coreConfig?.isTeaSec == true) {
            TeaSecModifyOrderHeaderDialog(this@CheckoutPageActivity,
                    orderViewModel.orderValue, fjz = orderViewModel.fjzValue).apply {
                onOrderUpdateListener = {
                    orderViewModel.setOrder(it, callback = {})
                }
            }.show()
        } else {
            ModifyOrderHeaderDialog(this@CheckoutPageActivity,
                    orderViewModel.orderValue, fjz = orderViewModel.fjzValue).apply {
                onOrderUpdateListener = {
                    orderViewModel.setOrder(it, callback = {})
                }
            }.show()
        }
    }

    private fun executeGroupPromotion(paySubject: PaySubjectModel) {
        mtDialog = PromotionMeiTuanGroupBuyDialog(this, orderViewModel, paySubject.subjectKey, paySubject.subjectName)
        mtDialog?.show()
    }


    /**
     * Undoes what the page set up: it unregisters the receiver, restores the shop's tax QR
     * setting, pops both ABCP pages and closes an open group-buy dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mRecvOrderReceiver)

        orderViewModel.printTaxQRCoede =
                App.service.basicData.shopParam.printTaxQRcode
        abcpViewModel.popPage(TemplatePosPage.faceVerify)
        abcpViewModel.popPage(TemplatePosPage.opencard)
        mtDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * The pay-result dialog is closed whenever the activity stops, not only when it is destroyed.
     */
    override fun onStop() {
        super.onStop()
        queryPayResultDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Returns true as soon as any payment's key equals one of six scan-card subject keys; an empty
     * payLst returns false. For example, a list of cash followed by SCAN_CARD_PAY_WECHAT returns
     * true at the second entry.
     */
    private fun hasOnlinePay(): Boolean = with(orderViewModel.orderValue) {
        if (orderViewModel.orderValue.payLst.isEmpty()) return false
        for (i in 0 until orderViewModel.orderValue.payLst.size) {
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX)) return true
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT)) return true
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY)) return true
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_WECHAT)) return true
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_ALIPAY)) return true
            if (this.payLst[i].paySubjectKey.equals(PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY)) return true
        }
        return false
    }

}
