package com.pelvatix.mendianbao.v3.app.receiveorder

import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.boundToStandIn
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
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
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
    private val printer = PrinterListener().apply { serve(server) }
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
        // The device's bill printer (deviceParams billPrintType 1) prints take-away bills, as HomeActivity sets it.
        App.service.printerManager.takeAwayPrinterKey = App.service.basicData.deviceParam!!.printerKey
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        vm = ViewModelProviders.of(activity, MdServiceViewModelFactory)[ReceiveOrderViewModel::class.java]
        vm.init(RecvOrderSubtype.ALL.value, "", today, "", RecvReqOrderStatus.ALL.value, RecvPayStatus.ALL.value)
        until { vm.mOrdersChange.value != null }
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    /** The list screen of today's orders searching for [orderID], built anew as a filter, date or search builds it. */
    private fun listScreen(orderID: String = "") = ReceiveOrderChannelFragment.newInstance(RecvOrderSubtype.ALL.value, "", today,
        orderID, RecvReqOrderStatus.ALL.value, RecvPayStatus.ALL.value).also {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow()
    }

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

    /** The channel screen searching for [orderID]: its one row, laid out. */
    private fun searchedRow(orderID: String): View {
        val list = listScreen(orderID).view!!.findViewById<RecyclerView>(R.id.rv_roc_order_list)
        until { list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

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
        val list = listScreen("2026121600001").view!!.findViewById<RecyclerView>(R.id.rv_roc_order_list)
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
        searchedRow("2026121600001").findViewById<Button>(R.id.btn_accept).performClick()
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
    fun job79SubmitFetchesTheDetailThenSubmitsTheOrderAndPrintsItsTicketsAndBill() {
        searchedRow("2026121600002").findViewById<Button>(R.id.btn_submit).performClick()
        until { vm.getSubmitOrderEvent().value != null }
        assertEquals(RecvOrderSubtype.TAKE_AWAY.value, vm.getSubmitOrderEvent().value!!.orderSubtype)
        untilRowIs("ol_2", TransStatus.SUBMITTED)
        assertEquals("已出单", searchedRow("2026121600002").findViewById<TextView>(R.id.tv_order_status).text.toString())
        assertTrue(printer.ticket("厨房单").contains("红烧肉 ×1份"))
        val bill = printer.ticket("结账单")
        assertTrue(bill, bill.contains("微信支付：38") && bill.contains("时间：" + SimpleDateFormat("yyyy-MM-dd ").format(Date())))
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
        listScreen()
        vm.onAcceptRefund(position("ol_4"))
        until { vm.getAgreeRefundEvent().value != null }
        assertEquals(RecvOrderSubtype.PICK_UP.value, vm.getAgreeRefundEvent().value!!.orderSubtype)
        untilRowIs("ol_4", TransStatus.REFUNDED)

        // The refund slip is printed once, not again by the lists a filter, date or search builds anew.
        printer.ticket("退款")
        listScreen()
        listScreen()
        val quiet = System.currentTimeMillis() + 2_000
        until { System.currentTimeMillis() > quiet }
        assertEquals(1, printer.tickets.count { "退款" in it })
    }

    @Test
    fun job81RejectingTheRefundRequestPutsTheOrderBack() {
        confirmReason(RejectRefundReasonDialog(activity, row("ol_4")).apply { show() }, "已出餐")
        until { serverOrder("ol_4").get("orderTransformStatus").asInt == TransStatus.SUBMITTED.value }
    }

    @Test
    fun job82TakeAwayGoesOutAndArrivesAndPickUpIsCookedAndTaken() {
        vm.onDelivering(position("ol_3"))
        untilRowIs("ol_3", TransStatus.DELIVERING)
        vm.onConfirmArrived(position("ol_3"))
        untilRowIs("ol_3", TransStatus.DELIVERED)

        vm.onFinish(position("ol_5"))
        untilRowIs("ol_5", TransStatus.MAKE_FINISH)
        // The cooked pick-up order's 确认取餐.
        vm.onConfirmArrived(position("ol_5"))
        untilRowIs("ol_5", TransStatus.FINISHED)
    }

    @Test
    fun job82CookedOrderStaysOnTheCookedListWhenItsStatusIsPushed() {
        vm.onFinish(position("ol_5"))
        untilRowIs("ol_5", TransStatus.MAKE_FINISH)
        ReceiveOrderChannelFragment.newInstance(RecvOrderSubtype.ALL.value, "", today, "", RecvReqOrderStatus.COOKED_FINISH.value,
            RecvPayStatus.ALL.value).also { activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, it).commitNow() }
        until { vm.mOrdersChange.value!!.map { it.orderKey } == listOf("ol_5") }
        // What HomeActivity hands on when the cooked order's status is pushed.
        vm.orderStatusChange.value = OrderStatusChangePush("ol_5", orderTransformStatus = TransStatus.MAKE_FINISH.value, payStatus = row("ol_5").payStatus)
        assertEquals(listOf("ol_5"), vm.mOrdersChange.value!!.map { it.orderKey })
    }
}
