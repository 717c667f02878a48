/*
 * Provides the place-order navigation panel, which shows the current order total and holds buttons
 * for undo, clear, previous/next order, order note and back to table. The constructor inflates the
 * layout and fetches six view models scoped to the hosting activity. It then calls init, which
 * wires click listeners, LiveData observers and a settings watcher, in that order. Order change
 * events update the amount and the navigation history, pay-subject changes toggle the undo button,
 * and the isFjz flag disables navigation and clearing. The context must be an AppCompatActivity
 * because several steps cast it.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.navi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.detail.OrderRemarkDialog
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ShowUnpaidPageEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

/**
 * Passing any context that is not an AppCompatActivity fails with a ClassCastException in the init
 * block and in bindModel.
 */
class OrderNaviPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FilterEnterFrameLayout(context, attrs) {
    /**
     * The view models come from ViewModelProviders.of(activity), so these instances are shared
     * with every other view and fragment that asks the same activity for the same class.
     */
    private val orderViewModel: OrderViewModel
    private var tableViewModel: PlaceTableViewModel
    private val payViewModel: SimplePayViewModel
    private val orderNaviViewModel: OrderNaviViewModel
    private val walkPosViewModel: WalkPosViewModel
    private val buttonPadViewModel: ButtonPadViewModel

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_order_navi, this, true)
        // The cast here smart-casts context for the following lines. OrderViewModel,
        // PlaceTableViewModel, OrderNaviViewModel and WalkPosViewModel use
        // MdServiceViewModelFactory, while SimplePayViewModel and ButtonPadViewModel use the
        // default factory.
        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        tableViewModel = ViewModelProviders.of(context, MdServiceViewModelFactory).get(PlaceTableViewModel::class.java)
        payViewModel = ViewModelProviders.of(context).get(SimplePayViewModel::class.java)
        orderNaviViewModel= ViewModelProviders.of(context, MdServiceViewModelFactory).get(OrderNaviViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(context, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        buttonPadViewModel = ViewModelProviders.of(context).get(ButtonPadViewModel::class.java)
        // Runs only after every view-model property is assigned, because the listeners and
        // observers read them.
        init()
    }

    /**
     * Listeners come first, then the LiveData observers, then the settings watcher; registering an
     * observer may deliver a current value at once, and that value touches views the layout
     * inflation already created.
     */
    private fun init() {
        initView()
        bindModel()
        addWatcher()
    }

    private fun initView() {
        // The label and the amount that updateAmount writes follow the same flag: the unpaid total
        // when true, the full food total otherwise.
        findViewById<TextView>(R.id.tv_poon_total_label).text = if (Config.placeOrderShowRealPriceEnable)
            not(R.string.c_place_order_navi_unpaid_total)
        else
            not(R.string.c_place_order_navi_total)

        // Removes the last cash or back-card pay subject; this button's visibility is driven by
        // PaySubjectObserver and by CheckoutOrderEvent.
        findViewById<Button>(R.id.btn_poon_undo).setOnClickListener { _ ->
            orderViewModel.deleteLastCashOrBackCardPaySubject()
        }
        findViewById<Button>(R.id.btn_poon_clear).setOnClickListener { _ ->
            clearFood()
        }
        findViewById<Button>(R.id.btn_poon_previous_order).setOnClickListener { _ ->
            val updatedOrder = orderNaviViewModel.getPreviousOrder() ?: return@setOnClickListener

            // Clears any pending keypad input before the order is swapped, so digits typed for one
            // order are not applied to the next.
            buttonPadViewModel.clearInput()
            orderViewModel.setOrder(updatedOrder, payLimitEvent = ::ShowUnpaidPageEvent)
        }
        findViewById<Button>(R.id.btn_poon_next_order).setOnClickListener { _ ->
            val updatedOrder = orderNaviViewModel.getNextOrder() ?: return@setOnClickListener

            buttonPadViewModel.clearInput()
            orderViewModel.setOrder(updatedOrder, payLimitEvent = ::ShowUnpaidPageEvent)
        }
        findViewById<Button>(R.id.btn_poon_order_note).setOnClickListener { _ ->
            OrderRemarkDialog(context, orderViewModel.orderValue) { remark ->
                orderViewModel.setAllFoodRemark(remark)
            }.saveShow()
        }
        // A null coreConfig counts as false: the panel then shows previous/next order navigation
        // instead of the back-to-table button.
        if (Config.coreConfig?.isTableSec == true){
            findViewById<Button>(R.id.btn_back_to_table).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.pre_and_next_order).visibility = View.GONE
        }else{
            findViewById<Button>(R.id.btn_back_to_table).visibility = View.GONE
            findViewById<LinearLayout>(R.id.pre_and_next_order).visibility = View.VISIBLE
        }
        // This observer covers only the back-to-table button; FjzObserver, registered in
        // bindModel, handles previous, next and clear.
        orderViewModel.isFjz.observe(context as AppCompatActivity, DefaultViewModelObserver ({ bol->
            findViewById<Button>(R.id.btn_back_to_table)?.isEnabled = !bol
        }))
        findViewById<Button>(R.id.btn_back_to_table).setOnClickListener {
            // With pending food the user must choose: positive saves the order, then returns to
            // the table, and negative returns without saving.
            if (orderViewModel.orderValue.hasPendingFood){
                MessageDialog(
                    context,
                    not(R.string.c_table_back_to_table),
                    not(R.string.c_table_back_to_table_confirm),
                    onPositiveClick = {
                        orderViewModel.saveOrder(null)
                        it.dismiss()
                        tableViewModel.backToTable()
                    },
                    onNegativeClick = {
                        it.dismiss()
                        tableViewModel.backToTable()
                    },
                    showNegativeButton = true
                ).saveShow()
            }else{
                // Without pending food the order is saved silently unless it is already DISPOSED
                // or COMPLETED, then the table screen is shown.
                if (orderViewModel.orderValue.orderStatus != OrderStatus.DISPOSED && orderViewModel.orderValue.orderStatus!= OrderStatus.COMPLETED){
                    orderViewModel.saveOrder(null)
                }
                tableViewModel.backToTable()
            }
        }
    }

    /**
     * Each observer is tied to the activity's lifecycle, so delivery stops when the activity is
     * destroyed and it is not unregistered here.
     */
    private fun bindModel() {
        val activity = context as AppCompatActivity
        orderViewModel.orderChangedEvent.observe(activity, OrderObserver())
        orderViewModel.isFjz.observe(activity, FjzObserver())
        payViewModel.paySubject.observe(activity, PaySubjectObserver())
        orderNaviViewModel.error.observe(activity, OrderNaviErrorObserver())
    }

    private fun addWatcher() {
        // The local copy lets the when branch smart-cast to SettingsWatcher; a context that does
        // not implement it gets no watcher.
        val context = context
        when (context) {
            is SettingsWatcher -> {
                // When the amount-unit setting changes, the second screen and this panel's amount
                // are both re-rendered from the current order.
                context.observe(SettingsType.COMMON_AMOUNT_UNIT_ENABLE) {
                    SecScreenController.renderOrder(orderViewModel.currentOrder)
                    updateAmount(orderViewModel.currentOrder)
                }
            }
        }
    }

    /**
     * The paths run in order. Offline, or with no payments and no food other than pending or saved
     * items, the order is cleared directly. Otherwise the order must pass checkOrderCanModify.
     * Table mode then clears without asking, and every other case asks whether to dispose the
     * order or only clear its food.
     */
    private fun clearFood() {
        val offline = App.service.config.isOffline
        val order = orderViewModel.orderValue

        // Without payments (or offline) and with only pending or saved foods the order is cleared directly
        if (offline || order.payLst.isEmpty()) {
            val lst = order.foodLst
            // True when at least one food is neither pending nor saved. An empty food list gives
            // false, so an empty order takes the direct-clear path.
            val lstZero = lst.any { !it.isPendingOrSavedFood() }

            if (!lstZero) {
                orderViewModel.clearFood()
                walkPosViewModel.walkPosPayEnd()
                return
            }
        }
        // The shortcut above is skipped for an order with payments while online, or for one
        // holding other food; such an order stops here if it cannot be modified.
        if (!orderViewModel.checkOrderCanModify()) {
            return
        }
        if (Config.coreConfig?.isTableSec == true) {
            orderViewModel.clearFood()
            walkPosViewModel.walkPosPayEnd()
            return
        }
        MessageDialog(
            context,
            not(R.string.c_place_order_navi_force_clear),
            not(R.string.m_place_order_navi_force_clear_tips),
            onPositiveClick = {
                it.dismiss()
                context.validateRight(RightType.BILL_ORDER_DISPOSE) {
                    // Disposal runs only after the BILL_ORDER_DISPOSE right is validated. Its
                    // callback hides the pay list, starts a new order and ends the walk-pos
                    // payment, and the negative button only removes food.
                    orderViewModel.disposeOrder { _ ->
                        payViewModel.hide()
                        orderViewModel.newOrder()
                        walkPosViewModel.walkPosPayEnd()
                    }
                }
            },
            onNegativeClick = {
                it.dismiss()
                orderViewModel.clearFood()
            },
            showNegativeButton = true
        ).saveShow()
    }

    /**
     * Rewrites the label and total only when the label text differs from the one the current
     * config flag expects. For example, if the label reads the plain total and
     * placeOrderShowRealPriceEnable is now true, it switches to the unpaid label and the unpaid
     * amount. This always uses the format with a unit and ignores showAmountUnit.
     */
    fun resetTotalPrice() {
        if (Config.placeOrderShowRealPriceEnable) {
            if (findViewById<TextView>(R.id.tv_poon_total_label).text != not(R.string.c_place_order_navi_unpaid_total)) {
                findViewById<TextView>(R.id.tv_poon_total_label).text =
                    not(R.string.c_place_order_navi_unpaid_total)
                findViewById<TextView>(R.id.tv_poon_total).text =
                    not(R.string.c_place_order_navi_amount).format(
                        App.currentSymbol,
                        stripTrailingZeros(orderViewModel.currentOrder.totalUnpaidAmount),
                        orderViewModel.currentOrder.totalNeedSubmittedFoodCount.stripTrailingZeros(
                            3
                        )
                    )
            }
        }
        if (!Config.placeOrderShowRealPriceEnable) {
            if (findViewById<TextView>(R.id.tv_poon_total_label).text != not(R.string.c_place_order_navi_total)) {
                findViewById<TextView>(R.id.tv_poon_total_label).text =
                    not(R.string.c_place_order_navi_total)
                findViewById<TextView>(R.id.tv_poon_total).text =
                    not(R.string.c_place_order_navi_amount).format(
                        App.currentSymbol,
                        stripTrailingZeros(orderViewModel.currentOrder.totalFoodPayPriceReal),
                        orderViewModel.currentOrder.totalNeedSubmittedFoodCount.stripTrailingZeros(
                            3
                        )
                    )
            }
        }
    }

    private fun updateAmount(order: OrderModel) {
        // Without the amount unit, count becomes an empty string. String.format ignores arguments
        // its pattern does not reference, so passing it stays harmless for the no-unit format.
        val amountRes = if (Config.showAmountUnit) {
            R.string.c_place_order_navi_amount
        } else {
            R.string.c_place_order_navi_amount_no_unit
        }
        val count = if (Config.showAmountUnit) {
            order.totalNeedSubmittedFoodCount.stripTrailingZeros(3)
        } else {
            ""
        }
        // The safe call skips the update if the view cannot be found.
        findViewById<TextView>(R.id.tv_poon_total)?.text =
            if (Config.placeOrderShowRealPriceEnable) {
                not(amountRes)
                    .format(App.currentSymbol, stripTrailingZeros(order.totalUnpaidAmount), count)
            } else {
                not(amountRes)
                    .format(
                        App.currentSymbol,
                        stripTrailingZeros(order.totalFoodPayPriceReal),
                        count
                    )
            }
    }

    /**
     * A null error is ignored, and an error without a message shows a toast with empty text.
     */
    inner class OrderNaviErrorObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            if (t == null) return

            ToastUtil.showNegativeIconToast(context, t.message ?: "")
        }

    }

    /**
     * Every order event refreshes the amount first, then the event's subtype decides how the
     * navigation history changes.
     */
    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) return

            updateAmount(t.order)

            when (t) {
                is CheckoutOrderEvent -> {
                    // A checked-out order joins the previous/next history, and undo is hidden
                    // because the payment can no longer be rolled back here.
                    orderNaviViewModel.addOrder(t.order)
                    findViewById<Button>(R.id.btn_poon_undo).visibility = View.GONE
                }
                is NewOrderEvent -> {
                    // A new order moves the navigation cursor back to its starting point, so
                    // previous/next begins again from the newest entry.
                    orderNaviViewModel.resetPosition()
                }
                else -> {}
            }
        }
    }

    private inner class  PaySubjectObserver : Observer<SimplePayViewModel.PaySubject> {
        override fun onChanged(t: SimplePayViewModel.PaySubject?) {
            if (t == null) {
                return
            }
            // Undo is visible only while some pay subject other than NONE is active.
            when (t) {
                SimplePayViewModel.PaySubject.NONE -> {
                    findViewById<Button>(R.id.btn_poon_undo).visibility = View.GONE
                }
                else -> {
                    findViewById<Button>(R.id.btn_poon_undo).visibility = View.VISIBLE
                }
            }
        }
    }

    private inner class FjzObserver : Observer<Boolean> {
        /**
         * A null value leaves the buttons unchanged. When the flag is true, previous, next and
         * clear are disabled, and false enables them again.
         */
        override fun onChanged(t: Boolean?) {
            if (t == null) {
                return
            }
            findViewById<Button>(R.id.btn_poon_previous_order).isEnabled = !t
            findViewById<Button>(R.id.btn_poon_next_order).isEnabled = !t
            findViewById<Button>(R.id.btn_poon_clear).isEnabled = !t

        }
    }
}
