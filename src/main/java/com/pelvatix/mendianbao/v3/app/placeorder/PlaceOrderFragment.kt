/*
 * Runs the order-taking screen: it inflates one of two layouts, obtains the order, table and
 * button pad view models from the host activity's store and a walk POS view model from its own,
 * and wires their LiveData to observers that update the menu, checkout panel and second screen.
 * Order events flow from OrderViewModel into OrderChangedObserver, which renders each order on the
 * second screen and, after a checkout, opens the cash box, shows change and starts a fresh order.
 * Button pad keys lead to confirm dialogs that run table cancel, split or merge requests.
 * onViewCreated must fetch the view models before init runs, because initView reads the current
 * order and bindModel observes their events.
 */
package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.pickup.PickupActivity
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashCalculateorFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.flash.CheckoutPageFlashSimpleFragment
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.CheckoutPanel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.FoodView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.MenuView
import com.pelvatix.mendianbao.v3.app.placeorder.menu.search.MenuSearchView
import com.pelvatix.mendianbao.v3.app.placeorder.navi.OrderNaviPanel
import com.pelvatix.mendianbao.v3.app.placeorder.scan.FoodAddScanUtil
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.table.TableOperationViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AddFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SubmitOrderEvent
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.isLongScreen
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.appShowingDialog
import com.pelvatix.mendianbao.v3.app.util.appShowingPopupWindow
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import timber.log.Timber

class PlaceOrderFragment : BaseFragment() {


    /**
     * Shared through the activity's store, so backToTable affects whatever else in the activity
     * uses the same instance.
     */
    private lateinit var tableViewModel: PlaceTableViewModel

    /**
     * Constructed directly rather than through ViewModelProviders, so each fragment instance gets
     * its own and nothing else shares it.
     */
    private var operationViewModel = TableOperationViewModel()
    private lateinit var buttonPadViewModel: ButtonPadViewModel
    /**
     * Kept as one instance so the same observer object is handed to keyEvent rather than a new one
     * per call.
     */
    private val buttonPadObserver = ButtonPadObserver()

    private lateinit var orderViewModel: OrderViewModel
    private lateinit var walkPosViewModel: WalkPosViewModel
    private lateinit var foodAddScanUtil: FoodAddScanUtil

