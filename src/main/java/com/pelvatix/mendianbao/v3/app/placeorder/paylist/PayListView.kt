/*
 * Shows the payment panel for the current order: the recorded payments, the unpaid amount, the
 * amount being keyed in and the change. It shares three activity-scoped ViewModels with the rest
 * of the screen. Choosing cash or bank card opens the panel and switches the button pad to its
 * checkout page. Each pad key is fed to the pay ViewModel, and confirm adds the paid amount to the
 * order under the chosen pay subject. Order events then refresh or hide the panel, and
 * isShowPayList records whether it should reappear after a bulk operation ends.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.paylist

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.DefaultViewModelObserver
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey.BUTTON_CHECKOUT_CONFIRM
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel.PaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel.PaySubject.BANK_CARD
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel.PaySubject.CASH
import com.pelvatix.mendianbao.v3.app.placeorder.paylist.SimplePayViewModel.PaySubject.NONE
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AddFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.NewOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderPaySetEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ShowUnpaidPageEvent
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import java.math.BigDecimal

class PayListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Taking these from the activity's provider gives this view the same instances as every other
     * view in that activity.
     */
    private val orderViewModel: OrderViewModel
    private val payViewModel: SimplePayViewModel
    private val buttonPadViewModel: ButtonPadViewModel
    private val adapter = SimplePayAdapter()

    /**
     * Whether the panel is meant to be shown, kept apart from the visibility that bulk operations
     * override.
     */
    private var isShowPayList = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_place_order_pay_list, this, true)

        // The view only works inside an AppCompatActivity; any other context makes this cast
        // throw.
        val activity = context as AppCompatActivity
        // Only OrderViewModel needs MdServiceViewModelFactory; the other two use the default
        // factory.
        orderViewModel = ViewModelProviders.of(activity, MdServiceViewModelFactory)
            .get(OrderViewModel::class.java)
        payViewModel = ViewModelProviders.of(activity).get(SimplePayViewModel::class.java)
        buttonPadViewModel = ViewModelProviders.of(activity).get(ButtonPadViewModel::class.java)

        init()
    }

    private fun init() {
        initView()
        bindModel()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.rv_popl_pay_list).apply {
            adapter = this@PayListView.adapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun bindModel() {
        val activity = context as AppCompatActivity
        // Observers use the activity as lifecycle owner, so they are removed when the activity is
        // destroyed, not when this view is detached.
        orderViewModel.orderChangedEvent.observe(activity, OrderObserver())
        payViewModel.paySubject.observe(activity, PaySubjectObserver())
        payViewModel.unpaid.observe(
            activity,
            DefaultViewModelObserver<BigDecimal> {
                // Any commas that formatPrice produces are stripped before display.
                findViewById<TextView>(R.id.tv_popl_unpaid).text =
                    formatPrice(it).replace(",", "")
            }
        )
        payViewModel.input.observe(
            activity,
            DefaultViewModelObserver<String> {
                "${
                context.getString(R.string.c_common_price)
                    .format(App.currentSymbol, it)
                }".let { input ->
                    findViewById<TextView>(R.id.tv_popl_cash).text = input
                    findViewById<TextView>(R.id.tv_popl_bank_card).text = input
                }

                // Keeps the row being typed into in view as the list grows.
                scrollToEnd()
            }
        )
        payViewModel.change.observe(
            activity,
            DefaultViewModelObserver<BigDecimal> {
                findViewById<TextView>(R.id.tv_popl_change).text =
                    formatPrice(it).replace(",", "")
            }
        )
        buttonPadViewModel.keyEvent.observe(activity, ButtonPadObserver())
        buttonPadViewModel.bulkOperationEvent.observe(activity, BulkOperationObserver())
    }

    /**
     * Shows the panel, pushes the unpaid total to payViewModel and hands the pay lines to the
     * adapter. It can only hide the input rows, never show them: a checked-out order with isFjz
     * false hides them, while with isFjz true they stay as they were.
     */
    private fun renderOrder(
        order: OrderModel,
        isFjz: Boolean,
        hideInput: Boolean = false
    ) {
        visibility = View.VISIBLE
        isShowPayList = true

        payViewModel.setUnpaid(order.totalUnpaidAmount)
        adapter.payList = order.payLst

        findViewById<ImageView>(R.id.iv_popl_checkout).visibility =
            order.isCheckouted.toShowOrGone()

        // A checked-out order takes no further input unless it is being re-settled (fjz)
        if (hideInput || (order.isCheckouted && !isFjz)) {
            findViewById<LinearLayout>(R.id.vg_popl_cash).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vg_popl_change).visibility = View.GONE
            findViewById<LinearLayout>(R.id.vg_popl_bank_card).visibility = View.GONE
        }

        scrollToEnd()
    }

    private fun scrollToEnd() {
        // Posting waits until layout has run, so the height covers the new content. Scrolling to
        // the content's full height lands at the bottom because ScrollView clamps the offset.
        findViewById<ScrollView>(R.id.sv_popl_pay_list).post {
            findViewById<ScrollView>(R.id.sv_popl_pay_list).scrollTo(
                0,
                findViewById<ScrollView>(R.id.sv_popl_pay_list).getChildAt(0)?.height ?: 0
            )
        }
    }

    /**
     * NewOrderEvent hides the panel. Unpaid-page and checkout events render with inputs hidden.
     * Every other event only refreshes a panel that is already visible.
     */
    private inner class OrderObserver : Observer<OrderChangedEvent> {
        override fun onChanged(t: OrderChangedEvent?) {
            t ?: return
            val order = t.order
            // Read once per event so both branches render with the same value.
            val fjz = orderViewModel.getFjzValue()

            when (t) {
                is NewOrderEvent -> {
                    visibility = View.GONE
                    isShowPayList = false
                }
                is ShowUnpaidPageEvent,
                is CheckoutOrderEvent -> renderOrder(order, fjz, true)
                else -> {
                    // Ordinary order edits are ignored while the panel is hidden, so they never
                    // open it.
                    if (visibility == View.VISIBLE) {
                        renderOrder(order, fjz)

                        // After a payment is set, the input is cleared and the pad goes back to
                        // its home page.
                        if (t is AddFoodEvent) {
                            payViewModel.hide()
                        } else if (t is OrderPaySetEvent) {
                            payViewModel.resetInput()
                            buttonPadViewModel.showHomePage()
                        }
                    }
                }
            }
        }
    }

    private inner class PaySubjectObserver : Observer<PaySubject> {
        override fun onChanged(t: PaySubject?) {
            t ?: return

            when (t) {
                CASH -> {
                    isShowPayList = true
                    visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.vg_popl_cash).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.vg_popl_change).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.vg_popl_bank_card).visibility = View.GONE
                    // The configured cash subject name is used when present; otherwise the
                    // c_place_order_pay_list_cash resource is used through the not() helper.
                    findViewById<TextView>(R.id.tv_popl_cash_title).text =
                        App.service
                            .basicData
                            .paySubjectInfo
                            .cashPaySubject
                            ?.subjectName
                            ?: R.string.c_place_order_pay_list_cash.not()
                    // This renders after the rows are set, so for a checked-out order without fjz
                    // it hides the cash and change rows just shown.
                    renderOrder(orderViewModel.currentOrder, orderViewModel.getFjzValue())
                    buttonPadViewModel.showCheckoutPage()
                }
                BANK_CARD -> {
                    isShowPayList = true
                    visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.vg_popl_cash).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.vg_popl_change).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.vg_popl_bank_card).visibility = View.VISIBLE
                    renderOrder(orderViewModel.currentOrder, orderViewModel.getFjzValue())
                    buttonPadViewModel.showCheckoutPage()
                }
                // Clearing the pay subject hides the panel and returns the pad to its home page.
                NONE -> {
                    isShowPayList = false
                    visibility = View.GONE
                    buttonPadViewModel.showHomePage()
                }
            }
        }
    }

    private inner class ButtonPadObserver : Observer<ButtonPadKey> {
        override fun onChanged(t: ButtonPadKey?) {
            t ?: return

            // Every key goes to onInput first, so for confirm, paid already reflects the input
            // before it is read below.
            payViewModel.onInput(t)

            when (t) {
                BUTTON_CHECKOUT_CONFIRM -> {
                    // A null or non-positive amount is ignored; for example, confirming 0 records
                    // nothing.
                    val paid = payViewModel.paid.value ?: return

                    if (paid <= BigDecimal.ZERO) return

                    // The amount is booked by the current pay subject; NONE or null books nothing.
                    when (payViewModel.paySubject.value) {
                        CASH -> {
                            orderViewModel.addCash(paid, true)
                        }
                        BANK_CARD -> {
                            orderViewModel.addBankCard(paid, true)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    private inner class BulkOperationObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            t ?: return

            // True hides the panel. False restores it only if it was meant to be shown, so a panel
            // closed before the bulk operation stays hidden.
            visibility = (!t && isShowPayList).toShowOrGone()
        }
    }
}
