/*
 * Renders a checkout bar of pay-subject buttons plus a main checkout button, and turns each press
 * into an action on the activity-shared OrderViewModel. The button layout comes from
 * CustomPaySubjectViewModel's pay subjects. The selected food decides whether the promotion button
 * is enabled, and the last food feeds the canAddFood gate. Most payment paths follow one gate
 * sequence: canAddFood, then the unconfirmed-quantity check, then either a table-name dialog that
 * runs the action after its own rights check, or a direct rights check. Checkout paths push the
 * order to the server, post a ToCheckOutPageEvent on LiveDataBus and then start
 * CheckoutPageActivity.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.LoadingDialog
import com.pelvatix.mendianbao.v3.app.bill.saveUnCheckOutOrder
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.misc.bus.LiveDataBus
import com.pelvatix.mendianbao.v3.app.misc.bus.PlaceOrderEventKey
import com.pelvatix.mendianbao.v3.app.misc.bus.ToCheckOutPageEvent
import com.pelvatix.mendianbao.v3.app.more.keyboard.checkout.CustomPaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.CustomButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_CASH_FREE
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_FACE_PAY
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_MEMBER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_PROMOTION
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_ROUNDING
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SUBMIT_ORDER
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildCashpaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.FoodNeedConfirmNumberNoticeDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion.FoodPromotionDialog
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.canAddFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasUnpaidAmount
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkAllowScanPay
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.getPaySubjectIconByName
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionResult
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The context must be an AppCompatActivity, because init and bindModel cast it and would throw
 * otherwise. Both view models are scoped to that activity, so other views in the same activity
 * share their state.
 */
