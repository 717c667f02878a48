/*
 * Shows the row of operation buttons on the order screen and routes each tap to an action on the
 * selected order line or on the whole order. Each button is labeled from a ButtonPadPage key and
 * tagged with that key. One shared listener dispatches taps by tag to dialogs and OrderViewModel
 * calls. LiveData observers keep the buttons current: the selected food sets which food buttons
 * are enabled, order and saved-count changes re-render the save/load button, and a modify event
 * rebuilds the buttons. The `pages` list, `isLoadOrder` and `lastSelectedFood` are the state
 * shared between rendering and click handling.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.operation

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.base.viewmodel.ErrorObserver
import com.pelvatix.mendianbao.v3.app.bill.loadOrder
import com.pelvatix.mendianbao.v3.app.bill.pendingOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.misc.CashBox
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey.*
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.LoadOrderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.OrderStorageViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FoodDiscountDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FreeFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.MergedFoodDetailsDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodPriceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.ModifyFoodQuantityDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.RejectFoodDialog
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.canAddFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowFree
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowModifyPrice
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowModifyQuantity
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodAllowReject
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodIsChildBatchingFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodSoldout
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException
import com.pelvatix.mendianbao.v3.scale.PeelStyle

import java.math.BigDecimal

/**
 * 操作按钮
 */
