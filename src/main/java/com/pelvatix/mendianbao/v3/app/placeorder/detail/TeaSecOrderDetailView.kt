/*
 * Shows the current order in a layout: table, order serial, person count, elapsed time, member
 * card and a list of foods with one selected row. The constructor inflates the layout and takes
 * view models shared across the hosting activity, then wires the views, subscribes to the order
 * view model's LiveData and watches the scale setting. Each OrderChangedEvent re-renders the
 * header and adapter, picks the selected row and publishes that food through selectOrderFood, then
 * updates member info and the walk-pos display. A tap on a row moves the selection only when it is
 * related to lastSelectedFood or when canAddFood allows leaving that food.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member.AbcpMemberFaceDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan.ABCPViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.member.MemberSearchDialog
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.canAddFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AddFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CancelFreeFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.FoodChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.FreeFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.RejectFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.UpdateOrderHeadEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowUpdateOrderHead
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.getElapseTime
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import kotlinx.android.synthetic.main.teasec_view_place_order_order_detail.view.*

class TeaSecOrderDetailView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FilterEnterFrameLayout(context, attrs) {

  // Shared by the click listener, renderOrder and the observers; its selectedPosition is the
  // single source of the highlighted row.
  private val adapter = TeaSecOrderFoodAdapter()
  // Set only by LastFoodObserver; the row click listener compares keys against it to decide
  // whether canAddFood must be checked first.
  private var lastSelectedFood: OrderFoodModel? = null

  internal val orderViewModel: OrderViewModel
  private val walkPosViewModel: WalkPosViewModel
  private val homeViewModel: HomeViewModel
  private val abcpViewModel: ABCPViewModel
  private var memberSearchDialog: MemberSearchDialog? = null
  private var abcpFaceDialog: AbcpMemberFaceDialog? = null
  // Snapshot of order.foodLst taken in renderOrder. renderSelectedFood indexes this list, while
  // clicks index adapter.foods; renderOrder assigns the same list to both.
  private var foods = listOf<OrderFoodModel>()

  init {
    View.inflate(context, R.layout.teasec_view_place_order_order_detail, this)
    // The `as` cast throws ClassCastException when the view is inflated with a context that is not
    // an AppCompatActivity.
    val activity = context as AppCompatActivity
    // Scoping to the activity means every view in the same activity gets the same view model
    // instance and sees the same order.
    this.orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
        .get(OrderViewModel::class.java)
    this.walkPosViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
        .get(WalkPosViewModel::class.java)
    this.homeViewModel = ViewModelProviders.of(activity).get(HomeViewModel::class.java)
    abcpViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(ABCPViewModel::class.java)
    // Runs only after all four view models are assigned, because the listeners and observers set
    // up here read them.
    init()
  }

  @SuppressLint("SetTextI18n")
  private fun init() {
    // initView renders the current order before bindModel subscribes, so the screen is filled even
    // before the first event arrives.
    initView()
    bindModel()
    addWatcher()
  }

  // Moves the highlight to position and redraws both the old and the new row. renderSelectedFood
  // then publishes the food at that row. For example, moving from 2 to 5 redraws rows 2 and 5 and
  // sets selectOrderFood to foods[5].
  private fun addFood(position: Int) {
    val beforePosition = adapter.selectedPosition
    adapter.selectedPosition = position
    // The old position can be -1 or past the end after the list shrank, so it is redrawn only when
    // still in range.
    if (beforePosition.validatePosition()) {
      adapter.notifyItemChanged(beforePosition)
    }
    if (adapter.selectedPosition.validatePosition()) {
      adapter.notifyItemChanged(adapter.selectedPosition)
    }
    // 更新 food
    renderSelectedFood()
  }

  // True only for 0 until adapter.foods.size; with 3 foods, only 0, 1 and 2 pass.
  private fun Int.validatePosition(): Boolean {
    return this >= 0 && this < adapter.foods.size
  }

  @SuppressLint("SetTextI18n")
  private fun initView() {
    // The member row is shown only when the service is not offline.
    val isService = !App.service.config.isOffline
    // For a checked-out order with fjzValue set, editing the header first needs the
    // BILL_MODIFY_CHECKED_ORDER_HEADER right. In all other cases the dialog opens directly, and
    // updateOrderHead still applies its own precondition.
    rl_pood_modify_order_header.setOnClickListener {
      orderViewModel.run {
        val isCheckouted = orderValue.isCheckouted
        val allowReopen = fjzValue

        if (isCheckouted && allowReopen) {
          it.context.validateRight(RightType.BILL_MODIFY_CHECKED_ORDER_HEADER) {
            updateOrderHead()
          }
        } else {
          updateOrderHead()
        }
      }
    }
    tv_pood_member_info.visibility = isService.toShowOrGone()
    tv_pood_member_info.setOnClickListener {
      editMemberInfo()
    }

    // Accessed with ?. so a layout without the scale group is skipped.
    vg_pood_scale_diaplay?.visibility = ScaleManager.getInstance().isEnabled.toShowOrGone()

    adapter.mOnPositionClickListener = object : OnPositionClickListener {
      override fun onPositionClick(position: Int) {
        if (position >= 0 && position < adapter.foods.size) {
          val foodToClick = adapter.foods[position]
          val foodKey = foodToClick.itemKey
          val parentFoodForClick = foodToClick.parentFoodFromItemKey

          val selectedFood = lastSelectedFood
          val selectedFoodKey = selectedFood?.itemKey
          val parentFoodForSelected = selectedFood?.parentFoodFromItemKey
          // Skips canAddFood when the tapped row is a child of the last selected food, shares its
          // non-empty parent key, is its parent, or is the same row. Example: with last selected
          // key A, tapping a row whose parentFoodFromItemKey is A passes the first clause. In the
          // second clause, equality with a non-empty parentFoodForClick implies
          // parentFoodForSelected is not null before the !!.
          if (selectedFoodKey == parentFoodForClick
              || (parentFoodForClick == parentFoodForSelected && parentFoodForClick.isNotEmpty() &&
                  parentFoodForSelected!!.isNotEmpty())
              || parentFoodForSelected == foodKey
              || selectedFoodKey == foodKey
          ) {
            addFood(position)
          } else {
            // For unrelated rows, canAddFood on the previous selection decides whether the
            // selection may move.
            if (lastSelectedFood.canAddFood(orderViewModel.orderValue, context)) {
              addFood(position)
            }
          }
        }
      }
    }

    rv_pood_food_list.adapter = adapter
    rv_pood_food_list.layoutManager = LinearLayoutManager(
        rv_pood_food_list.context,
        LinearLayoutManager.VERTICAL,
        false)
    rv_pood_food_list.setHasFixedSize(true)
    // Change animations are turned off so the notifyItemChanged calls made on every selection move
    // redraw rows in place.
    val itemAnimator = rv_pood_food_list.itemAnimator as SimpleItemAnimator
    itemAnimator.supportsChangeAnimations = false

    // 初始化订单和订单菜品数据
    renderOrder(orderViewModel.orderValue, false)
  }

  private fun bindModel() {
    val activity = context as AppCompatActivity
    // Observers are tied to the activity's lifecycle, not the view's, so they keep receiving
    // events for as long as the activity lives.
    orderViewModel.orderChangedEvent.observe(activity, OrderObserver())
    orderViewModel.existMemberCard.observe(activity, MemberCardObserver())
    orderViewModel.lastOrderFood.observe(activity, LastFoodObserver())
    orderViewModel.foodNeedConfirmNumberEvent.observe(activity, FoodNeedConfirmNumberObserver())
  }

  private fun addWatcher() {
    val ctx = context
    when (ctx) {
      is SettingsWatcher -> {
        // Re-checks scale visibility whenever SCALE_ENABLE changes. This runs only when the
        // context implements SettingsWatcher.
        ctx.observe(SettingsType.SCALE_ENABLE) {
          vg_pood_scale_diaplay?.visibility = ScaleManager.getInstance().isEnabled.toShowOrGone()
        }

      }
      else -> {
      }
    }
  }

  /**
   * 修改订单信息
   */
  internal fun updateOrderHead() {
    // Stops without opening the dialog when the order view model's precondition fails.
    if (!orderViewModel.checkAllowUpdateOrderHead()) {
      return
    }
    val isSuperAccount = orderViewModel.fjzValue
    val orderNeedModify = orderViewModel.orderValue
    val dialog = TeaSecModifyOrderHeaderDialog(
        this@TeaSecOrderDetailView.context,
        orderNeedModify,
        false,
        isSuperAccount
    )
    // The edited order goes back through setOrder as an UpdateOrderHeadEvent, so OrderObserver
    // re-renders it like any other change.
    dialog.onOrderUpdateListener = { _order ->
      orderViewModel.setOrder(_order) { UpdateOrderHeadEvent(it) }
    }
    dialog.show()
  }

  private fun editMemberInfo() {
    val member = orderViewModel.memberValue
    val onMemberSelect: (MemberCardLstModel?) -> Unit = { card -> orderViewModel.setMember(card) }
    this.memberSearchDialog = MemberSearchDialog(context, member, onMemberSelect)
    this.memberSearchDialog?.show()
    // On an ABCP POS with no member yet, the face dialog opens on top of the search dialog.
    if (ABCPProvider.isAbcpPos && orderViewModel.memberValue == null) {
      abcpFaceDialog = AbcpMemberFaceDialog(context, abcpViewModel)
      abcpFaceDialog?.show()
    }
  }

  private fun renderOrder(order: OrderModel, resetFoodSelect: Boolean) {
    iv_checked.visibility = order.isCheckouted.toShowOrGone()

    // 更新菜品列表
    foods = order.foodLst
    orderViewModel.abcp_render_info()

    adapter.order = order
    adapter.foods = foods
    // Only a reset moves the selection to row 0; renderSelectedFood reads adapter.selectedPosition
    // afterwards.
    if (resetFoodSelect) {
      adapter.selectedPosition = 0
    }

    // 更新台位信息、订单信息
    if (order.tableName.isEmpty()) {
      tv_pood_table_number.setText(R.string.c_place_order_detail_empty)
    } else {
      tv_pood_table_number.text = order.tableName
    }
    // An empty serial is replaced by the placeholder string before it is formatted into the serial
    // line.
    var orderSerial = if (order.saasOrderNo.isEmpty()) {
      context.getString(R.string.c_place_order_detail_empty)
    } else {
      order.saasOrderNo
    }
    tv_pood_order_serial.text =
        String.format(context.getString(R.string.c_place_order_detail_order_serial), orderSerial)
    // The person line combines the order sub-type's display name with the person count.
    tv_pood_person_number.text =
        String.format(!R.string.c_place_order_detail_order_person,
            order.orderSubType.getName(context), order.person)
    val startTime = order.startTime
    // A missing start time shows the placeholder; otherwise it shows the time elapsed since the
    // start.
    val elapseTime = if (startTime == null) {
      context.getString(R.string.c_place_order_detail_empty)
    } else {
      getElapseTime(context, startTime)
    }
    tv_pood_order_time.text =
        String.format(context.getString(R.string.c_place_order_detail_order_time), elapseTime)
  }

  // A non-empty cardNo shows the cached member's summary, or null text if no member is cached. An
  // empty cardNo clears the member in the view model and shows the login prompt.
  private fun renderOrderMemberInfo(order: OrderModel) {
    if (!TextUtils.isEmpty(order.cardNo)) {
      tv_pood_member_info.text =
          orderViewModel.memberValue?.let { simpleInfo(it) }
    } else {
      orderViewModel.setMember(null)
      tv_pood_member_info.text = !R.string.c_place_order_detail_login_member
    }
  }

  // Starts from the adapter's selection. A RejectFoodEvent selects the parent of the rejected
  // food, and Free and CancelFree events reselect the same food by itemKey.
  private fun renderSelectedFood(event: OrderChangedEvent? = null) {
    var index = adapter.selectedPosition

    if (event != null) {
      when (event) {
        is RejectFoodEvent -> {
          val orderFoodModel = event.orderFoodModel
          index = foods.indexOfFirst { it.itemKey == orderFoodModel.parentFoodFromItemKey }
        }
        is FreeFoodEvent -> {
          val orderFoodModel = event.orderFoodModel
          index = foods.indexOfFirst { it.itemKey == orderFoodModel.itemKey }
        }
        is CancelFreeFoodEvent -> {
          val orderFoodModel = event.orderFoodModel
          index = foods.indexOfFirst { it.itemKey == orderFoodModel.itemKey }
        }
          else -> {}
      }
    }

    // indexOfFirst returns -1 when nothing matches, so the selection falls back to row 0.
    if (index < 0) {
      index = 0
    }
    adapter.selectedPosition = index
    when {
      // With an empty list, index 0 is out of range and null is published instead of a food.
      index < 0 || index >= foods.size -> orderViewModel.selectOrderFood.value = null
      else -> orderViewModel.selectOrderFood.value = foods[index]
    }
  }

  private fun renderResetMemberInfo() {
    val isCheckounted = orderViewModel.orderValue.isCheckouted
    val isAllowOpt = orderViewModel.fjzValue
    // A checked-out order clears the member unless fjzValue allows operating on it.
    if (isCheckounted && isAllowOpt.not()) {
      orderViewModel.setMember(null)
    }
  }

  // Builds the card number, card type and card level into the member summary format.
  private fun simpleInfo(member: MemberCardLstModel): String {
    return !R.string.c_place_order_detail_member_simple_info rem
        (member.cardNO + "   " +
            member.cardTypeName + "、" + member.cardLevelName)
  }

  // For each non-null event, renders in a fixed order: the order and adapter first, because
  // renderSelectedFood reads the adapter's selection and the foods list that renderOrder sets,
  // then the member state, then walk-pos and ABCP updates.
  private inner class OrderObserver : Observer<OrderChangedEvent> {
    override fun onChanged(t: OrderChangedEvent?) {
      when (t) {
        null -> return
        else -> {

          val order = t.order
          val isAddFoodEvent = t is AddFoodEvent
          // Only a non-batch, non-recipe AddFoodEvent resets the selection to row 0. The list is
          // also scrolled to 0 further down.
          renderOrder(order, isAddFoodEvent && !(t as AddFoodEvent).isBatchOrRecipeFood)
          renderSelectedFood(t)
          renderResetMemberInfo()
          renderOrderMemberInfo(t.order)
          // Rejecting the last remaining food ends the walk-pos payment.
          if (t is RejectFoodEvent && t.order.foodLst.isEmpty()) {
            walkPosViewModel.walkPosPayEnd()
          }
          // Save, checkout and new-order events do not push details to the walk-pos display.
          if (!(t is SaveOrderEvent || t is CheckoutOrderEvent || t is NewOrderEvent)) {
            walkPosViewModel.addDisplayDetails(t.order)
          }
          if (t is NewOrderEvent) {
            orderViewModel.abcp_show_shop_info()
          }
          if (orderViewModel.fjzValue) {
            orderViewModel.abcp_render_info()
          }
          when {
            isAddFoodEvent -> rv_pood_food_list.scrollToPosition(0)
            // A FoodChangedEvent redraws only the row at its position.
            t is FoodChangedEvent -> adapter.notifyItemChanged(t.position)
          }
        }
      }
    }

  }

  private inner class LastFoodObserver : Observer<OrderFoodModel> {
    override fun onChanged(t: OrderFoodModel?) {
      lastSelectedFood = t
    }

  }

  private inner class MemberCardObserver : Observer<MemberCardLstModel?> {
    override fun onChanged(t: MemberCardLstModel?) {
      when (t) {
        // A null card shows the login prompt; any card shows its summary.
        null -> tv_pood_member_info.text =
            !R.string.c_place_order_detail_login_member
        else -> tv_pood_member_info.text = simpleInfo(t)
      }
    }

  }

  private inner class FoodNeedConfirmNumberObserver : Observer<Int?> {
    /**
     * Null and -1 are ignored. Any other value scrolls to that row, selects it and publishes
     * adapter.foods at that index.
     */
    override fun onChanged(t: Int?) {
      when (t) {
        null -> return
        -1 -> return
        else -> {
          rv_pood_food_list.scrollToPosition(t)
          adapter.selectedPosition = t
          orderViewModel.selectOrderFood.value = adapter.foods[t]
        }
      }
    }

  }

  // Closes the member search and face dialogs so they do not stay open after the view is gone.
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    memberSearchDialog?.dismiss()
    abcpFaceDialog?.dismiss()
  }

}
