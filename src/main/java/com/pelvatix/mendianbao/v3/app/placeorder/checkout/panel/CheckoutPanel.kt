/*
 * Shows the point-of-sale checkout bar and turns its button presses into payment actions on the
 * current order. The constructor inflates one of two layouts, fetches activity-scoped view models,
 * wires the buttons and then subscribes to view-model events. Most payment buttons pass the same
 * gate in this order: a check for food with an unconfirmed quantity, an optional table-name
 * dialog, and then right validation. Only after that gate does the action sync the order to the
 * server and open a cash or bank-card pad, a scanner popup, a face-pay flow or the checkout page.
 * Observers keep the save/load button, the custom button row and the scanner popup in step with
 * order changes and scan results. popup, the result dialogs, barCode and ftoken are state that
 * several callbacks share.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.SmileEvent
import com.pelvatix.mendianbao.v3.abcp.face.payresult.AbcpShowFaceVerifyModel
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayType
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.base.viewmodel.ErrorObserver
import com.pelvatix.mendianbao.v3.app.bill.isOnLine
import com.pelvatix.mendianbao.v3.app.bill.loadOrder
import com.pelvatix.mendianbao.v3.app.bill.pendingOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.bus.LiveDataBus
import com.pelvatix.mendianbao.v3.app.misc.bus.PlaceOrderEventKey
import com.pelvatix.mendianbao.v3.app.misc.bus.ToCheckOutPageEvent
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomPaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.setLogImage
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.CustomButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.scanEnable
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_FACE_PAY
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_LOAD_ORDER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_OPEN_CASH_BOX
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_ROUNDING
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SUBMIT_ORDER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildCashpaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildMemberPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.smileEventCallback
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FoodNeedConfirmNumberNoticeDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryFacePayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryQrCodeDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasUnpaidAmount
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowScanPay
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.accessClick
import com.pelvatix.mendianbao.v3.app.util.throttleAccessClick
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.setAppShowingPopupWindow
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.service.order.qrcode.abcp.TradeSouceType
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException
import com.nex3z.notificationbadge.NotificationBadge

import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * The hosting context must be an AppCompatActivity, because the constructor and every observer
 * registration cast context to it. As a result, each view model here is the instance shared with
 * the rest of that activity.
 */
class CheckoutPanel constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FilterEnterFrameLayout(context, attrs) {

    /**
     * The dialog is built on first access only, so a panel that never reads it never creates a
     * dialog.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(context) }

    /**
     * The value is read from the styled attributes in init and stays 0 when attrs is null.
     * LAYOUT_TYPE_NORMAL (0) selects the layout with fixed buttons. Any other value selects the
     * long layout, whose custom buttons are filled from pay subjects.
     */
    private var layoutType = 0

    companion object {
        const val LAYOUT_TYPE_NORMAL = 0
        const val LAYOUT_TYPE_THIN = 1
    }

    /**
     * renderSaveOrder sets this flag. In onKeyClick, the combined load/save key loads a saved
     * order when it is true and saves the current order when it is false.
     */
    private var isLoadOrder: Boolean = false
    /**
     * This is assigned in renderButton to the custom button whose key is DUMMY_KEY_LOAD_ORDER. In
     * the normal layout renderButton never runs, so this stays null and the calls renderSaveOrder
     * makes through it do nothing.
     */
    private var loadOrSaveOrderBtn: ImageButtonView? = null
    internal val orderViewModel: OrderViewModel
    internal val payViewModel: SimplePayViewModel
    internal val orderStorageViewModel: OrderStorageViewModel
    internal val buttonPadViewModel: ButtonPadViewModel

    private val walkPosViewModel: WalkPosViewModel

    private val paySubjectViewModel: CustomPaySubjectViewModel
    private val tableViewModel: PlaceTableViewModel
    private lateinit var abcpViewModel: ABCPViewModel
    /**
     * showScanPopup replaces this on each call. Checkout events, walk POS scan results and
     * detaching from the window dismiss it.
     */
    private var popup: CheckoutScannerPopup? = null

    /**
     * These are the START|TOP offsets passed to showAtLocation in showScanPopup. They are public
     * and stay 0 unless set from outside.
     */
    var popupX = 0
    var popupY = 0

    private var queryPayResultDialog: QueryPayResultDialog? = null
    private var queryFacePayResultDialog: QueryFacePayResultDialog? = null
    /**
     * This holds the last non-empty list from paySubjects. An empty or null update keeps the
     * previous list, so the custom buttons are not blanked.
     */
    private var paySubjectLst: List<PaySubjectModel> = emptyList()

    /**
     * These are applied to each new scanner popup before it is shown, and fill the parent by
     * default.
     */
    var popupHeight = ViewGroup.LayoutParams.MATCH_PARENT
    var popupWidth = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * FaceVerifySuccessObserver stores both values before submitting the face code. The success
     * callback of submitFaceQrCode then hands them to the face pay result dialog.
     */
    private var barCode = ""
    private var ftoken = ""

