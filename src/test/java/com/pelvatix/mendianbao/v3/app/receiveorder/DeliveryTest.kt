package com.pelvatix.mendianbao.v3.app.receiveorder

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.laidOut
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.pickup.PickupActivity
import com.pelvatix.mendianbao.v3.app.pickup.PickupOrderDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.CancelDeliveryReasonDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.ComplaintDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.DeliveryOperateDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.HorsemanLocationDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.dialog.TipInputDialog
import com.pelvatix.mendianbao.v3.app.receiveorder.view.EquityAccountActivity
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderFragment
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.receiveorder.viewmodel.ReceiveOrderViewModel
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.scan
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.todaysOrders
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import com.google.gson.JsonObject
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 83-85, 88 and 89 on the receive-order tab after a login, against the stand-in shop server:
 * its delivery platforms (美团配送 and 达达 bound, the equity account holding 30.00) and today's
 * online orders (ol_3 a submitted take-away, ol_5 a submitted pick-up, ol_4 a pick-up asking for a
 * refund).
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var home: HomeActivity
    private lateinit var vm: ReceiveOrderViewModel

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        System.setProperty("mendianbao.ridermap.url", "${server.url}ridermap/")
        server.todaysOrders()
        home = homeAfterLogin(server.port)
        Config.isPickupEnable = true
        home.tab("接单")
        vm = ViewModelProviders.of(home, MdServiceViewModelFactory)[ReceiveOrderViewModel::class.java]
        until { vm.mOrdersChange.value?.size == 5 && vm.mDistributyPlatforms.value != null }
    }

    @After
    fun tearDown() {
        System.clearProperty("mendianbao.ridermap.url")
        server.shutdown()
        printer.close()
    }

    private fun row(orderKey: String) = vm.mOrdersChange.value!!.first { it.orderKey == orderKey }

    private fun serverOrder(orderKey: String): JsonObject = server.state.getAsJsonArray("onlineOrders")
        .map { it.asJsonObject }.first { it.get("orderKey").asString == orderKey }

    private fun balance() = server.state.getAsJsonObject("equityAccount").get("balance").asString

    /** The row of [orderKey] on the receive-order list, laid out. */
    private fun rowView(orderKey: String): View =
        (home.currentFragment as ReceiveOrderFragment).currentFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_roc_order_list)
            .row(vm.mOrdersChange.value!!.indexOfFirst { it.orderKey == orderKey })

    /** Taps the row of [orderKey] open, which loads its detail. */
    private fun expand(orderKey: String) {
        rowView(orderKey).findViewById<View>(R.id.rl_container).performClick()
        until { row(orderKey).detail != null }
    }

    /**
     * Sends the take-away order [orderKey] to [platform]: the row's delivery button opens the
     * drawer of platforms, where the cashier taps one and confirms it.
     */
    private fun dispatch(orderKey: String, platform: String) {
        rowView(orderKey).findViewById<View>(R.id.btn_distributy).performClick()
        val drawer = home.findViewById<DrawerLayout>(R.id.drawer_layout)
        val platforms = home.findViewById<View>(R.id.ll_drawer_content)
        // The drawer slides as it is drawn; computeScroll is the drawing's step.
        until { drawer.computeScroll(); drawer.isDrawerOpen(platforms) }
        val list = platforms.findViewById<ListView>(R.id.lv_distribution).laidOut()
        (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.tv_distrbuty).text == platform }.performClick()
        shownDialog(platform).press(app.getString(R.string.c_common_confirm))
        until { drawer.computeScroll(); !drawer.isDrawerOpen(platforms) && row(orderKey).deliverStatus == 1 }
    }

    /** Adds a tip typed on the pad, from the row's delivery button. */
    private fun tip(orderKey: String, vararg keys: Int) {
        rowView(orderKey).findViewById<View>(R.id.btn_distributy).performClick()
        shown<DeliveryOperateDialog>().findViewById<View>(R.id.btn_dialog_operate_addtips).performClick()
        val pad = shown<TipInputDialog>()
        keys.forEach { pad.findViewById<View>(it).performClick() }
        pad.findViewById<View>(R.id.btn_roti_confirm).performClick()
    }

    @Test
    fun job83DispatchedOrderGetsARiderATipAndIsCancelledWithTheFeeBack() {
        assertEquals(listOf("美团配送", "达达"), vm.mDistributyPlatforms.value!!.platforms!!.map { it.platformName })
        dispatch("ol_3", "达达")
        assertEquals("达达:陈骑手:13900000004", serverOrder("ol_3").get("distributor").asString)
        assertEquals("23.19", balance()) // 5.00 and 2.00 a km for the rider's 0.9 km to the shop

        tip("ol_3", R.id.btn_roti_5)
        until { balance() == "18.19" }
        tip("ol_3", R.id.btn_roti_5, R.id.btn_roti_0)
        shownDialog("权益账户余额不足").dismiss()
        assertEquals("18.19", balance())

        rowView("ol_3").findViewById<View>(R.id.btn_distributy).performClick()
        shown<DeliveryOperateDialog>().findViewById<View>(R.id.btn_dialog_operate_cancel).performClick()
        val reason = shown<CancelDeliveryReasonDialog>()
        reason.findViewById<EditText>(R.id.et_reason).setText("顾客改为自取")
        reason.findViewById<View>(R.id.btn_dialog_header_positive).performClick()
        until { row("ol_3").deliverStatus == 0 }
        assertEquals("30.00", balance())
    }

    @Test
    fun job84RiderMapShowsTheRiderOfTheDelivery() {
        dispatch("ol_3", "美团配送")
        expand("ol_3")
        rowView("ol_3").findViewById<View>(R.id.btn_delivery_location).performClick()
        val map = shadowOf(shown<HorsemanLocationDialog>().findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertTrue(map, map.startsWith("${server.url}ridermap/#/delivery?") && map.endsWith("orderKey=ol_3"))
        // What the map page asks this server for the order.
        val rider = URL("${server.url}ridermap/position?orderKey=ol_3").readText()
        assertTrue(rider, rider.contains("\"transporterName\":\"刘骑手\"") && rider.contains("\"longitude\":\"120.1490\""))
    }

    @Test
    fun job85ComplaintAboutTheRiderNeedsAReason() {
        dispatch("ol_3", "达达")
        expand("ol_3")
        rowView("ol_3").findViewById<View>(R.id.btn_complaint).performClick()
        val complaint = shown<ComplaintDialog>()
        assertEquals("陈骑手", complaint.findViewById<TextView>(R.id.tv_rider_name).text.toString())

        complaint.findViewById<View>(R.id.btn_confirm_complaint).performClick()
        assertEquals(app.getString(R.string.msg_recv_order_please_select_complaint_message),
            toast())

        rowView("ol_3").findViewById<View>(R.id.btn_complaint).performClick()
        val again = shown<ComplaintDialog> { it !== complaint }
        val reasons = again.findViewById<ViewGroup>(R.id.single_reason)
        until { reasons.childCount == 4 }
        (reasons.getChildAt(1) as RadioButton).performClick()
        again.findViewById<EditText>(R.id.et_reason).setText("，送错地址")
        again.findViewById<View>(R.id.btn_confirm_complaint).performClick()
        until { server.state.getAsJsonArray("complaints")?.size() == 1 }
        val filed = server.state.getAsJsonArray("complaints")[0].asJsonObject
        assertEquals("骑手态度差，送错地址", filed.get("complaintReason").asString)
        assertEquals("陈骑手", filed.get("riderName").asString)
    }

    @Test
    fun job88EquityAccountPageShowsTheBalanceAndTheDeliveryFees() {
        dispatch("ol_3", "达达")
        (home.currentFragment as ReceiveOrderFragment).view!!.findViewById<View>(R.id.rl_balance).performClick()
        val intent = nextStarted()
        assertEquals(EquityAccountActivity::class.java.name, intent.component!!.className)
        val account = Robolectric.buildActivity(EquityAccountActivity::class.java, intent).setup().get()
        val url = shadowOf(account.findViewById<WebView>(R.id.web_equity_account)).lastLoadedUrl
        assertTrue(url, url.startsWith(server.url))
        val page = URL(url).readText()
        assertTrue(page, page.contains("余额：23.19 元") && page.contains("达达配送费</td><td>-6.81"))
    }

    /** Scans [code] with the scan gun on the pick-up page. */
    private fun PickupActivity.scan(code: String) {
        shadowOf(Looper.getMainLooper()).idle() // the last dialog's dismissal lets a new scan start
        window.decorView.scan(code)
    }

    @Test
    fun job89SelfPickUpByTheOrderIdTakesTheOrderOnce() {
        (home.currentFragment as ReceiveOrderFragment).view!!.findViewById<View>(R.id.btn_scan_pickup).performClick()
        val pickup = Robolectric.buildActivity(PickupActivity::class.java, nextStarted()).setup().get()

        pickup.scan("2026121600005")
        val order = shown<PickupOrderDialog>()
        val time = order.findViewById<TextView>(R.id.tv_expected_time).text.toString()
        assertTrue(time, time.endsWith("  09:15"))
        order.findViewById<View>(R.id.btn_dialog_header_positive).performClick()
        until { serverOrder("ol_5").get("orderTransformStatus").asInt == 7 }
        val slip = printer.ticket("取餐单")
        assertTrue(slip, "单号：0005" in slip && "米饭 ×1  9" in slip && "合计：9" in slip)

        pickup.scan("2026121600005")
        shownDialog("订单已取餐").dismiss()
        pickup.scan("2026121600004")
        shownDialog("订单当前不可取餐")
        assertEquals(1, printer.tickets.count { "取餐单" in it })
    }
}
