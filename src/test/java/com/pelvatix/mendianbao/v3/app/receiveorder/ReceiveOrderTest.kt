package com.pelvatix.mendianbao.v3.app.receiveorder

import com.pelvatix.mendianbao.v3.app.boundToStandIn
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.BaseReasonSelectDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RefundReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RejectOrderReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.RejectRefundReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvOrderSubtype
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.TransStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.service.login.LoginParams
import com.pelvatix.mendianbao.v3.core.interactor.core.login.LoginUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 76-82 (online orders) through the receive-order view model and reason dialogs, against the
 * stand-in shop server's online orders (ol_1 new take-away, ol_2 accepted, ol_3 submitted
 * take-away, ol_4 pick-up with a refund request, ol_5 submitted pick-up; all paid).
 */
@RunWith(RobolectricTestRunner::class)
class ReceiveOrderTest {

    private val server = ShopServer().start()
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())
    private lateinit var activity: FragmentActivity
    private lateinit var vm: ReceiveOrderViewModel

    @Before
    fun setUp() {
        // The demo orders are placed today.
        for (order in server.state.getAsJsonArray("onlineOrders").map { it.asJsonObject }) {
            order.addProperty("orderTime", today + order.get("orderTime").asString.drop(8))
        }
        boundToStandIn(server.port)
        // Logging in as the app does also loads the base data (printers) the prints need.
        var user: UserModel? = null
        var failure: Throwable? = null
        App.service.create(::LoginUseCase).execute(object : DefaultObserver<UserModel>() {
            override fun onNext(t: UserModel) { user = t }
            override fun onError(exception: Throwable) { failure = exception }
        }, LoginParams("1001", "123456"))
        until { failure?.let { throw it }; user != null }
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vm = ViewModelProviders.of(activity, MdServiceViewModelFactory)[ReceiveOrderViewModel::class.java]
        vm.init(RecvOrderSubtype.ALL.value, "", today, "", RecvReqOrderStatus.ALL.value, RecvPayStatus.ALL.value)
        until { vm.mOrdersChange.value != null }
    }

    @After
    fun tearDown() = server.shutdown()

    /** Runs the main thread until [done] holds (background requests answer meanwhile). */
    private fun until(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" + if (::vm.isInitialized) "; error ${vm.error.value}" else "" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun position(orderKey: String) = vm.mOrdersChange.value!!.indexOfFirst { it.orderKey == orderKey }

    private fun row(orderKey: String) = vm.mOrdersChange.value!!.first { it.orderKey == orderKey }

    private fun serverOrder(orderKey: String): JsonObject = server.state.getAsJsonArray("onlineOrders")
        .map { it.asJsonObject }.first { it.get("orderKey").asString == orderKey }

    /** Waits until the reloaded list shows the row in [status]. */
    private fun untilRowIs(orderKey: String, status: TransStatus) =
        until { row(orderKey).orderTransformStatus == status.value }

    /** Types a reason in the shown dialog and confirms it. */
    private fun confirmReason(dialog: BaseReasonSelectDialog, reason: String) {
        dialog.findViewById<EditText>(R.id.et_reason).setText(reason)
        dialog.findViewById<Button>(R.id.btn_dialog_header_positive).performClick()
    }

    @Test
    fun job76ListsTodaysOrdersNewestFirstAndCountsTheUnhandled() {
        assertEquals(listOf("ol_2", "ol_1", "ol_3", "ol_4", "ol_5"), vm.mOrdersChange.value!!.map { it.orderKey })
        assertEquals(0, BigDecimal("56.00").compareTo(row("ol_1").orderTotal))

        vm.fetchUnhandledCount()
        until { vm.unhandledCountChange.value != null }
        // ol_1 not accepted, ol_2 not submitted, ol_4 asks for a refund.
        assertEquals(3, vm.unhandledCountChange.value!!.second)

        // On the list screen, a row's detail opens with its foods and closes again.
        val fragment = ReceiveOrderChannelFragment.newInstance(RecvOrderSubtype.ALL.value, "", today, "2026121600001",
            RecvReqOrderStatus.ALL.value, RecvPayStatus.ALL.value)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rv_roc_order_list)
        fun row() = list.findViewHolderForAdapterPosition(0)?.itemView
        until { list.adapter?.itemCount == 1 && row() != null }
        row()!!.findViewById<View>(R.id.chk_detail).performClick()
        until { row()!!.findViewById<ViewGroup>(R.id.ll_detail_food_list).run { isShown && childCount > 0 } }
        row()!!.findViewById<View>(R.id.chk_detail).performClick()
        until { !row()!!.findViewById<View>(R.id.tv_detail_total_price).isShown }
    }

    @Test
    fun job77AcceptOnTheListRowMovesTheNewOrderToAccepted() {
        // The channel screen, searching for ol_1, shows its row with the accept button.
        val fragment = ReceiveOrderChannelFragment.newInstance(RecvOrderSubtype.ALL.value, "", today, "2026121600001",
            RecvReqOrderStatus.ALL.value, RecvPayStatus.ALL.value)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.rv_roc_order_list)
        until { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.btn_accept).performClick()
        until { serverOrder("ol_1").get("orderTransformStatus").asInt == TransStatus.ACCEPTED.value }
        untilRowIs("ol_1", TransStatus.ACCEPTED)
    }

    @Test
    fun job78RejectWithAReasonRejectsTheOrderAndRefundsItsPayment() {
        val dialog = RejectOrderReasonDialog(activity, row("ol_1")).apply { show() }
        dialog.setOnOrderRejectListener(object : RejectOrderReasonDialog.OnOrderRejectListener {
            override fun onOrderReject(rejectModel: RejectModel) {
                vm.onRejectOrderComplete()
            }
        })
        confirmReason(dialog, "商品已售完")
        untilRowIs("ol_1", TransStatus.ORDER_REJECTED)
        assertEquals("商品已售完", serverOrder("ol_1").get("cancelOrderCause").asString)
        assertEquals(RecvPayStatus.REFUNDED.value, row("ol_1").payStatus)
    }

    @Test
    fun job79SubmitFetchesTheDetailThenSubmitsTheOrder() {
        vm.fetchDetailForSubmit(row("ol_2"))
        until { vm.getSubmitOrderEvent().value != null }
        assertEquals(RecvOrderSubtype.TAKE_AWAY.value, vm.getSubmitOrderEvent().value!!.orderSubtype)
        untilRowIs("ol_2", TransStatus.SUBMITTED)
    }

    @Test
    fun job80RefundWithAReasonRefundsThePaidOrder() {
        val printer = ViewModelProviders.of(activity, MdServiceViewModelFactory)[PrinterViewModel::class.java]
        val dialog = RefundReasonDialog(activity, row("ol_3"), printer).apply { show() }
        dialog.setOnOrderRejectListener(object : RefundReasonDialog.OnRefundListener {
            override fun onRefund(rejectModel: RefundModel) {
                vm.onRefundComplete()
            }
        })
        confirmReason(dialog, "顾客要求退款")
        untilRowIs("ol_3", TransStatus.REFUNDED)
        assertEquals("18.00", serverOrder("ol_3").get("shopRefundAmount").asString)
    }

    @Test
    fun job81AcceptingTheCustomersRefundRequestRefundsTheOrder() {
        vm.onAcceptRefund(position("ol_4"))
        until { vm.getAgreeRefundEvent().value != null }
        assertEquals(RecvOrderSubtype.PICK_UP.value, vm.getAgreeRefundEvent().value!!.orderSubtype)
        untilRowIs("ol_4", TransStatus.REFUNDED)
    }

    @Test
    fun job81RejectingTheRefundRequestPutsTheOrderBack() {
        confirmReason(RejectRefundReasonDialog(activity, row("ol_4")).apply { show() }, "已出餐")
        until { serverOrder("ol_4").get("orderTransformStatus").asInt == TransStatus.SUBMITTED.value }
    }

    @Test
    fun job82TakeAwayGoesOutAndArrivesAndPickUpIsCooked() {
        vm.onDelivering(position("ol_3"))
        untilRowIs("ol_3", TransStatus.DELIVERING)
        vm.onConfirmArrived(position("ol_3"))
        untilRowIs("ol_3", TransStatus.DELIVERED)

        vm.onFinish(position("ol_5"))
        untilRowIs("ol_5", TransStatus.MAKE_FINISH)
    }
}