    init {
        attrs?.let {
            // The attributes are resolved against the theme, so a value set through a style is
            // read as well.
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                R.styleable.CheckoutPanel,
                0, 0
            )
            // The finally block recycles the TypedArray even if getInt throws.
            try {
                // Index 0 is the first attribute of the CheckoutPanel styleable, and the default
                // of 0 means the normal layout when the attribute is missing.
                layoutType = typedArray.getInt(0, 0)
            } finally {
                typedArray.recycle()
            }
        }
        // The layout is inflated with attachToRoot set to true. All later findViewById calls
        // depend on this running before init().
        if (layoutType == LAYOUT_TYPE_NORMAL) {
            LayoutInflater.from(context).inflate(
                R.layout.view_place_order_checkout_bar_fast,
                this,
                true
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.view_place_order_checkout_bar_fast_long,
                this,
                true
            )
        }

        // Any other kind of context makes this cast throw ClassCastException while the view is
        // being constructed.
        val activity = context as AppCompatActivity
        // Every view model is fetched with the activity as owner. OrderViewModel,
        // OrderStorageViewModel, CustomPaySubjectViewModel, PlaceTableViewModel and ABCPViewModel
        // come from MdServiceViewModelFactory, and the rest use the default factory.
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        payViewModel = ViewModelProviders.of(activity).get(SimplePayViewModel::class.java)
        orderStorageViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderStorageViewModel::class.java)
        buttonPadViewModel = ViewModelProviders.of(activity).get(ButtonPadViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(activity).get(WalkPosViewModel::class.java)

        paySubjectViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(CustomPaySubjectViewModel::class.java)
        tableViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(PlaceTableViewModel::class.java)
        abcpViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(ABCPViewModel::class.java)

        // init() runs only after every view model field is assigned, because initView and
        // bindModel read them at once.
        init()
    }

    /**
     * The FJZ right is required as well only when the current order is already checked out and
     * fjzValue is true. For example, a checked-out order with fjzValue false needs only
     * PLACEORDER_CHECKOUT_ORDER.
     */
    internal fun getCheckOutRight() = if (orderViewModel.orderValue.isCheckouted &&
        orderViewModel.fjzValue
    ) {
        listOf(RightType.PLACEORDER_FJZ, RightType.PLACEORDER_CHECKOUT_ORDER)
    } else {
        listOf(RightType.PLACEORDER_CHECKOUT_ORDER)
    }

    private fun init() {
        initView()
        bindModel()
    }

    /**
     * Each observer is bound to the activity lifecycle, so LiveData delivers only while the
     * activity is started and drops the observer when it is destroyed. Calling this more than once
     * would add duplicate observers, and only init calls it.
     */
    private fun bindModel() {
        orderViewModel
            .getByWeChatPayCodeMemberLstEvent
            .observe(context as AppCompatActivity, GetByWeChatPayCodeObserver())

        orderStorageViewModel
            .error
            .observe(context as AppCompatActivity, SaveOrderErrorObserver())

        walkPosViewModel
            .payForScanEvent
            .observe(context as AppCompatActivity, WalkPosPayForScanObserver())

        // Only the normal layout has the saved-order badge, so the long layout gets null here and
        // the badge update below is skipped.
        val badge = if (layoutType == LAYOUT_TYPE_NORMAL) {
            findViewById<NotificationBadge>(R.id.nb_pocb_load_order_count)
        } else {
            null
        }
        // In the long layout the load/save key shows the saved count as its content text, so every
        // change of the count re-renders that key.
        orderStorageViewModel
            .savedCount
            .observe(context as AppCompatActivity, DefaultViewModelObserver<Int> {
                badge?.setNumber(it)
                if (layoutType != LAYOUT_TYPE_NORMAL) {
                    renderSaveOrder()
                }
            })

        orderViewModel
            .orderChangedEvent
            .observe(context as AppCompatActivity, OrderObserver())

        // The long layout rebuilds its custom buttons whenever the pay subject list arrives or
        // changes. The normal layout instead ties its fixed load and save buttons to FJZ mode.
        if (layoutType != LAYOUT_TYPE_NORMAL) {
            paySubjectViewModel
                .paySubjects
                .observe(context as AppCompatActivity, PaySubjectObserver())

            paySubjectViewModel
                .paySubjectChangedEvent
                .observe(context as AppCompatActivity, ModifyObserver())
        } else {
            val loadOrderBtn = findViewById<Button>(R.id.btn_pocb_load_order)
            val saveOrderBtn = findViewById<Button>(R.id.btn_pocb_save_order)

            // For example, isFjz true gives renderEnable(false) on both buttons, and false enables
            // them again.
            orderViewModel.isFjz.observe(context as AppCompatActivity, DefaultViewModelObserver<Boolean> {
                loadOrderBtn?.renderEnable(!it)
                saveOrderBtn?.renderEnable(!it)
            })
        }

        // A successful face verification carries bar_code and ftoken, and
        // FaceVerifySuccessObserver submits them as a face payment.
        abcpViewModel
            .showFaceVerifyWithAmountSuccessEvent
            .observe(context as AppCompatActivity, FaceVerifySuccessObserver())

        // Smile events are handled by SmileEventObserver, which opens the face pay result dialog
        // when the capture status arrives.
        smileEventCallback
            .observe(context as AppCompatActivity, SmileEventObserver())
    }

    /**
     * The table variant of the page is used only when the core config exists and isTableSec is
     * true. A null config falls back to the normal menu page.
     */
    private fun initCheckOutMenus() {
        val buttonPadPage = if (Config.getCoreConfig()?.isTableSec == true) {
            ButtonPadPage.forCheckOutTableMenuPadPage(paySubjectLst)
        } else {
            ButtonPadPage.forCheckOutMenuPadPage(paySubjectLst)
        }

        val customButtonLayout: LinearLayout = findViewById(R.id.ll_custom_button)
        // Child i of ll_custom_button is paired with key i of the page, so the number of child
        // views decides how many keys are rendered. Each child must be an ImageButtonView, or the
        // cast throws.
        val buttonCount = customButtonLayout.childCount
        for (i in 0 until buttonCount) {
            val key = buttonPadPage.getKeyAt(i)
            val button = customButtonLayout.getChildAt(i) as ImageButtonView
            renderButton(button, key)
        }
    }

    /**
     * This decides whether the combined key loads or saves, and whether it is enabled. It reads
     * the current order, FJZ mode and the stored orders each time, so it is called after every
     * order change, sync or count update.
     */
    private fun renderSaveOrder() {
        val isFjz = orderViewModel.fjzValue
        val orderModel = orderViewModel.currentOrder
        val noFood = orderModel.foodLst.isEmpty()
        // Both a null list and an empty list count as no saved orders.
        val isSavedOrder = orderStorageViewModel.savedOrders.value.let {
            if (it == null || it.isEmpty()) {
                false
            } else {
                true
            }
        }
        // For example, an order with no food while two orders are stored gives load mode. A
        // completed order with stored orders also gives load mode. An order with food always gives
        // save mode unless it is completed with stored orders.
        isLoadOrder = (noFood && isSavedOrder) || (orderModel.orderStatus == OrderStatus.COMPLETED && isSavedOrder)

        if (isLoadOrder) {
            // In load mode the key is disabled only in FJZ mode.
            loadOrSaveOrderBtn?.setText(R.string.c_place_order_checkout_load_order.not())
            loadOrSaveOrderBtn?.renderEnable(!isFjz)
        } else {
            loadOrSaveOrderBtn?.setText(R.string.c_place_order_checkout_save_order.not())
            // Save mode is disabled in FJZ mode, for a disposed order, for a completed order when
            // nothing is stored, and for an order with status NONE and no food. For example, a
            // NONE order holding one food item in non-FJZ mode can be saved.
            loadOrSaveOrderBtn?.renderEnable(!(isFjz ||
                    orderModel.orderStatus == OrderStatus.DISPOSED ||
                    (orderModel.orderStatus == OrderStatus.COMPLETED && !isSavedOrder) ||
                    (orderModel.orderStatus == OrderStatus.NONE && orderModel.foodLst.isEmpty())))
        }

        // A positive count is formatted into the content text and zero clears it. A null count
        // leaves the previous text in place.
        orderStorageViewModel.savedCount.value?.let {
            if (it > 0) {
                loadOrSaveOrderBtn?.setContentText(R.string.c_place_order_menu_placed_count.not().rem(it))
            } else {
                loadOrSaveOrderBtn?.setContentText("")
            }
        }
    }

    /**
     * A key without a pay subject model gets an empty name, logo 0 and a null tag. Clicking that
     * button therefore does nothing, because onKeyClick(View) ignores non-PaySubjectModel tags.
     */
    private fun renderButton(button: ImageButtonView, key: CustomButtonPadKey) {
        val paySubjectModel = key.paySubjectModel
        val name = paySubjectModel?.subjectName ?: ""

        // This local flag only marks the key as the load/save key. It is separate from the
        // isLoadOrder field that renderSaveOrder sets.
        val isLoadOrder = paySubjectModel?.subjectKey == DUMMY_KEY_LOAD_ORDER
        if (isLoadOrder) {
            loadOrSaveOrderBtn = button
            // The button is remembered before renderSaveOrder runs, so the text and enabled state
            // are applied to this very button.
            renderSaveOrder()
        } else {
            button.setText(name)
            button.setContentText("")
            button.renderEnable(true)
        }

        // On an ABCP POS the scan key takes the face-scan label. The load/save key keeps the text
        // that renderSaveOrder just set, and every other key shows its subject name.
        if (ABCPProvider.isAbcpPos()) {
            if (paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
                button.setText(R.string.c_checkout_page_order_pay_subject_scan_face.not())
            } else if (!isLoadOrder) {
                button.setText(name)
            }
        } else if (!isLoadOrder) {
            button.setText(name)
        }
        button.setImageDrawable(paySubjectModel?.setLogImage() ?: 0)
        button.showDriver()
        // The tag carries the model so the shared click handler can find which subject was
        // pressed.
        button.tag = paySubjectModel

        // The open-cash-box key is guarded by the PLACEORDER_OPEN_CASHBOX right. Every other key
        // accepts only the first click in each 1000 ms window, so a double tap does not start two
        // payments.
        if (paySubjectModel?.subjectKey == DUMMY_KEY_OPEN_CASH_BOX) {
            button.throttleAccessClick(RightType.PLACEORDER_OPEN_CASHBOX, false) { v: View ->
                onKeyClick(v)
            }
        } else {
            button.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                onKeyClick(it)
            }
        }
    }

    /**
     * Views whose tag is not a PaySubjectModel, including untagged ones, are ignored.
     */
    private fun onKeyClick(v: View) {
        val model = v.tag
        if (model is PaySubjectModel) {
            onKeyClick(model)
        }
    }

    /**
     * Only the normal layout wires the fixed load, save, cash, bank-card, scan, member,
     * place-order and cash-box buttons. Both layouts wire the quick-checkout and checkout buttons.
     */
    private fun initView() {
        val isOffline = App.service.config.isOffline
        val isOnline = !isOffline

        if (layoutType == LAYOUT_TYPE_NORMAL) {
            val btnSaveOrder: Button? = findViewById(R.id.btn_pocb_save_order)
            val btnLoadOrder: Button? = findViewById(R.id.btn_pocb_load_order)

            // The save button, the load container and both divider lines show only when the core
            // config exists and isTableSec is false. With a null config, null == false evaluates
            // to false and they are all hidden.
            btnSaveOrder?.visibility =
                    (Config.getCoreConfig()?.isTableSec == false).toShowOrGone()

            findViewById<FrameLayout>(R.id.container_pocb_load_order)?.visibility =
                    (Config.getCoreConfig()?.isTableSec == false).toShowOrGone()

            findViewById<View>(R.id.btn_pocb_save_order_right_line)?.visibility =
                    (Config.getCoreConfig()?.isTableSec == false).toShowOrGone()

            findViewById<View>(R.id.container_pocb_load_order_right_line)?.visibility =
                    (Config.getCoreConfig()?.isTableSec == false).toShowOrGone()

            // The order is stored together with its member before pendingOrder and newOrder run,
            // because newOrder replaces orderValue.
            btnSaveOrder?.setOnClickListener {
                buttonPadViewModel.clearInput()
                orderStorageViewModel.saveOrder(
                    orderViewModel.orderValue,
                    orderViewModel.memberValue
                )
                orderViewModel.orderValue.pendingOrder()
                orderViewModel.newOrder()
            }

            btnLoadOrder?.setOnClickListener {
                buttonPadViewModel.clearInput()
                // When an order is loaded, it is set first, then its member, and then loadOrder is
                // called on it.
                LoadOrderDialog(context, orderStorageViewModel).apply {
                    onOrderLoadListener = object : LoadOrderDialog.OnOrderLoadListener {
                        override fun onLoad(order: Pair<OrderModel, MemberCardLstModel>) {
                            orderViewModel.setOrder(order.first)
                            orderViewModel.member = order.second
                            order.first.loadOrder()
                        }
                    }
                }.show()
            }

            val btnCash: ImageButtonView = findViewById(R.id.btn_pocb_cash)
            // Each enabled state is computed once here from the pay subject info and is not
            // refreshed later by this view.
            btnCash.isEnabled = App.service.basicData.paySubjectInfo.isCashPayActive

            btnCash.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                initCashEvent()
            }

            val btnBankCard: ImageButtonView = findViewById(R.id.btn_pocb_bank_card)
            btnBankCard.isEnabled = App.service.basicData.paySubjectInfo.isBackCardPayActive

            btnBankCard.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                initBankCardEvent()
            }

            val btnScan: ImageButtonView = findViewById(R.id.btn_pocb_scan)
            btnScan.isEnabled = scanEnable()

            // The face-scan label is shown only on an ABCP POS that is online, and otherwise the
            // layout's own text stays.
            if (ABCPProvider.isAbcpPos()) {
                if (isOnLine()) {
                    btnScan.setText(R.string.c_checkout_page_order_pay_subject_scan_face.not())
                }
            }
            btnScan.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                initScanEvent()
            }

            val btnMember: ImageButtonView? = findViewById(R.id.btn_pocb_member)
            if (btnMember != null) {
                // The member button is enabled only when the service is not offline and member
                // payment is active.
                btnMember.isEnabled = isOnline &&
                        App.service.basicData.paySubjectInfo.isMemberPayActive
                btnMember.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                    initMemberEvent(buildMemberPaySubject())
                }
            }

            val btnPlaceOrder: Button = findViewById(R.id.btn_place_order)
            btnPlaceOrder.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                initPlaceOrderEvent()
            }
            // The place-order button shows only when isTableSec is true, which is the opposite of
            // the save and load buttons. A null config hides it.
            btnPlaceOrder.visibility =
                    Config.getCoreConfig()?.isTableSec.let { if (it == null) false else it }.toShowOrGone()

            findViewById<View>(R.id.btn_place_order_line).visibility =
                    Config.getCoreConfig()?.isTableSec.let { if (it == null) false else it }.toShowOrGone()

            // Opening the cash box requires the PLACEORDER_OPEN_CASHBOX right.
            findViewById<ImageButtonView>(R.id.btn_pocb_open_cash_box)?.accessClick(
                RightType.PLACEORDER_OPEN_CASHBOX,
                false
            ) {
                CashBox.open()
            }
        }

        val btnQuickCheckout: ImageButtonView = findViewById(R.id.btn_pocb_quick_checkout)
        btnQuickCheckout.isEnabled = App.service.basicData.paySubjectInfo.isCashPayActive
        // Clicks go to a CheckoutClickConsumer built with this panel, and each 1000 ms window
        // passes only its first click.
        btnQuickCheckout.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(CheckoutClickConsumer<View>(this))

        val btnCheckout: Button = findViewById(R.id.btn_pocb_checkout)
        btnCheckout.clicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
            // This calls initCheckOutEvent without an argument, so the default cash subject is
            // used.
            initCheckOutEvent()
        }
    }

    /**
     * If any food in the current order still needs its quantity confirmed, a notice dialog opens
     * and this returns true, so the caller stops. When the dialog is dismissed, the first such
     * index is posted to foodNeedConfirmNumberEvent. For example, with foods [confirmed,
     * NEED_CONFIRM] the value 1 is posted.
     */
    internal fun isContainsNoConfirmNumberFood(): Boolean {
        var index = orderViewModel.currentOrder.foodLst.indexOfFirst {
            it.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM
        }
        if (index != -1) {
            showNoConfirmFoodNumberDialog {
                orderViewModel.foodNeedConfirmNumberEvent.value = index
            }
        }
        return index != -1
    }

    private fun showNoConfirmFoodNumberDialog(onDismissListener: (() -> Unit)? = null) {
        FoodNeedConfirmNumberNoticeDialog(
            this.context,
            orderViewModel,
            onDismissListener
        ).saveShow()
    }

    /**
     * This syncs the order only when a pay set may be added and the order has food, then
     * re-renders the load/save key from the callback.
     */
    private fun roundOrderPaySet() {
        buttonPadViewModel.clearInput()
        if (orderViewModel.checkOrderAllowAddPaySet() &&
            orderViewModel.checkOrderHasFood()
        ) {
            orderViewModel.updateOrderToServer { renderSaveOrder() }
        }
    }

    /**
     * bulkOperationEvent is set to false before the checks, whether or not they pass. showCash is
     * called outside the updateOrderToServer callback, so it does not wait for that callback.
     */
    private fun cash() {
        buttonPadViewModel.bulkOperationEvent.value = false
        buttonPadViewModel.clearInput()
        if (orderViewModel.checkOrderAllowAddPaySet() &&
            orderViewModel.checkOrderHasFood()
        ) {
            orderViewModel.updateOrderToServer { renderSaveOrder() }
            payViewModel.showCash()
        }
    }

    /**
     * Unlike cash, bulkOperationEvent is set to false only after both checks pass. showBankCard is
     * likewise called outside the sync callback.
     */
    private fun bankCard() {
        buttonPadViewModel.clearInput()
        if (orderViewModel.checkOrderAllowAddPaySet() &&
            orderViewModel.checkOrderHasFood()
        ) {
            orderViewModel.updateOrderToServer { renderSaveOrder() }
            buttonPadViewModel.bulkOperationEvent.value = false
            payViewModel.showBankCard()
        }
    }

    /**
     * The event is posted on the bus first and the activity is started second. The event carries
     * the order, FJZ mode, the pay subject, null, the latest payment-code member list and the
     * current table.
     */
    internal fun openCheckOut(paySubjectModel: PaySubjectModel, order: OrderModel) {
        LiveDataBus.with(PlaceOrderEventKey.TO_CHECKOUT_PAGE).post(
            ToCheckOutPageEvent(
                order,
                orderViewModel.fjzValue,
                paySubjectModel,
                null,
                orderViewModel.getByWeChatPayCodeMemberLstEvent.value,
                orderViewModel.currentTable
            )
        )

        context.startActivity(Intent(context, CheckoutPageActivity::class.java))
    }

    /**
     * The checkout page opens only from the sync callback, using the order that callback receives.
     */
    private fun checkOut(paySubjectModel: PaySubjectModel) {
        buttonPadViewModel.clearInput()
        if (orderViewModel.checkOrderAllowAddPaySet() &&
            orderViewModel.checkOrderHasFood()
        ) {
            orderViewModel.updateOrderToServer() {
                openCheckOut(paySubjectModel, it)
            }
        }
    }

    /**
     * This returns true only when the shop enables the payment-code member query and the order has
     * no card number. For example, a null or "" cardNo with the flag on gives true.
     */
    private fun isGetByWeChatPayCode(): Boolean {
        if (App.service.basicData.shopParam.paymentCodeQueryVip &&
            orderViewModel.orderValue.cardNo.isNullOrEmpty()
        ) {
            return true
        }
        return false
    }

    /**
     * The scanner popup opens only after checkAllowScanPay passes and the order sync calls back.
     */
    private fun onScan() {
        if (orderViewModel.checkAllowScanPay()) {
            orderViewModel.updateOrderToServer { showScanPopup() }
        }
    }

    /**
     * Face verification starts only on an ABCP POS that is online. It is sent the order's unpaid
     * amount and order key.
     */
    private fun initAbcpFace() {
        try {
            if (ABCPProvider.isAbcpPos()) {
                if (isOnLine()) {
                    abcpViewModel.showFaceVerifyWithAmount(
                        orderViewModel.orderValue.totalUnpaidAmount,
                        orderViewModel.orderValue.saasOrderKey
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * A three-second paying toast is shown first. Without the payment-code member query the code
     * is submitted at once. Otherwise the member lookup by code runs first and the code is
     * submitted from its callback.
     */
    private fun initScanSuccessEvent(code: String) {
        abcpViewModel.showToast(R.string.m_place_order_checkout_scan_paying.not(), 3000)
        if (!isGetByWeChatPayCode()) {
            submitQrCode(code, PayType.bar_code)
            return
        }
        orderViewModel.getByWeChatPayCode(code) {
            submitQrCode(code, PayType.bar_code)
        }
    }

    internal fun showScanPopup() {
        try {
            // Every call builds a fresh popup and listener, so the popup field always points at
            // the latest one.
            popup = CheckoutScannerPopup(context)
            popup?.onScanResultListener = object : CheckoutScannerPopup.OnScanResultListener {
                override fun onScanSuccess(code: String) {
                    initScanSuccessEvent(code)
                }

                override fun onRequestQrCode(qrCodeType: QrCodeType) {
                    // Any pending walk POS payment is aborted before a QR code is requested.
                    walkPosViewModel.abortPayment()
                    requestQrCode(qrCodeType)
                }
            }
            popup?.width = popupWidth
            popup?.height = popupHeight

            // Nothing is shown if the activity is finishing. The check comes after the popup is
            // built, but before showAtLocation and any payment request.
            if ((context as FragmentActivity).isFinishing) return

            popup?.showAtLocation(this, Gravity.START or Gravity.TOP, popupX, popupY)

            setAppShowingPopupWindow(popup)
            // toPlainString avoids exponent notation. For example, an amount held as 1E+2 is sent
            // as "100".
            val amount = orderViewModel.currentOrder.totalUnpaidAmount.toPlainString()
            walkPosViewModel.payForScanQrCodeEvent(amount = amount)

            // Dismissing the popup, from the user or from an observer, aborts the walk POS payment
            // and pops the face verify page.
            popup?.setOnDismissListener {
                walkPosViewModel.abortPayment()
                abcpViewModel.popPage(TemplatePosPage.faceVerify)
            }
            initAbcpFace()
        } catch (e: Exception) {

        }
    }

    /**
     * Nothing happens while canSubmitQrCode is false. listenOrderPaidMessage is set before
     * submitting, so a paid message arriving during the request is handled. On success the result
     * dialog is kept so onDetachedFromWindow can dismiss it.
     */
    internal fun submitQrCode(
        code: String,
        payType: PayType = PayType.Other
    ) {
        if (!orderViewModel.canSubmitQrCode) return
        Timber.i("===> 开始扫码支付")
        orderViewModel.listenOrderPaidMessage = true
        orderViewModel.submitQrAuthCode(code, TradeSouceType.SCAN,
            { throwable: Throwable? ->
                handleError(context, throwable)
            },
            { qrCodeModel: QrCodeModel ->
                queryPayResultDialog = QueryPayResultDialog(
                    context,
                    orderViewModel,
                    qrCodeModel.QRCodeType,
                    true,
                    false,
                    payType,
                    code,
                    abcpViewModel
                ).apply {
                    saveShow()
                }
            }
        )
    }

    /**
     * This is the face-pay counterpart of submitQrCode, with TradeSouceType.FACE and the same
     * canSubmitQrCode guard and paid-message flag.
     */
    private fun submitFaceQrCode(code: String) {
        if (!orderViewModel.canSubmitQrCode) return
        orderViewModel.listenOrderPaidMessage = true
        orderViewModel.submitQrAuthCode(code, TradeSouceType.FACE,
            { throwable: Throwable? ->
                Timber.i("===> 人脸支付 失败 ${throwable?.message}")
                handleError(context, throwable)
            },
            {
                Timber.i("===> 人脸支付 成功 开始查询结果")
                // SmileEventObserver sets queryFacePayResultDialog on capture. On success the
                // stored dialog receives the saved barCode and ftoken, and then its result query
                // starts.
                val dialog = queryFacePayResultDialog
                if (dialog != null && !dialog.isShowing) {
                    queryFacePayResultDialog = QueryFacePayResultDialog(
                        context,
                        orderViewModel,
                        abcpViewModel
                    ).apply {
                        saveShow()
                    }
                }
                queryFacePayResultDialog?.initAbcpData(barCode, ftoken)
                queryFacePayResultDialog?.queryPayResult()
            }
        )
    }

    /**
     * Once the QR model arrives, three things happen in order. A result dialog opens, the QR text
     * goes to the walk POS as a URL, and the ABCP display shows the same text with the formatted
     * unpaid amount.
     */
    private fun requestQrCode(qrCodeType: QrCodeType) {
        orderViewModel.queryQrCode(qrCodeType) { qrCodeModel ->
            QueryQrCodeDialog(
                context,
                qrCodeModel,
                orderViewModel,
                walkPosViewModel,
                true,
                abcpViewModel
            ).saveShow()
            walkPosScan(qrCodeModel.QRCodeTxt)
            abcpViewModel.showQrCode(
                context,
                qrCodeModel.QRCodeTxt,
                qrCodeModel.QRCodeType,
                orderViewModel.orderValue.totalUnpaidAmount.formatPrice()
            )
        }
    }

    /**
     * The pay result dialog and the scanner popup are dismissed when the view leaves the window,
     * so neither outlives the panel. Dismissing the popup also fires its abort listener.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (queryPayResultDialog?.isShowing == true) {
            queryPayResultDialog?.dismiss()
        }

        if (popup?.isShowing == true) {
            popup?.dismiss()
        }
    }

    /**
     * When a table name is needed, hasManualInputTableName is set, the dialog opens and this
     * returns true. Callers then skip their own validateRight call, and the action they passed
     * runs from the dialog's confirm listener. When no name is needed, it returns false.
     */
    internal fun needInputTableName(listener: TableInputDialog.OnConfirmListener): Boolean {
        if (orderViewModel.needInputTableName()) {
            orderViewModel.hasManualInputTableName = true
            TableInputDialog(context).apply {
                setOnConfirmListener(NeedInputTableNameListener(this@CheckoutPanel, listener))
            }.show()
            return true
        }

        return false
    }

    /**
     * The unpaid amount is sent as a plain string along with the QR URL.
     */
    private fun walkPosScan(url: String) {
        val amount = orderViewModel.currentOrder.totalUnpaidAmount.toPlainString()
        walkPosViewModel.payForShowQrcode(amount = amount, url = url)
    }

    /**
     * Like every pay event here, this checks unconfirmed food first and stops if a notice opened.
     * Next it either waits for the table-name dialog or validates the checkout rights from
     * getCheckOutRight, and only then runs cash().
     */
    private fun initCashEvent() {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                cash()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { cash() }
        }
    }

    private fun initBankCardEvent() {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                bankCard()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { bankCard() }
        }
    }

    /**
     * In both paths the input is cleared before onScan, so typed digits are not carried into the
     * scan flow.
     */
    private fun initScanEvent() {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                buttonPadViewModel.clearInput()
                onScan()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) {
                buttonPadViewModel.clearInput()
                onScan()
            }
        }
    }

    /**
     * The subject is passed through unchanged, so both the fixed member button and a member key
     * open the checkout page with that model.
     */
    private fun initMemberEvent(paySubjectModel: PaySubjectModel) {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                checkOut(paySubjectModel)
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { checkOut(paySubjectModel) }
        }
    }

    /**
     * Rounding goes through the same gate, but it only syncs the order and does not open any pad
     * or page.
     */
    private fun initRoundEvent() {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                roundOrderPaySet()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { roundOrderPaySet() }
        }
    }


    /**
     * The default argument is evaluated on each call, so calls without an argument get a newly
     * built cash subject.
     */
    private fun initCheckOutEvent(paySubjectModel: PaySubjectModel = buildCashpaySubject()) {
        if (isContainsNoConfirmNumberFood()) {
            return
        }
        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                checkOut(paySubjectModel)
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { checkOut(paySubjectModel) }
        }
    }


    /**
     * After submitting, the view returns to the table screen only in table mode, and only from the
     * submit callback.
     */
    private fun submitOrder() {
        buttonPadViewModel.clearInput()
        orderViewModel.submitOrder() {
            if (Config.getCoreConfig()?.isTableSec == true) {
                tableViewModel.backToTable()
            }
        }
    }

    /**
     * The toast is shown and nothing happens when isContainsNoLDFood returns false. Unlike the pay
     * events, this path does not check for unconfirmed food quantities.
     */
    private fun initPlaceOrderEvent() {
        if (!orderViewModel.isContainsNoLDFood()) {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.m_ovm_order_has_no_pending_or_saved_food
            )
            return
        }

        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                submitOrder()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) { submitOrder() }
        }
    }

    /**
     * This dispatches on subjectKey. Keys that match no known value open the checkout page with
     * that subject. The open-cash-box key needs no right check here, because the button itself was
     * registered through throttleAccessClick.
     */
    private fun onKeyClick(model: PaySubjectModel) {
        val subjectKey = model.subjectKey
        if (subjectKey == PaySubject.Default.Cash.SUBJECT_KEY) {
            initCashEvent()
        } else if (subjectKey == PaySubject.Default.BankCard.SUBJECT_KEY) {
            initBankCardEvent()
        } else if (subjectKey == DUMMY_KEY_SCAN) {
            initScanEvent()
        } else if (subjectKey == DUMMY_KEY_MEMBER) {
            initMemberEvent(model)
        } else if (subjectKey == DUMMY_KEY_ROUNDING) {
            initRoundEvent()
        } else if (subjectKey == DUMMY_KEY_FACE_PAY) {
            initWxFacePay()
        } else if (subjectKey == DUMMY_KEY_SUBMIT_ORDER) {
            initPlaceOrderEvent()
        } else if (subjectKey == DUMMY_KEY_OPEN_CASH_BOX) {
            CashBox.open()
        } else if (subjectKey == DUMMY_KEY_LOAD_ORDER) {
            buttonPadViewModel.clearInput()
            if (isLoadOrder) {
                // A null count is treated as 0, so load mode with nothing stored shows a toast
                // instead of opening an empty dialog.
                if ((orderStorageViewModel.savedCount.value ?: 0) <= 0) {
                    ToastUtil.showNegativeIconToast(
                        context,
                        R.string.m_place_order_checkout_no_saved_order
                    )
                    return
                }
                LoadOrderDialog(context, orderStorageViewModel).apply {
                    onOrderLoadListener = object : LoadOrderDialog.OnOrderLoadListener {
                        override fun onLoad(order: Pair<OrderModel, MemberCardLstModel>) {
                            orderViewModel.setOrder(order.first)
                            orderViewModel.member = order.second
                            order.first.loadOrder()
                        }
                    }
                }.show()
            } else {
                // Saving follows the same order as the normal layout's save button: store, mark
                // pending, then start a new order.
                orderStorageViewModel.saveOrder(
                    orderViewModel.orderValue,
                    orderViewModel.memberValue
                )
                orderViewModel.orderValue.pendingOrder()
                orderViewModel.newOrder()
            }
        } else {
            initCheckOutEvent(model)
        }
    }

    /**
     * The checks run in a fixed order: device model, unpaid amount, unconfirmed food, table name,
     * and then rights. Each failing step returns before the next one runs.
     */
    private fun initWxFacePay() {
        // Any device whose Build.MODEL is not exactly the compared string gets an unsupported
        // toast.
        if (Build.MODEL != "A15") {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.msg_not_support_wxface_pay
            )
            return
        }

        if (!orderViewModel.checkOrderHasUnpaidAmount()) {
            return
        }

        if (isContainsNoConfirmNumberFood()) {
            return
        }

        val needInput = needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
                buttonPadViewModel.clearInput()
                requestWxFacePay()
            }
        })

        if (!needInput) {
            context.validateRight(getCheckOutRight()) {
                buttonPadViewModel.clearInput()
                requestWxFacePay()
            }
        }
    }

    /**
     * Syncs the order to the server only when a pay set may be added and the order has food, then
     * re-renders the save/load button and starts the WeChat face pay for the saved order.
     */
    private fun requestWxFacePay() {
        if (orderViewModel.checkOrderAllowAddPaySet() &&
            orderViewModel.checkOrderHasFood()
        ) {
            // The trailing (it) calls the invoke operator of the new CheckoutPanelWxFacePay object
            // with the order passed to the callback, after renderSaveOrder has run.
            orderViewModel.updateOrderToServer { renderSaveOrder(); CheckoutPanelWxFacePay(this)(it) }
        }
    }

    /**
     * A PreconditionException from saving shows only its message as a toast. Every other error
     * goes to the default ErrorObserver handling.
     */
    inner class SaveOrderErrorObserver : ErrorObserver(context) {
        override fun onChanged(t: Throwable?) {
            if (t is PreconditionException) {
                ToastUtil.showNegativeIconToast(context, t.message)
                return
            }
            super.onChanged(t)
        }
    }

    /**
     * Null and empty lists are ignored. Otherwise the list is stored first, because
     * initCheckOutMenus reads paySubjectLst.
     */
    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {
            if (t == null || t.isEmpty()) return
            paySubjectLst = t
            initCheckOutMenus()
        }
    }

    /**
     * Only a true value rebuilds the buttons, using the stored paySubjectLst. False and null do
     * nothing.
     */
    private inner class ModifyObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            t ?: return
            if (t) {
                initCheckOutMenus()
            }
        }
    }

    /**
     * A non-empty member list starts the member checkout flow with a newly built member subject,
     * while null or empty lists are ignored.
     */
    private inner class GetByWeChatPayCodeObserver : Observer<List<MemberCardLstModel>?> {
        override fun onChanged(t: List<MemberCardLstModel>?) {
            if (t == null || t.isEmpty()) return
            initMemberEvent(buildMemberPaySubject())
        }
    }

    /**
     * A code from the walk POS is handled the same way as a code scanned in the popup, and then
     * the popup is closed. Closing it also fires its abort listener.
     */
    private inner class WalkPosPayForScanObserver : Observer<String> {
        override fun onChanged(t: String?) {
            if (t != null) {
                initScanSuccessEvent(t)
                if (popup?.isShowing == true) {
                    popup?.dismiss()
                }
            }
        }
    }

    /**
     * A CheckoutOrderEvent closes the scanner popup. Every non-null event, including that one,
     * re-renders the load/save key.
     */
    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return
            if (t is CheckoutOrderEvent) {
                if (popup?.isShowing == true) {
                    popup?.dismiss()
                }
            }
            renderSaveOrder()
        }
    }

    /**
     * barCode and ftoken are stored before submitting, because the submit success callback reads
     * them.
     */
    private inner class FaceVerifySuccessObserver : Observer<AbcpShowFaceVerifyModel> {
        override fun onChanged(t: AbcpShowFaceVerifyModel?) {
            if (t != null) {
                barCode = t.bar_code
                ftoken = t.ftoken
                submitFaceQrCode(t.bar_code)
            }
        }
    }

    /**
     * Only the capture status creates a new result dialog, which replaces the stored reference.
     * Every other status is ignored.
     */
    private inner class SmileEventObserver : Observer<String> {
        override fun onChanged(t: String?) {
            if (t == null) return

            context?.let {
                if (t == SmileEvent.STATUS_CAPTURE.value) {
                    queryFacePayResultDialog = QueryFacePayResultDialog(
                        it,
                        orderViewModel,
                        abcpViewModel
                    ).apply {
                        saveShow()
                    }
                }
            }
        }
    }
}
