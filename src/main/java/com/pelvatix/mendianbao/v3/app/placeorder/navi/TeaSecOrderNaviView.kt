/*
 * Navigation bar for the place-order screen: it steps through orders kept in OrderNaviViewModel,
 * clears or disposes the current order, sets a remark on all foods and shows the order total. The
 * init block inflates the layout and takes three view models scoped to the host activity, then
 * wires click listeners, LiveData observers and a settings watcher, in that order. Order change
 * events from OrderViewModel refresh the total text and the clear button, and they record or reset
 * the navigation history. While the fjz flag is set, previous, next and clear are disabled.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.navi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.base.ui.misc.FilterEnterFrameLayout
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkOrderCanModify
import com.pelvatix.mendianbao.v3.app.placeorder.detail.OrderRemarkDialog
import com.pelvatix.mendianbao.v3.app.util.SettingsType
import com.pelvatix.mendianbao.v3.app.util.SettingsWatcher
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.renderEnable
import com.pelvatix.mendianbao.v3.app.util.validateRight
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import skin.support.widget.SkinCompatButton

/**
 * The context passed in must be an AppCompatActivity, because init and bindModel both cast it; any
 * other context throws ClassCastException while the view is being built.
 */
class TeaSecOrderNaviView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null) : FilterEnterFrameLayout(context, attrs) {

    private val orderNaviViewModel: OrderNaviViewModel
    /**
     * Comes from the activity's ViewModel store, so this view works on the same OrderViewModel
     * instance as any other code in that activity that asks with the same factory.
     */
    internal val orderViewModel: OrderViewModel
    internal val walkPosViewModel: WalkPosViewModel

    init {
        LayoutInflater.from(context).inflate(R.layout.teasec_view_place_order_order_navi, this, true)

        // The view models must be assigned before init() runs, since its listeners and observers
        // read them.
        orderViewModel = ViewModelProviders.of(context as AppCompatActivity, MdServiceViewModelFactory)[OrderViewModel::class.java]
        orderNaviViewModel = ViewModelProviders.of(context as FragmentActivity, MdServiceViewModelFactory)[OrderNaviViewModel::class.java]
        walkPosViewModel = ViewModelProviders.of(context as FragmentActivity, MdServiceViewModelFactory)[WalkPosViewModel::class.java]
        // initView runs before bindModel, so the buttons already have listeners when the first
        // LiveData value is delivered.
        init()
    }

    private fun init() {
        initView()
        bindModel()
        addWatcher()
    }

    private fun initView() {

        findViewById<Button>(R.id.btn_poon_clear).setOnClickListener {
            clearFood()
        }

        findViewById<Button>(R.id.btn_poon_previous_order).setOnClickListener {

            // Null means there is no earlier order to go to, and the click then does nothing; a
            // loaded order is shown with no member attached.
            val previousOrderEntity = orderNaviViewModel.getPreviousOrder()
            previousOrderEntity?.let {
                orderViewModel.setOrder(it)
                orderViewModel.setMember(null)
            }
        }
        findViewById<Button>(R.id.btn_poon_next_order).setOnClickListener {
            val nextOrderEntity = orderNaviViewModel.getNextOrder()
            nextOrderEntity?.let {
                orderViewModel.setOrder(it)
                orderViewModel.setMember(null)
            }
        }
        findViewById<SkinCompatButton>(R.id.btn_poon_order_note).setOnClickListener {
            // The dialog is seeded with the current order, and the text it returns is applied to
            // every food through setAllFoodRemark.
            OrderRemarkDialog(context, orderViewModel.getOrderValue()) {
                orderViewModel.setAllFoodRemark(it)
            }.show()
        }
    }

    inner class OrderNaviErrorObserver : Observer<Throwable> {
        override fun onChanged(t: Throwable?) {
            if (t == null) {
                return
            }
            // A throwable with no message still shows a toast, with empty text.
            ToastUtil.showNegativeIconToast(context, t.message ?: "")
        }
    }

    inner class OrderNaviCountObserver : Observer<Int> {
        /**
         * The count value itself is ignored; each emission only triggers a fresh check of both
         * navigation buttons against the view model's position and the fjz flag.
         */
        override fun onChanged(t: Int?) {
            if (t == null) {
                return
            }
            findViewById<Button>(R.id.btn_poon_previous_order).renderEnable(orderNaviViewModel.isPreviousEnable() && !orderViewModel.getFjzValue())
            findViewById<Button>(R.id.btn_poon_next_order).renderEnable(orderNaviViewModel.isNextEnable() && !orderViewModel.getFjzValue())
        }

    }

    private fun bindModel() {

        // Observers are tied to the activity's lifecycle, not to this view, so they stay active
        // while the activity is alive even if the view is detached.
        val context = context as AppCompatActivity
        orderViewModel.orderChangedEvent.observe(context, OrderObserver())
        orderViewModel.isFjz().observe(context, FjzObserver())
        orderNaviViewModel.error.observe(context, OrderNaviErrorObserver())
        orderNaviViewModel.positionChangeCount.observe(context, OrderNaviCountObserver())

    }

