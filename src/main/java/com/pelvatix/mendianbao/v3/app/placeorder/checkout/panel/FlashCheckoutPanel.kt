/*
 * Renders a row of payment buttons for quick checkout and routes each chosen payment subject into
 * a checkout flow. The constructor takes the order and pay-subject view models from the host
 * activity, then observes the pay-subject list and its change signal to redraw the buttons. A
 * button click only posts its PaySubjectModel to paySubjectViewModel.keyEvent. onKeyClick
 * dispatches on the subject key. Most paths first block orders with food whose quantity needs
 * confirming, then either show the table-name dialog or validate checkout rights. They then call
 * onCheckout, which syncs the order to the server, posts a ToCheckOutPageEvent and opens
 * CheckoutPageActivity.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.content.ContextCompat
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
import com.pelvatix.mendianbao.v3.app.misc.CashBox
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
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_OPEN_CASH_BOX
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_PROMOTION
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_ROUNDING
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.DUMMY_KEY_SCAN
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildCashpaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryPayResultDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.TableInputDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion.FoodPromotionDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ABCPRefreshEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderAllowAddPaySet
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasFood
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderHasUnpaidAmount
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.app.util.handleError
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.throttleAccessClick
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.getPaySubjectIconByName
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionResult
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.CompositeQueryPromotionUseCase
import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException
import com.pelvatix.mendianbao.v3.core.interactor.order.ResultListener
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

import java.util.concurrent.TimeUnit

import kotlin.collections.emptyList

class FlashCheckoutPanel : FrameLayout {

    /**
     * Created once per panel and disposed in onDetachedFromWindow.
     */
    private val queryPromotionUseCase = App.service.create(::CompositeQueryPromotionUseCase)

    /**
     * Held so onDetachedFromWindow can dismiss it; each submitQrCode callback replaces it with a
     * new dialog.
     */
    private var queryPayResultDialog: QueryPayResultDialog? = null

    /**
     * Taken from ViewModelProviders for the host activity, so it is the same instance any other
     * view of that activity gets for OrderViewModel with this factory.
     */
    internal val orderViewModel: OrderViewModel

    private val loading by lazy { LoadingDialog(context) }

    private val paySubjectViewModel: CustomPaySubjectViewModel
    /**
     * Always the latest non-empty list from paySubjects with the promotion key removed; it stays
     * empty until the first non-empty emission, and the buttons are built from it.
     */
    private var paySubjectLst: List<PaySubjectModel> = emptyList()

    /**
     * The layout is attached to this view before the view models are read, and both view-model
     * fields must be assigned before init(), because bindModel uses paySubjectViewModel.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(
            R.layout.teasec_view_place_order_checkout_bar,
            this,
            true
        )
        // The cast throws ClassCastException unless the panel is created with an AppCompatActivity
        // context; bindModel casts the same context again to use it as the lifecycle owner.
        val activity = context as AppCompatActivity
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        paySubjectViewModel = ViewModelProviders.of(
            activity,
            MdServiceViewModelFactory
        ).get(CustomPaySubjectViewModel::class.java)
        init()
    }

    /**
     * Both rights are required only when the order is already checked out and fjzValue is true; in
     * every other case only PLACEORDER_CHECKOUT_ORDER is returned.
     */
    internal fun getCheckOutRight(): List<RightType> {
        if (orderViewModel.orderValue.isCheckouted && orderViewModel.fjzValue) {
            return listOf(RightType.PLACEORDER_FJZ, RightType.PLACEORDER_CHECKOUT_ORDER)
        }
        return listOf(RightType.PLACEORDER_CHECKOUT_ORDER)
    }

    /**
     * The use case is disposed and an open pay-result dialog is closed before the view leaves the
     * window, so no callback or dialog outlives the panel.
     */
    override fun onDetachedFromWindow() {
        queryPromotionUseCase.dispose()
        if(queryPayResultDialog?.isShowing == true){
            queryPayResultDialog?.dismiss()
        }
        super.onDetachedFromWindow()
    }

    private fun init() {
        bindModel()
    }

    /**
     * Children of ll_custom_button are matched to page keys by index: child 0 gets key 0, child 1
     * gets key 1, and so on. Every child must be a CustomTeaCheckOutButtonView or the cast fails.
     * The same views are reused on every redraw.
     */
    private fun initCheckOutMenus() {
        val page = ButtonPadPage.forCheckOutFlashMenuPadPage(paySubjectLst)
        val button = findViewById<LinearLayout>(R.id.ll_custom_button)
        val keyCount = button.childCount
        for (pos in 0 until keyCount) {
            renderButton(button.getChildAt(pos) as CustomTeaCheckOutButtonView, page.getKeyAt(pos))
        }
    }

    private fun renderButton(button: CustomTeaCheckOutButtonView, key: CustomButtonPadKey) {
        // A missing model gives empty name, group and key, which hides the button and skips the
        // icon.
        val name = (key.paySubjectModel?.subjectName ?: "")
        val iconClass = (key.paySubjectModel?.subjectGroupName ?: "")
        val iconName = (key.paySubjectModel?.subjectKey ?: "")
        if ((Config.coreConfig?.isTeaSec ?: false) && SkinUtil.isNightTheme()) {
            button.setColor(ContextCompat.getColor(context, R.color.theme_teasec_common_content))
        } else {
            button.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.theme_teasec_common_content_night
                )
            )
        }

        // The model is stored on the view itself, so the view carries the subject it was last
        // rendered with.
        button.tag = key.paySubjectModel

        // setIcon is called only when both group name and key are non-empty; otherwise a reused
        // button keeps whatever icon it had from an earlier render.
        if (iconClass.isNotEmpty() && iconName.isNotEmpty()) {
            button.setIcon(getPaySubjectIconByName(context, iconClass, iconName, false))
        }
        // INVISIBLE rather than GONE keeps the empty slot's space, so the other buttons stay in
        // their positions.
        if (name.isEmpty()) {
            button.visibility = View.INVISIBLE
        } else {
            button.visibility = View.VISIBLE
        }
        // On ABCP POS devices the scan key is labelled with the scan-face string instead of its
        // subject name.
        if (ABCPProvider.isAbcpPos) {
            if (key.paySubjectModel?.subjectKey == DUMMY_KEY_SCAN) {
                button.setText(
                    not(R.string.c_checkout_page_order_pay_subject_scan_face)
                )
            } else {
                button.setText(name)
            }
        } else {
            button.setText(name)
        }

        // The cash-box key goes through throttleAccessClick with the open-cashbox right. Every
        // other key is throttled to the first click per 1000 ms, so two taps 300 ms apart post one
        // key event.
        if (key.paySubjectModel?.subjectKey == DUMMY_KEY_OPEN_CASH_BOX) {
            button.throttleAccessClick(RightType.PLACEORDER_OPEN_CASHBOX, false) {
                paySubjectViewModel.keyEvent.value = key.paySubjectModel
            }
        } else {
            button.clicks()
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    paySubjectViewModel.keyEvent.value = key.paySubjectModel
                }
        }
    }


    /**
     * Checks out with the default cash subject built by onCheckout's default parameter. When the
     * table dialog is shown, its confirm path performs the right check, so validateRight runs here
     * only when no dialog was needed.
     */
    fun initCheckoutEvent() {
        if (isContainsNoConfirmNumberFood()) return
        if (needInputTableName(object : TableInputDialog.OnConfirmListener {
                override fun onConfirm(tableName: String) {
                    onCheckout()
                }
            }).not()
        ){
            context.validateRight(getCheckOutRight()){
                onCheckout()
            }
        }
    }

    /**
     * Both observers follow the activity lifecycle, so they receive values only while the activity
     * is started.
     */
    private fun bindModel() {
        paySubjectViewModel.paySubjects.observe(context as AppCompatActivity,
            PaySubjectObserver()
        )
        paySubjectViewModel.paySubjectChangedEvent.observe(context as AppCompatActivity,
            ModifyObserver()
        )

    }

    private fun onPromotion() {
        if (App.service.basicData.hasPromotion.not()) {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.m_place_order_food_promotion_empty
            )
            return
        }
        val food = orderViewModel.selectOrderFood.value
        if (null != food) {
            queryPromotionUseCase.execute(
                PromotionObserver(food),
                CompositeQueryPromotionUseCase.Params.forFoodPromotion(
                    orderViewModel.orderValue,
                    food.itemKey, orderViewModel.fjzValue,
                    orderViewModel.memberValue
                )
            )
        }
    }

    private inner class PromotionObserver(private val food: OrderFoodModel) : DefaultObserver<CompositeQueryPromotionResult>() {
        override fun onStart() {
            super.onStart()
            loading.show()
        }

        override fun onNext(data: CompositeQueryPromotionResult) {
            super.onNext(data)
            loading.dismiss()
            data.order?.let {
                orderViewModel.setOrder(it, orderViewModel.fjzValue)
                it.saveUnCheckOutOrder(SaveOrderEvent(it), orderViewModel.fjzValue)
            }
            excutePromotion(food, data.promotions)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            loading.dismiss()
            handleError(context, throwable)
        }
    }

    /**
     * Every food is checked, with no early exit. One NEED_CONFIRM item is enough to show the error
     * and return true. An empty food list returns false.
     */
    private fun isContainsNoConfirmNumberFood(): Boolean {
        var containsNoConfirmNumberFood = false
        orderViewModel.currentOrder.foodLst.forEach {
            if (it.isNeedConfirmFoodNumber == FoodNeedConfirmNumber.NEED_CONFIRM) {
                containsNoConfirmNumberFood = true
            }
        }
        if (containsNoConfirmNumberFood)
            showNoConfirmFoodNumberDialog()
        return containsNoConfirmNumberFood
    }

    private fun showNoConfirmFoodNumberDialog() {
        // The message is wrapped in an OfflineException with a checkout-failure code so the common
        // handleError path displays it.
        handleError(
            context,
            OfflineException(
                OfflineException.CODE_FOOD_CHECKOUT_FAILED_FOOD_NEED_CONFIRM_NUMBER,
                context.getString(R.string.mdc_ex_checkout_food_need_confirm_number)
            )
        )
    }

    /**
     * Scan payment uses the same checkout path as other subjects; only the model passed on
     * differs.
     */
    private fun onScan(model: PaySubjectModel) {
        onCheckout(model)
    }

    /**
     * Either precondition failing stops the flow before anything is sent. The event carries the
     * order delivered by updateFlashOrderToServer's callback, not the local copy. It is posted
     * before the checkout activity starts.
     */
    private fun onCheckout(paySubjectModel: PaySubjectModel = buildCashpaySubject()) {
        if (orderViewModel.checkOrderAllowAddPaySet().not()) return
        if (orderViewModel.checkOrderHasFood().not()) return
        orderViewModel.updateFlashOrderToServer {
            LiveDataBus.with(PlaceOrderEventKey.TO_CHECKOUT_PAGE)
                .post(
                    ToCheckOutPageEvent(
                        it, orderViewModel.fjzValue,
                        paySubjectModel,
                        orderViewModel.memberValue
                    )
                )
            // An ABCP flash-order refresh is signalled after every successful sync on this path.
            orderViewModel.refresh_abcp_info.setValue(
                ABCPRefreshEvent.ABCPFlashOrderInfoRefreshEvent()
            )
            context.startActivity(Intent(context, CheckoutPageActivity::class.java))

        }
    }

    private fun initWxFacePay() {
        // Face pay is offered only when Build.MODEL equals "A15"; every other model gets the
        // not-supported toast. Unlike the other paths, this one first requires an unpaid amount.
        if (Build.MODEL == "A15") {
            if (orderViewModel.checkOrderHasUnpaidAmount().not()) return
            if (isContainsNoConfirmNumberFood()) return

            if (needInputTableName(
                    object : TableInputDialog.OnConfirmListener {
                        override fun onConfirm(tableName: String) {
                            requestWxFacePay()
                        }
                    }
                ).not()
            ){
                context.validateRight(getCheckOutRight()){
                    requestWxFacePay()
                }
            }

        } else {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.msg_not_support_wxface_pay
            )
        }
    }

    /**
     * The order is synced first; the face-pay call then yields a code, which is passed straight to
     * submitQrCode.
     */
    private fun requestWxFacePay() {
        if (orderViewModel.checkOrderAllowAddPaySet().not()) return
        if (orderViewModel.checkOrderHasFood().not()) return

        orderViewModel.updateFlashOrderToServer {
            orderViewModel.invokeWxFacePay(context) {
                submitQrCode(it)
            }
        }
    }

    internal fun submitQrCode(qrCode: String) {
        // The paid-message listening flag is set before the code is submitted, so a paid notice
        // arriving during submission is not missed by the view model's listener.
        orderViewModel.listenOrderPaidMessage = true
        orderViewModel.submitQrAuthCode(qrCode) {
            // A fresh dialog is built on each successful submit, using the QR code type from the
            // result. autoCheckoutOnManualRecord is true for this flow.
            queryPayResultDialog =
                QueryPayResultDialog(
                    context, orderViewModel,
                    qrCodeType = it.QRCodeType, autoCheckoutOnManualRecord = true
                )
            queryPayResultDialog?.show()
        }
    }


    /**
     * Only true triggers a redraw; false and null are ignored.
     */
    private inner class ModifyObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (null == t) return
            if (t) {
                initCheckOutMenus()
            }
        }

    }

    private inner class PaySubjectObserver : Observer<List<PaySubjectModel>> {
        override fun onChanged(t: List<PaySubjectModel>?) {
            // A null or empty list leaves paySubjectLst and the current buttons as they were.
            if (null == t || t.isEmpty()) return
            paySubjectLst = t.filter { it.subjectKey != DUMMY_KEY_PROMOTION }
            initCheckOutMenus()
        }

    }

    // Shows the table name dialog when one is required; returns true if the dialog was shown.
    private fun needInputTableName(listener: TableInputDialog.OnConfirmListener): Boolean {
        // The manual-input flag is set as soon as the dialog is shown, before the user confirms.
        // On confirm the rights are checked and the table name is updated. The caller's listener
        // then gets the table name from the order returned by updateTableName, not the typed text.
        if (orderViewModel.needInputTableName()) {
            orderViewModel.hasManualInputTableName = true
            TableInputDialog(context).apply {
                setOnConfirmListener(object : TableInputDialog.OnConfirmListener {
                    override fun onConfirm(tableName: String) {
                        // This is where rights are checked on the dialog path, which is why
                        // callers run validateRight only when this method returns false.
                        this@FlashCheckoutPanel.context.validateRight(getCheckOutRight()){
                            orderViewModel.updateTableName(
                                tableName,
                                object : ResultListener<OrderModel> {
                                    override fun onSuccess(data: OrderModel) {
                                        listener.onConfirm(data.tableName)
                                    }

                                    override fun onError(error: Throwable) {

                                    }
                                })
                        }
                    }
                })
                show()
            }
            return true
        } else
            return false
    }

    private fun excutePromotion(food: OrderFoodModel, promotions: List<ExcuteV2Model>) {
        if (promotions.isEmpty()) {
            ToastUtil.showNegativeIconToast(
                context,
                R.string.m_place_order_food_promotion_empty
            )
            return
        }
        FoodPromotionDialog(context, food, promotions).show()
    }


    /**
     * Syncs, rounds the pay set, then checks out with the default cash subject. Example: the
     * rounding key leads to updateFlashOrderToServer, then roundOrderPaySet, then onCheckout().
     */
    private fun roundOrderPaySet() {
        if (orderViewModel.checkOrderAllowAddPaySet().not()) return
        if (orderViewModel.checkOrderHasFood().not()) return
        orderViewModel.updateFlashOrderToServer {
            orderViewModel.roundOrderPaySet {
                onCheckout()
            }
        }
    }


    /**
     * Cash, bank card, scan, member, rounding and any unknown key share one pattern: the quantity
     * check, then the table dialog or validateRight, then the action. Face pay and cash box skip
     * that pattern.
     */
    fun onKeyClick(model: PaySubjectModel) {
        val key = model.subjectKey
        when (key) {
            PaySubject.Default.Cash.SUBJECT_KEY -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                onCheckout(model)
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        onCheckout(model)
                    }
                }
            }
            // The food check comes before the table dialog here, so an order with no food never
            // shows the dialog. This path checks out through quickCashCheckout instead of opening
            // the checkout page.
            DUMMY_KEY_CASH_FREE -> {
                if (isContainsNoConfirmNumberFood()) return
                if (orderViewModel.checkOrderHasFood().not()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                orderViewModel.quickCashCheckout {

                                }
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        orderViewModel.quickCashCheckout {

                        }
                    }
                }
            }
            PaySubject.Default.BankCard.SUBJECT_KEY -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                onCheckout(model)
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        onCheckout(model)
                    }
                }
            }
            DUMMY_KEY_SCAN -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                onScan(model)
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        onScan(model)
                    }
                }
            }
            DUMMY_KEY_MEMBER -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                onCheckout(model)
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        onCheckout(model)
                    }
                }
            }
            DUMMY_KEY_ROUNDING -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                roundOrderPaySet()
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        roundOrderPaySet()
                    }
                }
            }
            // Nothing happens; this key is also removed from paySubjectLst, so no rendered button
            // carries it.
            DUMMY_KEY_PROMOTION -> {
            }
            DUMMY_KEY_FACE_PAY -> {
                initWxFacePay()
            }
            // The drawer opens directly here; the right check for this key is applied on its
            // button in renderButton.
            DUMMY_KEY_OPEN_CASH_BOX -> {
                CashBox.open()
            }
            else -> {
                if (isContainsNoConfirmNumberFood()) return
                if (needInputTableName(
                        object : TableInputDialog.OnConfirmListener {
                            override fun onConfirm(tableName: String) {
                                onCheckout(model)
                            }
                        }).not()
                ){
                    context.validateRight(getCheckOutRight()){
                        onCheckout(model)
                    }
                }
            }
        }
    }
}