class TeaSecOrderOperationView(
  context: Context,
  attrs: AttributeSet? = null
) : FilterEnterFrameLayout(context, attrs) {

  companion object {
    /**
     * Lowest quantity passed to checkFoodAllowFree and checkFoodAllowReject when validating free
     * and reject actions.
     */
    private val MIN_FOOD_OPERATION_QUANTITY = BigDecimal(0.0001)
  }

  /**
   * One listener instance serves every button; it tells them apart by the ButtonPadKey stored in
   * each button's tag.
   */
  private val onClickListener = OnButtonClickListener()

  /**
   * Set by renderSaveOrder; read by renderButton for the label and by the click handler to choose
   * between loading and saving.
   */
  private var isLoadOrder = false

  /**
   * Fed from orderViewModel.lastOrderFood by LastFoodObserver. The save and copy branches pass it
   * to canAddFood, while food operations use selectOrderFood instead.
   */
  private var lastSelectedFood: OrderFoodModel? = null

  /**
   * Buttons from every page added since the last reset. Lookups use firstOrNull on the tag, so
   * with duplicate keys only the first button is rendered.
   */
  private val pages = mutableListOf<CustomTeaPlaceOrderMenuButtonView>()

  /**
   * Built on the first merge tap and reused for later ones.
   */
  private val mergeFoodDetailsDialog: MergedFoodDetailsDialog by lazy {
    MergedFoodDetailsDialog(context)
  }

  internal val orderViewModel: OrderViewModel
  private val orderStorageViewModel: OrderStorageViewModel
  private val buttonPadViewModel: ButtonPadViewModel
  private val homeViewModel: HomeViewModel

  /**
   * The context must be an AppCompatActivity, or the cast throws. View models are scoped to the
   * activity, so other views on the same screen share them. They are assigned before init()
   * because bindModel and addPage read them.
   */
  init {
    // This inflated copy is attached directly and is not scanned into `pages`; only the copies
    // added by addPage are.
    LayoutInflater.from(context).inflate(R.layout.teasec_view_place_order_operation, this, true)
    val activity = context as AppCompatActivity
    orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
    orderStorageViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderStorageViewModel::class.java)
    buttonPadViewModel = ViewModelProviders.of(activity).get(ButtonPadViewModel::class.java)
    homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel::class.java)

    init()

  }

  private fun init() {
    // Observers are registered before the first page is added; addPage then renders the current
    // selection itself.
    bindModel()
    addPage(ButtonPadPage.forTeaMenuPage())
  }

  private fun resetButton() {
    // Clearing `pages` first stops lookups from reaching buttons of the removed views.
    // removeAllViews also drops the copy inflated in the constructor.
    pages.clear()
    this.removeAllViews()
    addPage(ButtonPadPage.forTeaMenuPage())
  }

  private fun addPage(page: ButtonPadPage) {
    // Inflated without attaching so its buttons can be configured before addView.
    val view = LayoutInflater.from(context).inflate(R.layout.teasec_view_place_order_operation, this, false)
    val ll = view.findViewById<LinearLayout>(R.id.ll_custom_button)
    for (i in 0 until ll.childCount) {
      val child = ll.getChildAt(i)
      // Every child of ll_custom_button is cast, so a child of any other type throws here.
      val button = child as CustomTeaPlaceOrderMenuButtonView
      pages.add(button)
      // The button at index i gets the page's key at index i.
      renderButton(button, page.getKeyAt(i).key, page.getKeyAt(i).name)
    }

    addView(view)
    // New buttons start with the enablement for whatever food is already selected.
    renderFood(orderViewModel.selectOrderFood.value)
  }

  /**
   * Switches the save/load button between loading and saving, sets whether it is enabled and sets
   * its saved-count text. Example: an order with no food and one saved order gives isLoadOrder
   * true, so the button shows the load label and is enabled unless fjzValue is true.
   */
  private fun renderSaveOrder() {
    val buttonSaveOrder = pages.firstOrNull { it.tag == BUTTON_SAVE_OR_LOAD_ORDER }
    val isOpening = orderViewModel.fjzValue
    val order = orderViewModel.currentOrder
    val orderEmpty = order.foodLst.isEmpty()
    val hasSaved = !orderStorageViewModel.savedOrders.value.isNullOrEmpty()
    // && binds tighter than ||: load mode means stored orders exist and the current order is
    // either empty or COMPLETED.
    isLoadOrder = orderEmpty && hasSaved || order.orderStatus == OrderStatus.COMPLETED && hasSaved

    if (isLoadOrder) {
      buttonSaveOrder?.setText(R.string.c_place_order_checkout_load_order.not())
      buttonSaveOrder?.renderEnable(!isOpening)
    } else {
      buttonSaveOrder?.setText(R.string.c_place_order_checkout_save_order.not())
      // Saving is blocked while fjzValue is true, for DISPOSED orders, for COMPLETED orders with
      // nothing stored, and for a NONE order without food.
      buttonSaveOrder?.renderEnable(when {
        isOpening -> false
        order.orderStatus == OrderStatus.DISPOSED -> false
        order.orderStatus == OrderStatus.COMPLETED && !hasSaved -> false
        order.orderStatus == OrderStatus.NONE && order.foodLst.isEmpty() -> false
        else -> true
      })
    }

    // A null count leaves the content text unchanged, and zero clears it.
    val count = orderStorageViewModel.savedCount.value
    if (count != null) {
      if (count > 0) {
        buttonSaveOrder?.setContentText(R.string.c_place_order_menu_placed_count.not().rem(count))
      } else {
        buttonSaveOrder?.setContentText("")
      }
    }
  }

  private fun renderButton(button: CustomTeaPlaceOrderMenuButtonView, key: ButtonPadKey?, name: String?) {
    // The label comes from isLoadOrder as it stands now. Enablement is not set here, so callers
    // follow with renderSaveOrder.
    if (key == BUTTON_SAVE_OR_LOAD_ORDER) {
      if (isLoadOrder) {
        button.setText(R.string.c_place_order_checkout_load_order.not())
      } else {
        button.setText(R.string.c_place_order_checkout_save_order.not())
      }
    } else {
      button.setText(name ?: "")
    }
    // The key may be null. A null tag fails the ButtonPadKey check in onClick, so tapping that
    // button does nothing.
    button.tag = key
    button.setOnClickListener(onClickListener)

    // A missing name hides the button with INVISIBLE, which keeps its slot in the row.
    if (name.isNullOrEmpty()) {
      button.visibility = View.INVISIBLE
    } else {
      button.visibility = View.VISIBLE
    }
  }

  /**
   * Every observer is bound to the activity lifecycle, so updates stop when the activity is
   * destroyed.
   */
  private fun bindModel() {
    val activity = context as AppCompatActivity
    orderStorageViewModel.error.observe(activity, SaveOrderErrorObserver())
    orderStorageViewModel.savedCount.observe(activity, StoredOrderObserver())
    orderViewModel.orderChangedEvent.observe(activity, OrderObserver())
    orderViewModel.selectOrderFood.observe(activity, OrderFoodObserver())
    buttonPadViewModel.modifyEvent.observe(context as AppCompatActivity, ModifyObserver())
    orderViewModel.lastOrderFood.observe(activity, LastFoodObserver())
  }

  /**
   * Adds or removes one unit. Submitted food is refused before any other check, and the sold-out
   * check runs only when increasing by one. Example: foodNumber 1 decreased gives 0, which is not
   * above zero, so a toast appears and nothing changes.
   */
  private fun modifyFoodQuantityByOne(increase: Boolean) {
    foodOperation {
      if (it.isSubmitted) {
        ToastUtil.showNegativeIconToast(context, R.string.m_ovm_operation_not_allowed_on_submitted_food)
        return@foodOperation
      }
      if (!orderViewModel.checkFoodAllowModifyQuantity(it)) return@foodOperation
      if (increase && !orderViewModel.checkFoodSoldout(it.foodKey, it.unitKey, BigDecimal.ONE)) {
        return@foodOperation
      }
      val num = if (increase) it.foodNumber + BigDecimal.ONE else it.foodNumber - BigDecimal.ONE
      if (num > BigDecimal.ZERO) {
        orderViewModel.modifyFoodQuantity(it, num, false)
      } else {
        ToastUtil.showNegativeIconToast(context, R.string.m_place_order_detail_food_quantity_cannot_be_zero)
      }
    }
  }

  /**
   * When the food has unsaved changes, the order is saved first. The line is then found again by
   * itemKey in the order passed to the callback, and discounts are queried for that copy. If no
   * line matches, no dialog opens. The dialog gets the first discount, or null when the list is
   * empty.
   */
  internal fun foodDiscount() {
    foodOperation { food ->
      if (food.isChanged) {
        orderViewModel.saveOrder {
          val newFood = it.findFoodByItemKey(food.itemKey)
          if (newFood != null) {
            orderViewModel.queryFoodDiscount(newFood) { discounts ->
              val first = if (discounts.isEmpty()) null else discounts[0]
              FoodDiscountDialog(context, newFood, first).show()
            }
          }

        }
      } else {
        orderViewModel.queryFoodDiscount(food) { discounts ->
          val first = if (discounts.isEmpty()) null else discounts[0]
          FoodDiscountDialog(context, food, first).show()
        }
      }

    }
  }

  /**
   * The dialog opens only after checkFoodAllowFree passes; the chosen quantity and reason go to
   * freeFood.
   */
  internal fun freeFood() {
    foodOperation { food ->
      if (!orderViewModel.checkFoodAllowFree(food, MIN_FOOD_OPERATION_QUANTITY)) return@foodOperation
      FreeFoodDialog(context, food, { quantity, reason ->
        orderViewModel.freeFood(food, quantity, reason)
      }).show()
    }
  }

  /**
   * The checks run in order of priority. The order must be modifiable. A cancellable promotion is
   * cancelled first. A line with freed quantity has its free cancelled. Only then is the line
   * rejected: pending or saved lines lose maxRejectQuantity without a dialog or right check, and
   * other lines need the reject right and go through the dialog.
   */
  private fun rejectFood() {
    foodOperation { food ->
      if (!orderViewModel.checkOrderCanModify()) return@foodOperation
      if (food.canCancelPromotion) {
        orderViewModel.cancelFoodPromotion(food)
        return@foodOperation
      }
      if (food.foodSendNumber > BigDecimal.ZERO) {
        orderViewModel.cancelFree(food)
        return@foodOperation
      }
      if (!orderViewModel.checkFoodAllowReject(food, MIN_FOOD_OPERATION_QUANTITY)) return@foodOperation
      if (food.isPendingOrSavedFood) {
        orderViewModel.rejectFood(food, food.maxRejectQuantity, "")
      } else {
        context.validateRight(RightType.PLACEORDER_REJECT_FOOD) {
          RejectFoodDialog(context, food, { quantity, reason ->
            orderViewModel.rejectFood(food, quantity, reason)
          }).show()
        }
      }
    }
  }

  /**
   * The dialog's confirm callback passes the food, new amount and reason to modifyFoodPrice.
   */
  internal fun modifyFoodPrice() {
    foodOperation { food ->
      if (!orderViewModel.checkFoodAllowModifyPrice(food)) return@foodOperation
      ModifyFoodPriceDialog(context, food).apply {
        onConfirmListener = { f, amt, reason ->
          orderViewModel.modifyFoodPrice(f, amt, reason)
        }
      }.show()
    }
  }

  /**
   * The dialog's callback passes the chosen quantity to modifyFoodQuantity.
   */
  private fun modifyFoodQuantity() {
    foodOperation { food ->
      if (!orderViewModel.checkFoodAllowModifyQuantity(food)) return@foodOperation
      ModifyFoodQuantityDialog(context, food, { quantity ->
        orderViewModel.modifyFoodQuantity(food, quantity)
      }).show()
    }
  }

  /**
   * Reads the selection at tap time; with nothing selected it shows a toast instead of running the
   * action.
   */
  private fun foodOperation(action: (OrderFoodModel) -> Unit) {
    val food = orderViewModel.selectOrderFood.value
    if (food != null) {
      action(food)
    } else {
      ToastUtil.showNegativeIconToast(context, R.string.m_ovm_no_food_selected)
    }
  }

  /**
   * The sold-out check uses the line's full foodNumber, because copying adds that whole quantity
   * again.
   */
  private fun foodCopy() {
    foodOperation {
      if (orderViewModel.checkFoodSoldout(it.foodKey, it.unitKey, it.foodNumber)) {
        orderViewModel.copyFood(it)
      }
    }
  }

  /**
   * Enables the eight food buttons according to the selected line's state; a null line disables
   * them all. Example: a pending line with a promotion disables add and remove, and reject stays
   * enabled only if the promotion can be cancelled.
   */
  private fun renderFood(food: OrderFoodModel?) {
    val isOnline = !App.service.config.isOffline
    val buttonAdd = pages.firstOrNull { it.tag == BUTTON_COMMON_INCREASE }
    val buttonRemove = pages.firstOrNull { it.tag == BUTTON_COMMON_DECREASE }
    val buttonDiscount = pages.firstOrNull { it.tag == BUTTON_COMMON_DISCOUNT }
    val buttonFree = pages.firstOrNull { it.tag == BUTTON_COMMON_FREE }
    val buttonReject = pages.firstOrNull { it.tag == BUTTON_COMMON_RETURN_OR_DELETE }
    val buttonModifyPrice = pages.firstOrNull { it.tag == BUTTON_COMMON_CHANGE_PRICE }
    val buttonModifyQuantity = pages.firstOrNull { it.tag == BUTTON_COMMON_CHANGE_QUANTITY }
    val buttonCopy = pages.firstOrNull { it.tag == BUTTON_COMMON_COPY }

    if (food == null) {
      // Disable all operation
      buttonAdd?.renderEnable(false)
      buttonRemove?.renderEnable(false)
      buttonDiscount?.renderEnable(false)
      buttonFree?.renderEnable(false)
      buttonReject?.renderEnable(false)
      buttonModifyPrice?.renderEnable(false)
      buttonModifyQuantity?.renderEnable(false)
      buttonCopy?.renderEnable(false)
      return
    }

    val order = orderViewModel.orderValue
    val isOpening = orderViewModel.fjzValue
    // A checked-out order blocks editing only while fjzValue is false.
    val orderChecked = order.isCheckouted && !isOpening
    val isPending = food.isPendingOrSavedFood
    val isSfDetail = food.isSFDetail
    val isZeroQuantity = food.pricingQuantity.isZero()
    val isFreed = food.foodSendNumber > BigDecimal.ZERO
    val isRejected = food.foodCancelNumber > BigDecimal.ZERO
    val hasPromotion = food.hasAnyPromotion
    val hasDiscount = food.hasFoodDiscount

    buttonCopy?.renderEnable(!orderChecked && !isSfDetail && !food.isRecipe && !food.canCancelPromotion && !food.isBatchingFood)
    buttonAdd?.renderEnable(!orderChecked && isPending && !isSfDetail && !isFreed && !isRejected && !hasPromotion && !hasDiscount)
    buttonRemove?.renderEnable(!orderChecked && isPending && !isSfDetail && !isFreed && !isRejected
        && !hasPromotion && !hasDiscount)
    // Discount additionally needs online mode, and neither recipe lines nor child batching lines
    // qualify.
    buttonDiscount?.renderEnable(isOnline && !orderChecked && !isSfDetail && !isFreed && !isRejected
        && !hasPromotion && !food.isRecipe
        && !orderViewModel.checkFoodIsChildBatchingFood(food))
    buttonFree?.renderEnable(!orderChecked && !isSfDetail && !isZeroQuantity && !hasPromotion && !hasDiscount)
    buttonReject?.renderEnable(!orderChecked && !isSfDetail && !hasPromotion && !hasDiscount)

    // 促销可取消时，允许通过该按钮取消促销
    if (hasPromotion && food.canCancelPromotion) {
      // Runs after the general reject rule so a cancellable promotion re-enables the button that
      // rejectFood uses to cancel it.
      buttonReject?.renderEnable(true)
    }

    buttonModifyPrice?.renderEnable(!orderChecked && !isSfDetail && !isFreed && !isRejected
        && !hasPromotion && !hasDiscount)
    // By precedence, `!isPending && !canConfirmFoodNumber` is one term. The button is enabled when
    // the line is pending or its number can be confirmed, and none of the other blocking flags
    // hold.
    buttonModifyQuantity?.renderEnable(
      !(orderChecked || !isPending && !food.canConfirmFoodNumber
          || isSfDetail
          || isFreed
          || isRejected
          || hasPromotion
          || hasDiscount)
    )
  }

  inner class OnButtonClickListener : View.OnClickListener {
    override fun onClick(v: View) {
      // Views whose tag is not a ButtonPadKey are ignored.
      when (val key = v.tag) {
        is ButtonPadKey -> {
          when(key) {
            BUTTON_COMMON_INCREASE -> {
              modifyFoodQuantityByOne(true)
            }
            BUTTON_COMMON_DECREASE -> modifyFoodQuantityByOne(false)
            BUTTON_COMMON_DISCOUNT -> context.validateRight(RightType.PLACEORDER_FOOD_DISCOUNT) {
              foodDiscount()
            }
            BUTTON_COMMON_FREE -> context.validateRight(RightType.PLACEORDER_FREE_FOOD) {
              freeFood()
            }
            // 赠菜取消复用该按钮
            BUTTON_COMMON_RETURN_OR_DELETE -> rejectFood()
            BUTTON_COMMON_OPEN_CASH_DRAWER -> context.validateRight(RightType.PLACEORDER_OPEN_CASHBOX, false) {
              CashBox.open()
            }
            BUTTON_COMMON_CHANGE_PRICE -> context.validateRight(RightType.PLACEORDER_MODIFY_PRICE) { modifyFoodPrice() }

            BUTTON_COMMON_CHANGE_QUANTITY -> modifyFoodQuantity()
            BUTTON_SAVE_OR_LOAD_ORDER -> {
              if (isLoadOrder) {
                val count = orderStorageViewModel.savedCount.value
                // A null count counts as zero, so load mode with no stored orders only shows a
                // toast.
                if ((count ?: 0) <= 0) {
                  ToastUtil.showNegativeIconToast(context, R.string.m_place_order_checkout_no_saved_order)
                  return
                }
                LoadOrderDialog(context, orderStorageViewModel).apply {
                  onOrderLoadListener = (object : LoadOrderDialog.OnOrderLoadListener {
                    // The loaded order and its member card are installed in the view model before
                    // loadOrder is called on the order.
                    override fun onLoad(order: Pair<OrderModel, MemberCardLstModel>) {
                      orderViewModel.setOrder(order.first)
                      orderViewModel.setMember(order.second)
                      order.first.loadOrder()
                    }
                  })
                }.show()
              } else {
                // Stores the current order with its member, calls pendingOrder on that same order,
                // then starts a new one. newOrder must come last because the first two calls read
                // orderValue.
                val food = lastSelectedFood
                val order = orderViewModel.orderValue
                if (!food.canAddFood(order, context)) return
                orderStorageViewModel.saveOrder(orderViewModel.orderValue, orderViewModel.memberValue)
                orderViewModel.orderValue.pendingOrder()
                orderViewModel.newOrder()
              }
            }

            BUTTON_COMMON_COPY -> {
              val food = lastSelectedFood
              val order = orderViewModel.orderValue
              // canAddFood is checked with lastSelectedFood before foodCopy runs its own sold-out
              // check on the selected food.
              if (!food.canAddFood(order, context)) return
              foodCopy()
            }
            BUTTON_COMMON_MERGE -> {
              val foodLst = orderViewModel.orderValue.foodLst
              if (foodLst.isEmpty()) {
                ToastUtil.showNegativeIconToast(context, R.string.m_ovm_order_has_no_food)
                return
              }
              mergeFoodDetailsDialog.initData(foodLst)
              mergeFoodDetailsDialog.show()
            }
            // 电子秤置零
            BUTTON_COMMON_SCALE_ZERO -> {
              homeViewModel.readZeroGram()
            }
            // 电子秤置皮
            BUTTON_COMMON_SET_PEEL -> {
              // Taring is allowed only when the configured peel style is FIX; otherwise a reminder
              // dialog is shown.
              if (Config.getPeelStyle() != PeelStyle.FIX) {
                MessageDialog(context, R.string.c_common_kindly_reminder.not(),
                    R.string.m_place_order_detail_scale_must_fix_peel.not()).show()
                return
              }
              homeViewModel.setFixPeelWeight()
            }
            else -> {
            }
          }
        }
      }
    }
  }

  /**
   * Each non-null saved-count update re-renders the save/load button.
   */
  private inner class StoredOrderObserver : Observer<Int> {
    override fun onChanged(t: Int?) {
      t ?: return
      renderSaveOrder()
    }
  }

  /**
   * Precondition failures show only their message in a toast; every other error goes to the base
   * ErrorObserver.
   */
  inner class SaveOrderErrorObserver : ErrorObserver(context) {
    override fun onChanged(t: Throwable?) {
      if (t is PreconditionException) {
        ToastUtil.showNegativeIconToast(context, t.message)
      } else {
        super.onChanged(t)
      }
    }
  }

  /**
   * Any non-null order change can flip save versus load mode or its enabled state.
   */
  private inner class OrderObserver : Observer<OrderChangedEvent> {
    override fun onChanged(t: OrderChangedEvent?) {
      t ?: return
      renderSaveOrder()
    }
  }

  /**
   * A null selection is passed on, so renderFood disables all food buttons.
   */
  private inner class OrderFoodObserver : Observer<OrderFoodModel> {
    override fun onChanged(t: OrderFoodModel?) {
      renderFood(t)
    }
  }

  /**
   * Only true rebuilds the buttons; renderSaveOrder then restores the save/load enablement and
   * count text that renderButton does not set.
   */
  private inner class ModifyObserver() : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
      t ?: return
      if (t) {
        resetButton()
        renderSaveOrder()
      }
    }
  }

  /**
   * Only records the value; no rendering depends on it.
   */
  private inner class LastFoodObserver : Observer<OrderFoodModel> {
    override fun onChanged(t: OrderFoodModel?) {
      lastSelectedFood = t
    }
  }
}