    private fun addWatcher() {
        val context = context
        // Applies only when the host activity implements SettingsWatcher; otherwise a change to
        // the amount-unit setting shows up at the next order event.
        if (context is SettingsWatcher) {
            context.observe(SettingsType.COMMON_AMOUNT_UNIT_ENABLE) {
                SecScreenController.renderOrder(orderViewModel.getCurrentOrder())
                resetTotalPrice()
            }
        }
    }

    /**
     * Example: an online order that has a payment record skips the quick clear and goes to the
     * modify check and then the confirm dialog. The quick clear happens only when the order is
     * offline or has no payments and every food is pending or saved.
     */
    private fun clearFood() {
        val config = App.service.config
        val orderValue = orderViewModel.getOrderValue()

        // 离线状态或没有支付记录的情况下
        if (config.isOffline || orderValue.payLst.isEmpty()) {
            // 且订单中的所有菜品都还没有点但或保存
            if (orderValue.foodLst.all { it.isPendingOrSavedFood() }) {
                orderViewModel.clearFood()
                // The POS payment end is signalled even on a quick clear, so any pending walk-POS
                // payment state is closed.
                walkPosViewModel.walkPosPayEnd()
                return
            }
        }

        // 检查订单是否能修改
        if (!orderViewModel.checkOrderCanModify()) return

        // 否则才强制清空
        val context = context
        // Confirm disposes the whole order, behind the BILL_ORDER_DISPOSE right check, and then
        // starts a new order. Cancel is not a no-op: it still clears the foods without disposing
        // the order.
        MessageDialog(context,
            title = R.string.c_place_order_navi_force_clear.not(),
            msg = R.string.m_place_order_navi_force_clear_tips.not(),
            onConfirm = {
                it.dismiss()
                context.validateRight(RightType.BILL_ORDER_DISPOSE) {

                    orderViewModel.disposeOrder {
                        orderViewModel.newOrder()
                        // 退单后，调用清除支付的接口
                        walkPosViewModel.walkPosPayEnd()
                    }

                }

            },
            onCancel = {
                it.dismiss()
                orderViewModel.clearFood()
            },
            showCancel = true
        ).show()
    }

    /**
     * The format takes three arguments in this order: currency symbol, amount and unit text. The
     * unit text is the pending food count, or empty when showAmountUnit is off, and in that case
     * the format without a unit is used.
     */
    fun resetTotalPrice() {
        val currentOrderEntity = orderViewModel.getCurrentOrder()

        val format = if (Config.showAmountUnit) R.string.c_place_order_navi_teasec_amount else R.string.c_place_order_navi_teasec_amount_no_unit
        val unit = if (Config.showAmountUnit) currentOrderEntity.totalNeedSubmittedFoodCount.stripTrailingZeros(3) else ""

        var msg = format.not().format(App.currentSymbol, stripTrailingZeros(currentOrderEntity.totalFoodPayPriceReal), unit)
        var label = R.string.c_place_order_navi_total.not()
        // When this setting is on, both the amount and the label switch to the unpaid total,
        // replacing the real food pay price.
        if (Config.placeOrderShowRealPriceEnable) {
            msg = format.not().format(App.currentSymbol, stripTrailingZeros(currentOrderEntity.totalUnpaidAmount), unit) // 显示待收
            label = R.string.c_place_order_navi_unpaid_total.not()
        }
        findViewById<TextView>(R.id.tv_poon_total).text = msg
        findViewById<TextView>(R.id.tv_poon_label).text = label

        // The length covers the whole formatted string, including the symbol and any unit text.
        // Example: a ten-character result gets the smaller m size, and a nine-character one keeps
        // xl.
        if (msg.length > 9) {
            findViewById<TextView>(R.id.tv_poon_total).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.mdui_text_size_m))
        } else {
            findViewById<TextView>(R.id.tv_poon_total).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.mdui_text_size_xl))
        }

    }

    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            if (t == null) {
                return
            }

            // Runs on every event type, so the total also updates when the current order is only
            // modified.
            resetTotalPrice()

            // While fjz is set the clear button stays disabled, as FjzObserver leaves it.
            if (!orderViewModel.getFjzValue()) {
                // 更新清空按钮
                findViewById<Button>(R.id.btn_poon_clear).renderEnable(t.order.foodLst.isNotEmpty())
            }

            // A checked-out order is added to the navigation history, and starting a new order
            // moves the navigation position back.
            when (t) {
                is CheckoutOrderEvent -> orderNaviViewModel.addOrder(t.order)
                is NewOrderEvent -> orderNaviViewModel.resetPosition()
                else -> {}
            }
        }
    }

    /**
     * Recomputes previous and next as the navi view model's own enablement AND not-fjz.
     */
    private inner class FjzObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t == null) {
                return
            }
            findViewById<Button>(R.id.btn_poon_previous_order).renderEnable(orderNaviViewModel.isPreviousEnable() && !t)
            findViewById<Button>(R.id.btn_poon_next_order).renderEnable(orderNaviViewModel.isNextEnable() && !t)

            // 反结账时不可清除订单
            if (t) {
                // Turning fjz off does not re-enable clear here; OrderObserver sets it again on
                // the next order change.
                findViewById<Button>(R.id.btn_poon_clear).renderEnable(false)
            }

        }


    }
}