class TeaSecCheckoutPanel(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  /**
   * Holds the latest value of lastOrderFood and is passed to canAddFood before every action. It
   * stays null until the first emission.
   */
  private var lastSelectedFood: OrderFoodModel? = null
  /**
   * Created once per panel and disposed in onDetachedFromWindow.
   */
  private val queryPromotionUseCase = App.service.create(::CompositeQueryPromotionUseCase)
  /**
   * Lazy, so the dialog is only built when a promotion query actually starts.
   */
  private val loading by lazy { LoadingDialog(context) }
  /**
   * Holds the last non-empty list. Empty or null emissions are ignored, so the previous buttons
   * stay in place.
   */
  private var paySubjectLst: List<PaySubjectModel> = emptyList()
  /**
   * Points at the button whose key is DUMMY_KEY_PROMOTION. If the current page has no such key it
   * stays null, and renderFood's calls then do nothing.
   */
  private var promotionButton: CustomTeaCheckOutButtonView? = null
  /**
   * Kept so that onDetachedFromWindow can dismiss the dialog if it is still showing.
   */
  private var queryPayResultDialog: QueryPayResultDialog? = null

  internal val orderViewModel: OrderViewModel
  private val paySubjectViewModel: CustomPaySubjectViewModel

  init {
    // attachToRoot is true, so the layout's children become children of this FrameLayout, and
    // findViewById in initView and initCheckOutMenus can find them.
    LayoutInflater.from(context)
        .inflate(R.layout.teasec_view_place_order_checkout_bar, this, true)
    val activity = context as AppCompatActivity
    orderViewModel =
        ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
    paySubjectViewModel =
        ViewModelProviders.of(activity, MdServiceViewModelFactory).get(
            CustomPaySubjectViewModel::class.java
        )
    // Must run after both view models are assigned, because bindModel observes them.
    init()
  }

  /**
   * An already checked-out order with fjzValue true needs both PLACEORDER_FJZ and
   * PLACEORDER_CHECKOUT_ORDER. Every other case, including a checked-out order with fjzValue
   * false, needs only PLACEORDER_CHECKOUT_ORDER.
   */
  internal fun getCheckOutRight(): List<RightType> {
    val order = orderViewModel.orderValue
    val isFujzOrder = orderViewModel.fjzValue
    if (order.isCheckouted && isFujzOrder) {
      return listOf(RightType.PLACEORDER_FJZ, RightType.PLACEORDER_CHECKOUT_ORDER)
    }
    return listOf(RightType.PLACEORDER_CHECKOUT_ORDER)
  }

  override fun onDetachedFromWindow() {
    // Disposing stops any pending promotion query, so PromotionObserver does not show dialogs
    // after the view has left the window.
    queryPromotionUseCase.dispose()
    if (queryPayResultDialog != null && queryPayResultDialog!!.isShowing) {
      queryPayResultDialog!!.dismiss()
    }
    super.onDetachedFromWindow()
  }

  private fun init() {
    initView()
    bindModel()
  }

  /**
   * Child i of ll_custom_button receives key i of the page built from paySubjectLst. The number of
   * children decides how many keys are read, and every child must be a CustomTeaCheckOutButtonView
   * or the cast throws.
   */
  private fun initCheckOutMenus() {
    val buttonPadPage = ButtonPadPage.forCheckOutTeaMenuPadPage(paySubjectLst)
    val buttonLl: LinearLayout = findViewById(R.id.ll_custom_button)
    // Reset before the loop, so a list without a promotion key does not leave a stale button
    // reference behind.
    promotionButton = null
    for (i in 0 until buttonLl.childCount) {
      val buttonView = buttonLl.getChildAt(i) as CustomTeaCheckOutButtonView
      val padKey = buttonPadPage.getKeyAt(i)
      renderButton(buttonView, padKey)
    }
  }

  private fun renderButton(button: CustomTeaCheckOutButtonView, key: CustomButtonPadKey) {
    // A key without a model yields empty strings. An empty name then makes the button INVISIBLE,
    // which keeps its slot in the row.
    val subjectName = key.paySubjectModel?.subjectName ?: ""
    val subjectGroupName = key.paySubjectModel?.subjectGroupName ?: ""
    val subjectKey = key.paySubjectModel?.subjectKey ?: ""
    // The model is carried in the tag, and onKeyClick(View) reads it back to dispatch the press.
    button.tag = key.paySubjectModel
    // An icon is set only when both the group name and the key are non-empty. Otherwise the button
    // keeps whatever icon it had.
    if (subjectGroupName.isNotEmpty() && subjectKey.isNotEmpty()) {
      button.setIcon(getPaySubjectIconByName(context, subjectGroupName, subjectKey, false))
    }
    // On an ABCP POS only the DUMMY_KEY_SCAN button gets the scan-face string resource instead of
    // its subject name.
    if (ABCPProvider.isAbcpPos) {
      if (key.paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
        button.setText(not(R.string.c_checkout_page_order_pay_subject_scan_face))
      } else {
        button.setText(subjectName)
      }
    } else {
      button.setText(subjectName)
    }
    // The promotion button starts disabled and is enabled later by renderFood, depending on the
    // selected food.
    if (key.paySubjectModel?.subjectKey == DUMMY_KEY_PROMOTION) {
      promotionButton = button
      button.renderEnable(false)
    } else {
      button.renderEnable(true)
    }
    button.visibility = if (subjectName.isEmpty()) View.INVISIBLE else View.VISIBLE
    // throttleFirst lets the first click through and drops the rest within 1000 ms. For example,
    // taps at 0, 400 and 1100 ms fire at 0 and 1100.
    button.clicks()
        .throttleFirst(1000, TimeUnit.MILLISECONDS)
        .subscribe { onKeyClick(it) }
  }

  /**
   * Views whose tag is not a PaySubjectModel, including a null tag, are ignored.
   */
  private fun onKeyClick(v: View) {
    if (v.tag is PaySubjectModel) {
      val model = v.tag as PaySubjectModel
      onKeyClick(model)
    }
  }

  private fun initView() {
    // The main checkout button goes through the same gates as the cash key but uses onCheckout's
    // default cash pay subject.
    findViewById<LinearLayout>(R.id.btn_pocp_checkout).setOnClickListener {
      val orderFood = lastSelectedFood
      val order = orderViewModel.orderValue
      if (!orderFood.canAddFood(order, context)) return@setOnClickListener
      if (isContainsNoConfirmNumberFood()) return@setOnClickListener
      // needInputTableName returns true when it has shown the dialog, whose confirm path checks
      // rights itself. Only on false does this branch validate rights directly, so rights are
      // checked once on either path.
      if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
            override fun onConfirm(tableName: String) {
              onCheckout()
            }
          })) {
        context.validateRight(getCheckOutRight()) {
          onCheckout()
        }
      }
    }
  }

  /**
   * Observers are tied to the activity's lifecycle, so they stop receiving updates once the
   * activity is destroyed.
   */
  private fun bindModel() {
    val activity = context as AppCompatActivity
    orderViewModel.run {
      selectOrderFood.observe(activity, OrderFoodObserver())
      lastOrderFood.observe(activity, LastFoodObserver())
    }

    paySubjectViewModel.run {
      paySubjects.observe(activity, PaySubjectObserver())
      paySubjectChangedEvent.observe(activity, ModifyObserver())
    }
  }

  /**
   * A null food disables the promotion button. Otherwise the button is enabled only when none of
   * the nine flags hold. For example, a food with foodSendNumber 1 has gtzero true and disables
   * it, as does any food while offline.
   */
  private fun renderFood(orderFood: OrderFoodModel?) {
    if (orderFood == null) {
      promotionButton?.renderEnable(false)
    } else {
      val isOffline = App.service.config.isOffline
      val order = orderViewModel.orderValue
      val fjzValue = orderViewModel.fjzValue
      // The order only counts as checked out here when fjzValue is false. A checked-out order with
      // fjzValue true does not block promotions on its own.
      val isCheckOutOrder = order.isCheckouted && !fjzValue
      val requireConfirmNumber =
        orderFood.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM
      val sfDetail = orderFood.isSFDetail
      val gtzero = orderFood.foodSendNumber > BigDecimal.ZERO
      val hasAnyPromotion = orderFood.hasAnyPromotion
      val hasParentFromItem = orderFood.parentFoodFromItemKey.isNotEmpty()
      val recipe = orderFood.isRecipe
      val hasFoodDiscount = orderFood.hasFoodDiscount
      promotionButton?.renderEnable(
          !(isOffline || isCheckOutOrder || requireConfirmNumber || hasAnyPromotion ||
              sfDetail || gtzero || hasParentFromItem || recipe || hasFoodDiscount)
      )
    }
  }

  /**
   * Shows a toast when basic data has no promotions. With no selected food it returns silently.
   * Otherwise it runs the query, and PromotionObserver handles the result.
   */
  private fun onPromotion() {
    if (!App.service.basicData.hasPromotion) {
      ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_promotion_empty)
      return
    }
    // Uses the selected food, not lastSelectedFood, so the promotion applies to the row whose
    // state renderFood last evaluated.
    val orderFood = orderViewModel.selectOrderFood.value ?: return
    queryPromotionUseCase.execute(
        PromotionObserver(orderFood), CompositeQueryPromotionUseCase.Params.forFoodPromotion(
        orderViewModel.orderValue,
        orderFood.itemKey,
        orderViewModel.fjzValue,
        orderViewModel.memberValue
    )
    )
  }

  /**
   * Finds the first food that still needs its quantity confirmed. For foods [A, B(needs),
   * C(needs)] the index is 1, so after the dialog closes, B's index is posted to
   * foodNeedConfirmNumberEvent. A true result makes every caller abort its action.
   */
  internal fun isContainsNoConfirmNumberFood(): Boolean {
    val order = orderViewModel.currentOrder
    val index = order.foodLst.indexOfFirst {
      it.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM
    }
    // 有需确认数量的菜
    if (index != -1) {
      val targetIndex = index

      showNoConfirmFoodNumberDialog {
        // 弹窗关闭后选中该菜
        orderViewModel.foodNeedConfirmNumberEvent.value = targetIndex
      }
    }
    return index != -1
  }

  private fun showNoConfirmFoodNumberDialog(onDismissListener: (() -> Unit)? = null) {
    val dialog =
      FoodNeedConfirmNumberNoticeDialog(context, orderViewModel, onDismissListener)
    dialog.show()
  }

  /**
   * Runs the scan-pay precondition first and then checks out with the scan subject itself.
   */
  private fun onScan(paySubjectModel: PaySubjectModel) {
    if (!orderViewModel.checkAllowScanPay()) {
      return
    }
    onCheckout(paySubjectModel)
  }

  /**
   * The default argument builds a fresh cash subject on each call. Both preconditions must pass
   * before the order is pushed, and the event carrying the server-updated order is posted before
   * the checkout page starts.
   */
  private fun onCheckout(paySubjectModel: PaySubjectModel = buildCashpaySubject()) {
    if (!orderViewModel.checkOrderAllowAddPaySet()) return
    if (!orderViewModel.checkOrderHasFood()) return
    orderViewModel.updateOrderToServer {
      LiveDataBus.with(PlaceOrderEventKey.TO_CHECKOUT_PAGE)
          .post(
              ToCheckOutPageEvent(
                  it,
                  orderViewModel.fjzValue,
                  paySubjectModel,
                  orderViewModel.memberValue
              )
          )
      context.startActivity(Intent(context, CheckoutPageActivity::class.java))
    }
  }

  /**
   * When a table name is required, it marks hasManualInputTableName and shows the dialog. On
   * confirm it validates rights, updates the table name, and on success passes the name returned
   * by the server to the listener. The return value tells the caller whether this dialog took over
   * the flow.
   */
  internal fun needInputTableName(listener: TableInputDialog.OnConfirmListener): Boolean {
    if (orderViewModel.needInputTableName()) {
      orderViewModel.hasManualInputTableName = true
      val dialog = TableInputDialog(context)
      dialog.setOnConfirmListener(object : TableInputDialog.OnConfirmListener {
        override fun onConfirm(tableName: String) {
          context.validateRight(getCheckOutRight()) {
            orderViewModel.updateTableName(
                tableName, object : ResultListener<OrderModel> {
              override fun onSuccess(data: OrderModel) {
                listener.onConfirm(data.tableName)
              }

              override fun onError(error: Throwable) {
              }
            })
          }
        }
      })
      dialog.show()
      return true
    } else {
      return false
    }
  }

  /**
   * An empty promotion list produces the same toast as having no promotions at all. Otherwise the
   * dialog receives the food and its promotions.
   */
  private fun excutePromotion(orderFood: OrderFoodModel, promotions: List<ExcuteV2Model>) {
    if (promotions.isEmpty()) {
      ToastUtil.showNegativeIconToast(context, R.string.m_place_order_food_promotion_empty)
      return
    }
    FoodPromotionDialog(context, orderFood, promotions).show()
  }

  /**
   * Applies the same two preconditions as onCheckout, pushes the order, rounds the pay set, and
   * then checks out with the default cash subject.
   */
  private fun roundOrderPaySet() {
    if (!orderViewModel.checkOrderAllowAddPaySet()) return
    if (!orderViewModel.checkOrderHasFood()) return
    orderViewModel.updateOrderToServer {
      orderViewModel.roundOrderPaySet {
        onCheckout()
      }
    }
  }

  /**
   * Shows a toast and does nothing more when isContainsNoLDFood is false.
   */
  private fun submitOrder() {
    if (!orderViewModel.isContainsNoLDFood()) {
      ToastUtil.showNegativeIconToast(context, R.string.m_ovm_order_has_no_pending_or_saved_food)
      return
    }
    orderViewModel.submitOrder()
  }

  /**
   * The canAddFood gate applies to every key, including promotion and face pay. The when block
   * then chooses the flow by the subject key.
   */
  private fun onKeyClick(paySubjectModel: PaySubjectModel) {
    val orderFood = lastSelectedFood
    val order = orderViewModel.orderValue
    if (!orderFood.canAddFood(order, context)) return
    when (paySubjectModel.subjectKey) {
      PaySubject.Default.Cash.SUBJECT_KEY -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                onCheckout(paySubjectModel)
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            onCheckout(paySubjectModel)
          }
        }
      }
      // Quick cash checkout also requires the order to have food. A new order is started
      // afterwards only when Config.showTeaUpOrder is false.
      DUMMY_KEY_CASH_FREE -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!orderViewModel.checkOrderHasFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                orderViewModel.quickCashCheckout {
                  if (!Config.showTeaUpOrder) orderViewModel.newOrder()
                }
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            orderViewModel.quickCashCheckout {
              if (!Config.showTeaUpOrder) orderViewModel.newOrder()
            }
          }
        }
      }
      PaySubject.Default.BankCard.SUBJECT_KEY -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                onCheckout(paySubjectModel)
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            onCheckout(paySubjectModel)
          }
        }
      }
      DUMMY_KEY_SCAN -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                onScan(paySubjectModel)
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            onScan(paySubjectModel)
          }
        }
      }
      DUMMY_KEY_MEMBER -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                onCheckout(paySubjectModel)
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            onCheckout(paySubjectModel)
          }
        }
      }
      DUMMY_KEY_ROUNDING -> {
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                roundOrderPaySet()
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            roundOrderPaySet()
          }
        }
      }
      // Promotion skips the quantity and table-name gates and the rights check. onPromotion does
      // its own checks.
      DUMMY_KEY_PROMOTION -> {
        onPromotion()
      }
      DUMMY_KEY_FACE_PAY -> {
        initWxFacePay()
      }
      // Submitting skips the unconfirmed-quantity check but still goes through the table-name and
      // rights gates.
      DUMMY_KEY_SUBMIT_ORDER -> {
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                submitOrder()
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            submitOrder()
          }
        }
      }
      else -> {
        // Any other subject key follows the same flow as cash, using its own pay subject.
        if (isContainsNoConfirmNumberFood()) return
        if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
              override fun onConfirm(tableName: String) {
                onCheckout(paySubjectModel)
              }
            })) {
          context.validateRight(getCheckOutRight()) {
            onCheckout(paySubjectModel)
          }
        }
      }
    }
  }

  /**
   * Face pay runs only when Build.MODEL is "A15" and otherwise shows a not-supported toast. The
   * unpaid-amount check comes before the quantity and table-name gates.
   */
  private fun initWxFacePay() {
    if (Build.MODEL != "A15") {
      ToastUtil.showNegativeIconToast(context, R.string.msg_not_support_wxface_pay)
      return
    }

    if (!orderViewModel.checkOrderHasUnpaidAmount()) return
    if (isContainsNoConfirmNumberFood()) return
    if (!needInputTableName(object : TableInputDialog.OnConfirmListener {
          override fun onConfirm(tableName: String) {
            requestWxFacePay()
          }
        })) {
      context.validateRight(getCheckOutRight()) {
        requestWxFacePay()
      }
    }
  }

  /**
   * Pushes the order, then hands the code produced by face pay to submitQrCode.
   */
  private fun requestWxFacePay() {
    if (!orderViewModel.checkOrderAllowAddPaySet()) return
    if (!orderViewModel.checkOrderHasFood()) return
    orderViewModel.updateOrderToServer {
      orderViewModel.invokeWxFacePay(context) {
        submitQrCode(it)
      }
    }
  }

  /**
   * Sets listenOrderPaidMessage before submitting the code. The result dialog is created with the
   * returned QRCodeType and stored, so onDetachedFromWindow can dismiss it.
   */
  internal fun submitQrCode(qrAuthCode: String) {
    orderViewModel.listenOrderPaidMessage = true
    orderViewModel.submitQrAuthCode(qrAuthCode) { qrcode ->
      queryPayResultDialog =
          QueryPayResultDialog(context, orderViewModel, qrcode.QRCodeType, true)
      queryPayResultDialog?.show()
    }
  }

  //region inner class
  private inner class PromotionObserver(val orderFood: OrderFoodModel) :
      DefaultObserver<CompositeQueryPromotionResult>() {

    /**
     * The loading dialog is shown when the query starts and dismissed in both onNext and onError.
     */
    override fun onStart() {
      super.onStart()
      loading.show()
    }

    /**
     * If the result carries an order, it replaces the view model's order and is saved as an
     * unchecked-out order before the promotions are shown. Promotions are shown even when the
     * order is null.
     */
    override fun onNext(data: CompositeQueryPromotionResult) {
      super.onNext(data)
      loading.dismiss()
      val order = data.order
      if (order != null) {
        // 更新订单
        orderViewModel.setOrder(order, orderViewModel.fjzValue)
        order.saveUnCheckOutOrder(SaveOrderEvent(order), orderViewModel.fjzValue)
      }
      excutePromotion(orderFood, data.promotions)
    }

    override fun onError(throwable: Throwable) {
      super.onError(throwable)
      loading.dismiss()
      handleError(context, throwable)
    }
  }

  /**
   * Re-evaluates the promotion button each time the selected food changes, including when it
   * changes to null.
   */
  private inner class OrderFoodObserver : Observer<OrderFoodModel?> {
    override fun onChanged(orderFood: OrderFoodModel?) {
      renderFood(orderFood)
    }
  }

  private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
    override fun onChanged(paySubjects: List<PaySubjectModel>?) {
      // Null or empty lists are ignored, so the buttons built from the previous list remain.
      if (paySubjects.isNullOrEmpty()) return
      paySubjectLst = paySubjects
      initCheckOutMenus()
    }
  }

  private inner class ModifyObserver : Observer<Boolean> {
    override fun onChanged(modify: Boolean?) {
      // Null and false are ignored. Only true rebuilds the buttons, from the current
      // paySubjectLst.
      modify ?: return
      if (modify) initCheckOutMenus()
    }
  }

  private inner class LastFoodObserver : Observer<OrderFoodModel?> {
    override fun onChanged(t: OrderFoodModel?) {
      // Only stores the value. It is read when the next button is pressed.
      lastSelectedFood = t
    }

  }
  //endregion
}