    /**
     * Sub type of the order last seen here; updateOrderHead compares against it and scanned foods
     * are checked against it.
     */
    private lateinit var orderSubType: OrderSubType

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both layouts must contain every id looked up later, because most lookups are
        // dereferenced without a null check.
        return when (isLongScreen(activity)) {
            true -> inflater?.inflate(R.layout.fragment_place_order_long, container, false)
            else -> inflater?.inflate(R.layout.fragment_place_order, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so checkout fragments in the same activity see the same order
        // state.
        orderViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory)
            .get(OrderViewModel::class.java)

        // Scoped to this fragment, unlike the other view models.
        walkPosViewModel = ViewModelProviders.of(this, MdServiceViewModelFactory)
            .get(WalkPosViewModel::class.java)

        tableViewModel = ViewModelProviders.of(activity!!, MdServiceViewModelFactory)
            .get(PlaceTableViewModel::class.java)

        buttonPadViewModel =  ViewModelProviders.of(activity!!, MdServiceViewModelFactory)
            .get(ButtonPadViewModel::class.java)
        // Released in onDestroy through onDestroyView.
        foodAddScanUtil = FoodAddScanUtil(context, view)
        init(view)


        // 开启取餐且设置自动加载时，直接进入取餐页面
        if (Config.isPickupEnable && Config.isAutoLoadPickupPage) {
            // Opens the pickup page every time the view is created while both settings are on.
            startActivity(Intent(activity, PickupActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Second screen handling runs only on devices whose model string is exactly "A15";
        // elsewhere onResume does nothing extra.
        if (Build.MODEL == "A15") {
            val pos = App.posManager.pos
            if (pos is HasSecScreen) {
                orderViewModel.stopFaceRecognize(activity)
                val secScreen = pos.secScreen
                // Any HasSecScreen has face recognition stopped, but the screen is only
                // re-initialised when it is a CommonSecScreen that is not currently showing.
                if (secScreen is CommonSecScreen && !secScreen.isShowing()) {
                    orderViewModel.initSecondaryScreen(activity)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not once per fragment.
        TtsEngine.init(activity)
    }

    override fun onStop() {
        super.onStop()
    }

    private fun init(view: View) {
        initView(view)
        bindModel()
    }

    private fun initView(view: View) {
        val anchor = view.findViewById<View>(R.id.view_po_popup_anchor)
        val checkoutPanel = view.findViewById<CheckoutPanel>(R.id.view_po_checkout_panel)
        val foodView = view.findViewById<FoodView>(R.id.view_po_food)
        val bd = anchor.viewTreeObserver
        // Snapshot taken at view creation; later changes arrive through OrderChangedEvent.
        orderSubType = orderViewModel.orderValue.orderSubType
        // Sizes and window positions are zero until the first layout pass, so the popup geometry
        // is copied from the anchor inside this callback.
        bd.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val v =  anchor.viewTreeObserver
                    checkoutPanel.popupHeight = anchor.height
                    checkoutPanel.popupWidth = anchor.width
                    // The food view popup matches the checkout panel's width, not the anchor's.
                    foodView.popupWidth = checkoutPanel.width
                    val location = IntArray(2)
                    // location[0] receives the x and location[1] the y coordinate in window space.
                    anchor.getLocationInWindow(location)
                    checkoutPanel.popupX = location[0]
                    checkoutPanel.popupY = location[1]
                    Timber.v("onGlobalLayout(): ${anchor.height}, ${anchor.width}, ${location[0]}, ${location[1]}")
                    // Fetched again because the observer obtained before layout may no longer be
                    // alive; removing the listener makes the geometry copy run once per view, so
                    // later size changes are not picked up.
                    v.removeOnGlobalLayoutListener(this)
                }
            }
        )

        // Safe call because the search view may be absent; when it hides, focus goes back to the
        // root view passed to initView.
        val msv = this.view!!.findViewById<MenuSearchView>(R.id.msv_search)
        msv?.searchViewIsGoneListener = {
            view?.requestFocus()

        }
    }

    private fun bindModel() {
        // Observers are tied to this fragment's lifecycle and are removed when it is destroyed.
        orderViewModel.orderChangedEvent.observe(this, OrderChangedObserver())
        orderViewModel.loading.observe(this, loadingObserver)
        orderViewModel.error.observe(this, PlaceOrderErrorObserver())
        foodAddScanUtil.foodResultEvent.observe(this, FoodScanResultObserver())

        buttonPadViewModel = ViewModelProviders.of(activity!!)
            .get(ButtonPadViewModel::class.java)
        // Observed with this fragment's lifecycle through a single observer, so keys keep arriving
        // while this fragment is hidden.
        buttonPadViewModel.keyEvent.observe(this, buttonPadObserver)

    }

    /**
     * Rebuilds the menu header only when the sub type actually changes; a run of events for orders
     * with the same sub type leaves the header alone, and the stored value is updated either way.
     */
    private fun updateOrderHead(order: OrderModel) {
        if (orderSubType != order.orderSubType) {
            view!!.findViewById<MenuView>(R.id.mv_pof_menu).updateOrderHeader()
        }
        orderSubType = order.orderSubType
    }

    /**
     * Clears the second screen before shutting its controller down, then releases the scanner
     * helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        SecScreenController.clear()
        SecScreenController.onDestroy()
        foodAddScanUtil.onDestroyView()
    }

    /**
     * Called when the fragment is shown or hidden through fragment transactions rather than
     * destroyed.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            view?.requestFocus()
            // Total price is reset on every show.
            view!!.findViewById<OrderNaviPanel>(R.id.view_po_order_navi).resetTotalPrice()

            // 分类只显示双列的配置改变后，更新菜品分类
            val dishCategoryShowDouble = Config.dishCategoryShowDoubleEnabled
            val menuView = view!!.findViewById<MenuView>(R.id.mv_pof_menu)
            // The menu is rebuilt only when the double-column category setting differs from what
            // the menu was built with, which covers the setting being changed while this screen
            // was hidden.
            if (menuView == null || dishCategoryShowDouble != menuView.isDishCategoryShowDouble) {
                view!!.findViewById<MenuView>(R.id.mv_pof_menu)?.apply {
                    resetView()
                }
            }

        } else {
            // Comparing with true treats a null value as not active, so nothing is written in that
            // case.
            if (buttonPadViewModel.bulkOperationEvent.value == true) {
                buttonPadViewModel.bulkOperationEvent.value = false
            }
            // Dismisses the globally tracked dialog and popup and clears both references so they
            // are not dismissed again later.
            appShowingDialog?.dismiss()
            appShowingPopupWindow?.dismiss()
            appShowingPopupWindow = null
            appShowingDialog = null
        }
    }


    /**
     * 取消并清台
     */
    fun cancelTable() {
        // The callback runs with b true when the request starts, showing the loading dialog, and
        // again when it ends; then an error goes to handleError and success returns to the table
        // view.
        operationViewModel.tableOperationCancelTablerequest(orderViewModel.orderValue.tableName) { b, o, e ->
            if (b == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (e != null) {
                    handleError(context, e)
                } else {
                    tableViewModel.backToTable()
                }
            }
        }
    }

    /**
     * 拆分餐桌
     */
    fun cfxtTable() {
        // Pending items are saved first and the split request runs only in the save callback; with
        // nothing pending the split starts at once.
        if (orderViewModel.orderValue.hasPendingFood) {
            orderViewModel.saveOrder {
                _cfxtTable()
            }
        } else {
            _cfxtTable()
        }
    }

    /**
     * Same callback handling as cancelTable, but for the split request.
     */
    fun _cfxtTable() {
        operationViewModel.tableOperationCFXTTablerequest(orderViewModel.orderValue.tableName) { b, o, e ->
            if (b == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (e != null) {
                    handleError(context, e)
                } else {
                    tableViewModel.backToTable()
                }
            }
        }
    }

    /**
     * 合并餐桌
     */
    fun sccfxtTable() {
        // Unlike the split, the merge request is sent without saving pending items first.
        operationViewModel.tableOperationSCCFXTTablerequest(orderViewModel.orderValue.tableName) { b, o, e ->
            if (b == true) {
                loadingDialog.show()
            } else {
                loadingDialog.dismiss()
                if (e != null) {
                    handleError(context, e)
                } else {
                    tableViewModel.backToTable()
                }
            }
        }
    }

    inner class FoodScanResultObserver : Observer<FoodModel> {
        /**
         * A scanned food is added through the same path as tapping it in the menu, but only when
         * it is allowed for the current sub type; otherwise a toast names the sub type and the
         * food.
         */
        override fun onChanged(t: FoodModel?) {
            if (t == null) {
                return
            }
            if (foodAddScanUtil.foodCanAdd(orderSubType, t)) {
                val menuView = view!!.findViewById<MenuView>(R.id.mv_pof_menu)
                menuView?.onFoodClick(t)
            } else {
                ToastUtil.showNegativeIconToast(
                    activity,
                    String.format(
                        not(R.string.m_place_order_scan_food_order_subtype_no_match),
                        orderSubType.getName(context),
                        t.foodName
                    )
                )
            }
        }
    }

    inner class OrderChangedObserver : Observer<OrderChangedEvent> {
        /**
         * Every event first renders its order on the second screen and refreshes the header before
         * any event-specific handling.
         */
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) {
                return
            }
            SecScreenController.renderOrder(t.order)
            updateOrderHead(t.order)

            when (t) {
                is SubmitOrderEvent -> {
                    // Assumes the host is HomeActivity. Returning here exits onChanged entirely,
                    // so the new-order step at the end is skipped too while the flash calculator
                    // checkout page is current.
                    if ((activity as HomeActivity).currentFragment is CheckoutPageFlashCalculateorFragment) {
                        return
                    }
                    ToastUtil.showPositiveIconToast(
                        context,
                        R.string.m_place_order_submit_success
                    )
                }
                is CheckoutOrderEvent -> {
                    if ((activity as HomeActivity).currentFragment is CheckoutPageFlashCalculateorFragment) {
                        return
                    }

                    // Runs before the cash box and change tips, so it sees the checked-out order.
                    walkPosViewModel.walkPosScanSuccess(t.order)

                    // The cash box opens if any payment line uses the cash subject key; an empty
                    // payment list leaves it closed.
                    val hasCash = t.order.payLst.any {
                        it.paySubjectKey == PaySubject.Default.Cash.SUBJECT_KEY
                    }
                    if (hasCash) {
                        CashBox.open(false)
                    }


                    // 显示找零提示
                    orderViewModel.showChangeTips(activity, t.order)

                    val coreConfig = Config.coreConfig
                    // 返回桌台
                    if (coreConfig?.isTableSec == true) {
                        tableViewModel.backToTable()
                    }
                    // References are cleared without dismissing, unlike in onHiddenChanged.
                    appShowingDialog = null
                    appShowingPopupWindow = null

                    // A new order is started only when showUpOrder is off and this screen is
                    // visible.
                    if (!Config.showUpOrder && !isHidden) {
                        orderViewModel.newOrder()
                    }
                }
                is AddFoodEvent -> {
                    SecScreenController.hideMemberInfo()
                }
                else -> {}
            }
            // && binds tighter than ||, so this holds for every checkout event, or for any other
            // event whose order is checked out while fjzValue is false; for example a submit event
            // carrying a checked-out order with fjzValue false still puts a fresh order on the
            // second screen.
            if (t is CheckoutOrderEvent || t.order.isCheckouted && !orderViewModel.fjzValue) {
                orderViewModel.buildNewOrder().let {
                    SecScreenController.renderOrder(it)
                }
            }
        }
    }

    inner class PlaceOrderErrorObserver : Observer<Throwable> {
        /**
         * Errors are dropped while either flash checkout page is current, since those returns
         * happen before any toast or handler.
         */
        override fun onChanged(t: Throwable?) {
            if (t == null) {
                return
            }

            if ((activity as HomeActivity).currentFragment is CheckoutPageFlashCalculateorFragment) {
                return
            }

            if ((activity as HomeActivity).currentFragment is CheckoutPageFlashSimpleFragment) {
                return
            }

            when {
                // Only precondition failures below WARNING become a plain toast, using an empty
                // text when the message is null; WARNING and above, and all other errors, go to
                // handleError.
                t is PreconditionException && t.level < PreconditionException.Level.WARNING -> ToastUtil
                    .showNegativeIconToast(context, t.message ?: "")
                else -> handleError(context, t)
            }
        }
    }

    /**
     * Only the cancel-table and cut-table keys are handled; every other key is ignored here.
     */
    private inner class ButtonPadObserver : Observer<ButtonPadKey> {
        override fun onChanged(t: ButtonPadKey?) {
            if (t == null) {
                return
            }
            when (t) {
            // 取消并清台操作
                ButtonPadKey.BUTTON_COMMON_CANCEL_TABLE -> {
                    // The table is cancelled only after the user confirms; onConfirm closes the
                    // dialog first.
                    MessageDialog(context,
                            resources.getString(R.string.c_home_auth_time_out_info),
                            resources.getString(R.string.c_place_order_cancel_table_tip),
                            onConfirm = {
                                it.dismiss()
                                cancelTable() //取消并清台
                            },
                            isReverse = true
                        ).saveShow()
                }
            // 拆分餐桌/合并餐桌操作
                ButtonPadKey.BUTTON_COMMON_CUT_TABLE -> {
                // 找不到当前餐桌时按拆分餐桌处理
                    if (orderViewModel.currentTable == null) {
                        // With no current table the key is treated as a split.
                        MessageDialog(context,
                            resources.getString(R.string.c_home_auth_time_out_info),
                            resources.getString(R.string.c_place_order_chaifen_table_tip),
                            onConfirm = {
                                it.dismiss()
                                cfxtTable() //拆分餐桌
                            },
                            isReverse = true
                        ).saveShow()
                    } else {
                        // A table with childTableIndex 0 is offered a split, and any other index
                        // is offered a merge; inside onConfirm, it refers to the dialog, not the
                        // table.
                        orderViewModel.currentTable?.let {
                            // 可以拆分餐桌
                            if (it.childTableIndex == 0) {
                                MessageDialog(context,
                                    resources.getString(R.string.c_home_auth_time_out_info),
                                    resources.getString(R.string.c_place_order_chaifen_table_tip),
                                    onConfirm = {
                                        it.dismiss()
                                        cfxtTable() //拆分餐桌
                                    },
                                    isReverse = true
                                ).saveShow()
                                // 可以合并餐桌
                            } else {
                                MessageDialog(context,
                                    resources.getString(R.string.c_home_auth_time_out_info),
                                    resources.getString(R.string.c_place_order_cancel_chaifen_table_tip),
                                    onConfirm = {
                                        it.dismiss()
                                        sccfxtTable() //合并餐桌
                                    },
                                    isReverse = true
                                ).saveShow()

                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * Takes no arguments and puts nothing in the fragment's arguments.
         */
        fun newInstance(): PlaceOrderFragment {
            return PlaceOrderFragment()
        }
    }
}
