/*
 * Shows the current order's header and food list, and turns button-pad keys into operations on
 * either the selected food or, in bulk mode, every food marked bulkChoose. Construction inflates
 * the layout, fetches view models scoped to the host activity and subscribes to their LiveData
 * streams. Whenever OrderViewModel emits an order change event, the header and list are rendered
 * again and the selected food is pushed back into the view model. The selection is an index kept
 * in the adapter and resolved against the foods snapshot. Bulk mode is driven by
 * ButtonPadViewModel.bulkOperationEvent and mirrored into isBulkOperation.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.MergedFoodDetailsDialog
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.RequirementViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AddFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.BulkSaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.FoodChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderSwapEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.RejectFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllFoodAllowUrging
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowCopy
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowModifyQuantity
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowUrging
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowUpdateOrderHead
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodSoldout
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.saveShow
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.scale.PeelStyle

import java.math.BigDecimal

import timber.log.Timber

class OrderDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FilterEnterFrameLayout(context, attrs) {
    
    /**
     * The adapter holds the list selection (selectedPosition), the bulk-mode flag and its own
     * foods reference, which renderOrder keeps pointing at the same list as foods.
     */
    private val adapter = OrderFoodAdapter()
    /**
     * Snapshot of the last rendered order's foodLst; selection indexes are checked against its
     * size before use, so an empty list yields no selection.
     */
    private var foods: List<OrderFoodModel> = emptyList()
    
    /**
     * Built only when the merge key is first pressed, then reused; it is sized to the full screen
     * width and height and can be dismissed by the user.
     */
    private val mergeFoodDetailsDialog: MergedFoodDetailsDialog by lazy {
        MergedFoodDetailsDialog(context).apply {
            window?.setLayout(
                context.resources.displayMetrics.widthPixels,
                context.resources.displayMetrics.heightPixels
            )
            setCancelable(true)
        }
    }
    
    /**
     * The view model fields are shared with other views in the same activity, because
     * ViewModelProviders returns one instance per activity and class.
     */
    internal val orderViewModel: OrderViewModel
    private val payViewModel: SimplePayViewModel
    private val buttonPadViewModel: ButtonPadViewModel
    private val requirementViewModel: RequirementViewModel
    private val printerViewModel: PrinterViewModel
    private val walkPosViewModel: WalkPosViewModel
    private val homeViewModel: HomeViewModel
    
    /**
     * Mirrors the last non-null bulkOperationEvent value; it decides whether reject, urge and hold
     * act on the selected food or on every food marked for the bulk action.
     */
    private var isBulkOperation = false
    
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_place_order_order_detail,
            this,
            true
        )
        
        // The context must be an AppCompatActivity, or this cast throws. Only OrderViewModel is
        // built through MdServiceViewModelFactory; the others use the default factory.
        orderViewModel = ViewModelProviders.of((context as AppCompatActivity), MdServiceViewModelFactory)
                .get(OrderViewModel::class.java)
        payViewModel = ViewModelProviders.of(context).get(SimplePayViewModel::class.java)
        buttonPadViewModel = ViewModelProviders.of(context).get(ButtonPadViewModel::class.java)
        requirementViewModel = ViewModelProviders.of(context).get(RequirementViewModel::class.java)
        printerViewModel = ViewModelProviders.of(context).get(PrinterViewModel::class.java)
        walkPosViewModel = ViewModelProviders.of(context).get(WalkPosViewModel::class.java)
        
        homeViewModel = ViewModelProviders.of(context).get(HomeViewModel::class.java)
        
        // This runs last because initView needs the inflated layout and bindModel needs the view
        // model fields already assigned.
        init()
    }
    
    private fun init() {
        initView()
        bindModel()
        addWatcher()
    }
    
    private fun initView() {
        findViewById<ImageButton>(R.id.btn_pood_modify_order_header)
                .setOnClickListener { updateOrderHead() }
        // The scale readout is shown only while ScaleManager reports the scale as enabled;
        // addWatcher repeats this check when that setting changes.
        findViewById<ScaleDisplayView>(R.id.vg_pood_scale_diaplay)?.apply {
            visibility = ScaleManager.getInstance().isEnabled.toShowOrGone()
        }
        // Tapping a row hides the pay panel and publishes the newly selected food to the order
        // view model.
        adapter.mOnPositionClickListener = object : OnPositionClickListener {
            override fun onPositionClick(position: Int) {
                payViewModel.hide()
                renderSelectedFood()
            }
        }
        with(findViewById<RecyclerView>(R.id.rv_pood_food_list)) {
            adapter = this@OrderDetailView.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Change animations are turned off so that notifyItemChanged on a single food redraws
            // it in place without a cross-fade. The cast holds for RecyclerView's default
            // animator.
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }
    
    private fun bindModel() {
        (context as AppCompatActivity).run {
            // All observers use the activity as lifecycle owner, so updates arrive only while the
            // activity is started and the observers are removed when it is destroyed.
            orderViewModel.orderChangedEvent.observe(this, OrderObserver())
            buttonPadViewModel.keyEvent.observe(this, ButtonPadObserver())
            buttonPadViewModel.input.observe(this, QuantityInputObserver())
            requirementViewModel.requirement.observe(this, RequirementObserver())
            buttonPadViewModel.bulkOperationEvent.observe(this, BulkOperationObserver())
            orderViewModel.foodNeedConfirmNumberEvent.observe(this, FoodNeedConfirmNumberObserver())
        }
    }
    
    private fun addWatcher() {
        // Only a host that implements SettingsWatcher can announce settings changes; for any other
        // host the scale visibility stays as initView set it.
        if (context is SettingsWatcher) {
            (context as SettingsWatcher).observe(SettingsType.SCALE_ENABLE) {
                findViewById<ScaleDisplayView>(R.id.vg_pood_scale_diaplay)?.apply {
                    visibility = ScaleManager.getInstance().isEnabled.toShowOrGone()
                }
            }
        }
    }
    
    internal fun freeFood() {
        foodOperation {
            FreeFoodHandler(this@OrderDetailView)(it)
        }
    }
    
    private fun rejectFood() {
        // In bulk mode the rejection gets every food marked for the bulk action; otherwise it gets
        // only the selected food.
        if (isBulkOperation) {
            bulkFoodOperation {
                RejectFoodsAction(this@OrderDetailView)(it)
            }
        } else {
            foodOperation {
                RejectFoodAction(this@OrderDetailView)(it)
            }
        }
    }
    
    
    internal fun modifyFoodPrice() {
        foodOperation {
            ModifyFoodPriceAction(this@OrderDetailView)(it)
        }
    }
    
    private fun modifyFoodQuantity() {
        foodOperation {
            ModifyFoodQuantityAction(this@OrderDetailView)(it)
        }
    }
    
    /**
     * Adds or removes exactly one unit. Submitted foods are refused with a toast, then the view
     * model's quantity rule is checked. On increase, only the extra one unit is passed to the
     * sold-out check. Example: foodNumber 2.5 plus one becomes 3.5. Decreasing 1 gives 0, which is
     * refused with the zero-quantity toast instead of removing the food.
     */
    private fun modifyFoodQuantityByOne(increase: Boolean) {
        foodOperation {
            if (it.isSubmitted) {
                ToastUtil.showNegativeIconToast(
                    context,
                    R.string.m_ovm_operation_not_allowed_on_submitted_food
                )
                return@foodOperation
            }
            if (!orderViewModel.checkFoodAllowModifyQuantity(it)) return@foodOperation
            if (increase && !orderViewModel.checkFoodSoldout(it.foodKey, it.unitKey, BigDecimal.ONE)) return@foodOperation
            
            // BigDecimal arithmetic keeps fractional quantities such as weighed foods exact.
            val quantity =
                    (if (increase) it.foodNumber.plus(BigDecimal.ONE) else it.foodNumber.minus(BigDecimal.ONE))
            
            if (quantity > BigDecimal.ZERO) {
                orderViewModel.modifyFoodQuantity(it, quantity, false)
            } else {
                ToastUtil.showNegativeIconToast(
                    context,
                    R.string.m_place_order_detail_food_quantity_cannot_be_zero
                )
            }
        }
    }
    
    /**
     * In bulk mode every marked food must pass checkAllFoodAllowUrging before one bulk call is
     * made. In single mode only the selected food is checked and urged.
     */
    private fun urgingFood() {
        if (isBulkOperation) {
            bulkFoodOperation {
                if (!orderViewModel.checkAllFoodAllowUrging(it)) return@bulkFoodOperation
                orderViewModel.bulkUrgingFood(it)
            }
        } else {
            foodOperation {
                if (!orderViewModel.checkFoodAllowUrging(it)) return@foodOperation
                orderViewModel.urgingFood(it)
            }
        }
    }
    
    private fun holdFood() {
        if (isBulkOperation) {
            bulkFoodOperation {
                orderViewModel.bulkHoldFood(it)
            }
        } else {
            foodOperation {
                orderViewModel.holdFood(it)
            }
        }
    }
    
    private fun serveFood() {
        foodOperation {
            orderViewModel.serveFood(it)
        }
    }
    
    private fun addRequirement(requirement: OrderNoteModel) {
        foodOperation {
            orderViewModel.addRequirement(it, requirement)
        }
    }
    
    /**
     * Works as a toggle on the pack text in the food's remark. If the text is present, it is
     * removed from the remark in place and the whole list is redrawn. If it is absent, it is added
     * through the view model as a FLAVOR requirement.
     */
    private fun packFood() {
        foodOperation {
            val packText = context.getString(R.string.c_place_order_detail_food_pack)
            if (it.foodRemark.contains(packText)) {
                it.foodRemark = it.foodRemark.replace(packText, "")
                adapter.notifyDataSetChanged()
            } else {
                orderViewModel.addRequirement(
                    it,
                    OrderNoteModel(
                        notesName = context.getString(R.string.c_place_order_detail_food_pack),
                        notesType = OrderNoteType.FLAVOR
                    )
                )
            }
        }
    }
    
    internal fun updateOrderHead() {
        if (!orderViewModel.checkAllowUpdateOrderHead()) return
        // The dialog receives the current order and the fjzValue flag; an edited order comes back
        // through onOrderUpdateListener and is passed to setOrder with an empty callback.
        val dialog =
                ModifyOrderHeaderDialog(context, orderViewModel.orderValue, false, orderViewModel.fjzValue).apply {
                    onOrderUpdateListener = { order ->
                        orderViewModel.setOrder(
                            order,
                            callback = { }
                        )
                    }
                }
        dialog.saveShow()
    }
    
    private fun printDetail() {
        if (!orderViewModel.checkOrderCanModify()) return
        orderViewModel.printDetail()
    }
    
    internal fun appendOrder() {
        orderViewModel.appendOrder()
    }
    
    internal fun kitchenPrintFood() {
        foodOperation {
            if (!orderViewModel.checkOrderCanModify()) return@foodOperation
            orderViewModel.kitchenPrintFood(it)
        }
    }
    
    /**
     * Returns the raw adapter index together with the food at that index. The food is null when
     * the index is outside foods, for example -1, or a stale position after the list shrank.
     */
    private fun getSelectedFood(): Pair<Int, OrderFoodModel?> {
        val index = adapter.selectedPosition
        val selectedFood: OrderFoodModel? = if (index in 0 until foods.size) foods[index] else null
        return index to selectedFood
    }
    
    /**
     * This is the common gate for single-food actions: the action runs only with a selected food,
     * and otherwise a no-food-selected toast is shown.
     */
    private fun foodOperation(action: (OrderFoodModel) -> Unit) {
        getSelectedFood().second?.let {
            action(it)
        } ?: ToastUtil.showNegativeIconToast(context, R.string.m_ovm_no_food_selected)
    }
    
    /**
     * Collects the adapter's foods flagged bulkChoose. An empty selection gets the same
     * no-food-selected toast as foodOperation, and the action is not called.
     */
    private fun bulkFoodOperation(
            action: (List<OrderFoodModel>) -> Unit
            ) {
        adapter.foods.filter { it.bulkChoose }
                .let {
                    if (it.isNotEmpty()) {
                        action(it)
                    } else {
                        ToastUtil.showNegativeIconToast(context, R.string.m_ovm_no_food_selected)
                    }
                }
    }
    
    private fun clearBulkOperation() {
        if (isBulkOperation) {
            // Setting the LiveData to false goes through BulkOperationObserver, which resets the
            // adapter flags and the marks on every food.
            buttonPadViewModel.bulkOperationEvent.value = false
        }
    }
    
    /**
     * Replaces the foods snapshot and the adapter list, and resets the selection to the first row
     * only when asked. It then fills the table, serial and elapsed-time labels, using the shared
     * empty placeholder whenever a value is blank or missing.
     */
    private fun renderOrder(order: OrderModel, resetFoodSelect: Boolean) {
        
        foods = order.foodLst
        orderViewModel.abcp_render_info()
        adapter.foods = foods
        if (resetFoodSelect) {
            adapter.selectedPosition = 0
        }
        if (order.tableName.isEmpty()) {
            findViewById<TextView>(R.id.tv_pood_table).setText(R.string.c_place_order_detail_empty)
        } else {
            findViewById<TextView>(R.id.tv_pood_table).text = order.tableName
        }
        
        val serialText = order.saasOrderNo
                .takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.c_place_order_detail_empty)
        // The order number is inserted into a format string taken from resources.
        findViewById<TextView>(R.id.tv_pood_order_serial).text = String.format(
            context.getString(
                R.string.c_place_order_detail_order_serial),
                serialText
                )
        
        val timeText = order.startTime
                ?.let { getElapseTime(context, it) }
                ?: context.getString(R.string.c_place_order_detail_empty)
        findViewById<TextView>(R.id.tv_pood_order_time).text = String.format(
            context.getString(
                R.string.c_place_order_detail_order_time),
                timeText
                )
    }
    
    /**
     * Keeps the view model's selected food in step with the adapter index; an out-of-range index
     * publishes null so observers see that nothing is selected.
     */
    private fun renderSelectedFood() {
        val index = adapter.selectedPosition
        if(index in 0 until foods.size) {
            orderViewModel.selectOrderFood.value = foods[index]
        } else {
            orderViewModel.selectOrderFood.value = null
        }
    }
    
    internal fun foodDiscount(){
        foodOperation {
            if (!verificationDiscount()) return@foodOperation
            FoodDiscountHandler(this@OrderDetailView)(it)
        }
    }
    /**
     * Discount is allowed only while online, and only when the current order is not checked out or
     * fjzValue is set. The offline test runs first, so an offline device gets the offline toast
     * even when the order would also fail the checkout test.
     */
    internal fun verificationDiscount():Boolean{
        val offical = !App.service.config.isOffline
        val checkout = !orderViewModel.currentOrder.isCheckouted || orderViewModel.fjzValue
        if(!offical){
            ToastUtil.showNegativeIconToast(context,resources.getString(R
                    .string.msg_order_details_discount_enable_offline))
            return false
        }
        if(!checkout){
            ToastUtil.showNegativeIconToast(context,resources.getString(R
                    .string.msg_order_details_discount_enable_checkout))
            return false
        }
        return true
    }

    /**
     * A copy is made only if copying is allowed and the sold-out check passes for the food's full
     * quantity; pending pad input is cleared before the copy is added.
     */
    private fun foodCopy() {
        foodOperation {
            if(!orderViewModel.checkFoodAllowCopy(it)) return@foodOperation
            if(!orderViewModel.checkFoodSoldout(it.foodKey, it.unitKey, it.foodNumber)) return@foodOperation
            buttonPadViewModel.clearInput()
            orderViewModel.copyFood(it)
        }
    }
    
    /**
     * Entering bulk mode first saves the order, and the flag turns on only in the save callback;
     * leaving bulk mode just sets the flag to false.
     */
    private fun bulkOperation() {
        if (!isBulkOperation) {
            orderViewModel.bulkSaveOrder {
                buttonPadViewModel.bulkOperationEvent.value = true
            }
        } else {
            buttonPadViewModel.bulkOperationEvent.value = false
        }
    }
    
    // region Observer
    
    private inner class OrderObserver : Observer<OrderChangedEvent> {
        /**
         * renderOrder must come before renderSelectedFood so that the selection index is resolved
         * against the new food list.
         */
        override fun onChanged(t: OrderChangedEvent?) {
            t ?: return
            // Because && binds tighter than ||, the selection resets for a NewOrderEvent, or for
            // an AddFoodEvent that is not batch or recipe food. This matches the scroll to
            // position 0 after an AddFoodEvent.
            renderOrder(t.order, t is AddFoodEvent && !t.isBatchOrRecipeFood || t is NewOrderEvent)
            // Any change other than a bulk save leaves bulk mode; the bulk save itself must not,
            // because bulkOperation turns bulk mode on after that save.
            if (t !is BulkSaveOrderEvent) {
                clearBulkOperation()
            }
            renderSelectedFood()
            if (t is RejectFoodEvent) {
                // Rejecting the last food ends the walk POS payment state.
                if (t.order.foodLst.isEmpty()) {
                    walkPosViewModel.walkPosPayEnd()
                }
            }
            // Swap, save and checkout events are not sent to the walk POS display; every other
            // event sends the updated order.
            if(t !is OrderSwapEvent && t !is SaveOrderEvent && t !is CheckoutOrderEvent) {
                walkPosViewModel.addDisplayDetails(t.order)
            }
            if (t is NewOrderEvent) {
                orderViewModel.abcp_show_shop_info()
            }
            if (orderViewModel.fjzValue) {
                orderViewModel.abcp_render_info()
            }
            if (t is AddFoodEvent) {
                findViewById<RecyclerView>(R.id.rv_pood_food_list).scrollToPosition(0)
            } else if (t is FoodChangedEvent) {
                // Only the changed row is redrawn, using the position carried by the event.
                adapter.notifyItemChanged(t.position)
            }
            
        }
    }
    
    /**
     * Maps each pad key to an action. Keys tied to a RightType go through validateRight, with the
     * operation passed as actualListener; the others call their operation directly, and unknown
     * keys are ignored.
     */
    inner class ButtonPadObserver : Observer<ButtonPadKey> {
        override fun onChanged(t: ButtonPadKey?) {
            t ?: return
            when (t) {
                ButtonPadKey.BUTTON_MENU_FREE,
                ButtonPadKey.BUTTON_COMMON_FREE -> context.validateRight(RightType.PLACEORDER_FREE_FOOD,
                    actualListener = { freeFood() }
                )
                ButtonPadKey.BUTTON_MENU_RETURN_OR_DELETE,
                ButtonPadKey.BUTTON_COMMON_RETURN_OR_DELETE -> rejectFood()
                ButtonPadKey.BUTTON_COMMON_CHANGE_PRICE,
                ButtonPadKey.BUTTON_BULK_CHANGE_PRICE -> context.validateRight(RightType.PLACEORDER_MODIFY_PRICE,
                    actualListener = { modifyFoodPrice() }
                )
                ButtonPadKey.BUTTON_COMMON_CHANGE_QUANTITY,
                ButtonPadKey.BUTTON_BULK_CHANGE_QUANTITY -> modifyFoodQuantity()
                ButtonPadKey.BUTTON_COMMON_URGENT -> urgingFood()
                ButtonPadKey.BUTTON_COMMON_HOLD -> holdFood()
                ButtonPadKey.BUTTON_COMMON_SERVE -> serveFood()
                ButtonPadKey.BUTTON_COMMON_INCREASE -> modifyFoodQuantityByOne(true)
                ButtonPadKey.BUTTON_COMMON_DECREASE -> modifyFoodQuantityByOne(false)
                ButtonPadKey.BUTTON_MENU_PACK,
                ButtonPadKey.BUTTON_COMMON_PACK -> packFood()
                ButtonPadKey.BUTTON_COMMON_PRINT_DETAIL -> printDetail()
                ButtonPadKey.BUTTON_COMMON_APPEND_ORDER -> context.validateRight(RightType.PLACEORDER_RESUBMITED_ORDER,
                    actualListener = { appendOrder() }
                )
                ButtonPadKey.BUTTON_COMMON_PRINT_MAKING_LIST -> {
                    context.validateRight(RightType.PLACEORDER_REPRINT_MAKE_BILL,
                        actualListener = { kitchenPrintFood() }
                    )
                }
                // This right check passes attachAccessToCommonParams = false, unlike every other
                // check in this observer.
                ButtonPadKey.BUTTON_COMMON_OPEN_CASH_DRAWER -> {
                    context.validateRight(RightType.PLACEORDER_OPEN_CASHBOX,
                        attachAccessToCommonParams = false,
                        actualListener = ButtonPadOpenCashBoxAction
                    )
                }
                ButtonPadKey.BUTTON_COMMON_DISCOUNT -> {
                    context.validateRight(RightType.PLACEORDER_FOOD_DISCOUNT,
                        actualListener = { foodDiscount() }
                        )
                }
                ButtonPadKey.BUTTON_COMMON_COPY -> {
                    foodCopy()
                }
                // Merge needs at least one food; the dialog is reloaded with the current foods
                // every time before it is shown.
                ButtonPadKey.BUTTON_COMMON_MERGE -> {
                    if (foods.isEmpty()) {
                        ToastUtil.showNegativeIconToast(
                            context,
                            R.string.m_ovm_order_has_no_food
                        )
                        return
                    }
                    mergeFoodDetailsDialog.initData(foods)
                    mergeFoodDetailsDialog.saveShow()
                }
                ButtonPadKey.BUTTON_COMMON_SCALE_ZERO -> {
                    homeViewModel.readZeroGram()
                }
                // Fixing the tare weight is allowed only when Config.peelStyle is FIX; otherwise a
                // reminder dialog explains the requirement and nothing is sent to the scale.
                ButtonPadKey.BUTTON_COMMON_SET_PEEL -> {
                    if (Config.peelStyle != PeelStyle.FIX) {
                        MessageDialog(context, not(R.string.c_common_kindly_reminder),
                            not(R.string.m_place_order_detail_scale_must_fix_peel))
                                .saveShow()
                    } else {
                        homeViewModel.setFixPeelWeight()
                    }
                }
                ButtonPadKey.BUTTON_COMMON_BULK_OPERATION -> {
                    bulkOperation()
                }
                else -> {
                }
            }
        }
    }
    
    private inner class QuantityInputObserver : Observer<String> {
        
        /**
         * Empty input hides the input label. Non-empty input is shown, and if the current order is
         * already checked out and fjzValue is false, a new order is started so that the typed
         * input applies to it.
         */
        override fun onChanged(t: String?) {
            t ?: return
            if (t.isEmpty()) {
                findViewById<TextView>(R.id.tv_pood_input).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_pood_input).apply {
                    visibility = View.VISIBLE
                    text = t
                }
    
                if (!orderViewModel.fjzValue && orderViewModel.currentOrder.isCheckouted) {
                    orderViewModel.newOrder()
                }
            }
            
        }
    }
    
    private inner class RequirementObserver : Observer<OrderNoteModel> {
        override fun onChanged(t: OrderNoteModel?) {
            Timber.v("onChanged(): t = $t")
            t ?: return
            addRequirement(t)
        }
    }
    
    private inner class BulkOperationObserver : Observer<Boolean> {
        /**
         * Null values are ignored. Turning bulk mode off clears bulkChoose and restores
         * bulkCanEdit on every food before the list is redrawn.
         */
        override fun onChanged(t: Boolean?) {
            t ?: return
            isBulkOperation = t
            adapter.isBulkOperation = t
            if (!t) {
                adapter.foods.map {
                    it.bulkChoose = false
                    it.bulkCanEdit = true
                }
            }
            adapter.notifyDataSetChanged()
        }
    }
    
    private inner class FoodNeedConfirmNumberObserver : Observer<Int> {
        /**
         * -1 means no food needs confirming. Any other value is a row index, which is scrolled
         * into view and made the adapter selection.
         */
        override fun onChanged(t: Int?) {
            t ?: return
            if (t == -1) {
                return
            }
            findViewById<RecyclerView>(R.id.rv_pood_food_list).scrollToPosition(t)
            adapter.selectedPosition = t
        }
    }
    // endregion
    
    companion object {
        val MIN_FOOD_OPERATION_QUANTITY = BigDecimal(0.0001)
    }
}
