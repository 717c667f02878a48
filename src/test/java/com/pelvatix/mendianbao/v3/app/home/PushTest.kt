package com.pelvatix.mendianbao.v3.app.home

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.amyli.my.base.DeviceData
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.labelled
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.printer.FrontNetworkPrinterConfig
import com.pelvatix.mendianbao.v3.app.more.printer.FrontPrinterEnabledStatus
import printer.PrinterType
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URL
import java.nio.charset.Charset
import java.util.concurrent.Executors
import org.robolectric.shadows.ShadowNetworkInfo
import android.provider.Settings
import android.widget.TextView
import com.brivatia.sunlogin.activity.MainActivity
import com.brivatia.sunlogin.activity.StartOrayActivity
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.todaysOrders
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.TransStatus
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgContent
import com.pelvatix.mendianbao.v3.stubserver.OutsideServices
import com.pelvatix.mendianbao.v3.stubserver.cancelOnlineOrder
import com.pelvatix.mendianbao.v3.stubserver.placeOnlineOrder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.math.BigDecimal
import java.time.LocalTime
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.placeorder.table.PlaceTableFragment
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.push.OrayPushService
import com.pelvatix.mendianbao.v3.push.PushService
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.SoldOutPush
import com.pelvatix.mendianbao.v3.stubserver.DevicePlatform
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 144-147 and those the pushes drive (20, 75, 87, 141, 153), from the home screen after a
 * login, against the push stand-ins; the call-screen setup (120) and the remote-control console (164).
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private val platform = DevicePlatform(app)

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    @After
    fun tearDown() {
        platform.stop()
        server.shutdown()
        Config.coreConfig = null
        // The health channel outlives the test: the next one starts without this device on it.
        until { "device-1" !in OutsideServices.health.clients }
    }

    /** Logs in (in the ordering [mode]), opens home and runs the push services it starts, until the push stand-in has the device. */
    private fun home(mode: CoreConfig.() -> Unit = {}): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java, loggedIn(server.port, mode = mode)).setup().get()
        platform.runStartedServices()
        until { "device-1" in server.push.clients }
        return home
    }

    /** Another POS of the shop (device-2, cashier 1002) logs in and calls [path] with [form]. */
    private fun fromOtherDevice(path: String, vararg form: Pair<String, String>): JsonObject {
        val login = post("saas/emp/Login", "shopToken" to "st-81001-demo", "empCode" to "1002", "empPWD" to "111111", "deviceKey" to "device-2")
        return post("$path?accessToken=" + login.getAsJsonObject("data").get("accessToken").asString, *form)
    }

    private fun post(path: String, vararg form: Pair<String, String>): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        OkHttpClient().newCall(Request.Builder().url(server.url + path).post(body).build()).execute().use {
            return JsonParser().parse(it.body()!!.string()).asJsonObject
        }
    }

    private fun <T> lastBroadcast(action: String): T? = shadowOf(app).broadcastIntents
        .lastOrNull { it.action == "com.pelvatix.mendianbao.v3.push.msg.$action" }?.getParcelableExtra("extra_msg")

    /** A take-away order as a customer places it on the platform: one 宫保鸡丁, paid. */
    private fun customerOrder(key: String) = JsonParser().parse("""{"orderKey":"$key","orderID":"ID-$key","channelKey":"ch_4",
        "channelName":"外卖","orderSubtype":20,"payStatus":1,"orderTotal":"28.00","paidAmount":"28.00","userName":"赵女士",
        "foodLst":[{"itemKey":"f_1","foodName":"宫保鸡丁","unit":"份","unitKey":"u_1","number":"1","price":"28.00"}],
        "payLst":[{"payName":"线上支付","payAmount":"28.00"}]}""").asJsonObject

    /** The sound file of raw resource [id], as the media player is handed it. */
    private fun sound(id: Int) = app.resources.openRawResourceFd(id).let { DataSource.toDataSource(it.fileDescriptor, it.startOffset, it.length) }

    @Test
    fun job145ANewOrderCountsOnHomeAndReachesTheOrderListAndTheCustomersCancelChangesIt() {
        server.todaysOrders()
        val home = home()
        server.placeOnlineOrder(customerOrder("ol_9"))
        // ol_1 not accepted, ol_2 not submitted, ol_4 asking a refund, and the new one.
        until { home.findViewById<TextView>(R.id.tv_home_recv_order_number).text == "4" }
        assertEquals("ol_9", home.recvOrderViewModel.newOrderEvent.value!!.orderKey)

        server.cancelOnlineOrder("ol_9")
        until { home.recvOrderViewModel.orderStatusChange.value?.orderKey == "ol_9" }
        assertEquals(TransStatus.REFUNDED.value, home.recvOrderViewModel.orderStatusChange.value!!.orderTransformStatus)
    }

    @Test
    fun job144ANewOrderIsAlsoForwardedToTheMitaVikMobileApp() {
        home()
        server.placeOnlineOrder(customerOrder("ol_9"))
        val forwarded = { shadowOf(app).broadcastIntents.lastOrNull { it.action == "mitavik_mobile_com.pelvatix.mendianbao.v3.push.msg.new_order" } }
        until { forwarded() != null }
        assertEquals("com.pelvatix.mitavik.mobile.app", forwarded()!!.component!!.packageName)
        assertEquals("ol_9", forwarded()!!.getParcelableExtra<NewOrderPush>("extra_msg")!!.orderKey)
    }

    @Test
    fun job86ANewOrderPrintsItsSlipOnTheFrontPrinterWhenAutoPrintIsOn() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { printer ->
            // The cashier chose a network front printer here and automatic printing of online
            // orders; the device prints its bills on its front printer.
            Config.frontPrinterType = PrinterType.NETWORK
            Config.frontNetworkPrinterConfig = FrontNetworkPrinterConfig("127.0.0.1", printer.localPort)
            Config.frontPrinterEnabled = FrontPrinterEnabledStatus.ENABLED
            SpUtil.putBoolean(PrinterViewModel.RECV_ORDER_AUTO_PRINT_ENABLED, true)
            server.state.getAsJsonObject("deviceParams").remove("billPrintType")
            home()
            val received = Executors.newSingleThreadExecutor().submit<String> {
                printer.accept().use { String(it.getInputStream().readBytes(), Charset.forName("GB2312")) }
            }
            server.placeOnlineOrder(customerOrder("ol_9"))
            until { received.isDone }
            assertTrue(received.get(), received.get().contains("新订单 ID-ol_9"))
            assertTrue(received.get(), received.get().contains("宫保鸡丁 x1"))
        }
    }

    @Test
    fun job87ANewOrderRingsOnceAndTheCustomersCancelRingsTheCancelAlertAtTheNextTurn() {
        DataSource.setFileDescriptorTransform { _, offset -> "raw@$offset" }
        val newOrder = sound(R.raw.new_order)
        val cancel = sound(R.raw.cancel_order)
        val played = CopyOnWriteArrayList<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(100, 0) }
        // The alert plays in turns of 30 s on the computation scheduler: a clock the test moves.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            home()
            server.placeOnlineOrder(customerOrder("ol_9"))
            until { clock.triggerActions(); newOrder in played }
            server.cancelOnlineOrder("ol_9")
            until { clock.advanceTimeBy(30, TimeUnit.SECONDS); cancel in played }
            assertEquals(1, played.count { it == newOrder })
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun job146AnotherDeviceStoppingATasteReloadsThisDevicesTasteList() {
        home()
        fromOtherDevice("saas/base/tasteAndMakingMethod", "type" to "add", "classify" to "TASTE",
            "tasteOrMakingMethod" to "微辣", "deviceKey" to "device-2")
        until { App.service.basicData.tasteAndMakingMethodInfo?.getTasteStatus("微辣")?.isUse == false }
        assertEquals(true, App.service.basicData.tasteAndMakingMethodInfo!!.getTasteStatus("中辣")!!.isUse)
    }

    @Test
    fun job146AnotherDeviceOpeningATableShowsOnThisDevicesTableMapWithoutARefresh() {
        val home = home { isTableSec = true }
        until { home.currentFragment is PlaceTableFragment }
        val guests = { home.findViewById<RecyclerView>(R.id.rv_pom_food).rowWith(R.id.table_text_name) { it == "A01" }
            .findViewById<TextView>(R.id.table_person_count).text.toString() }
        assertEquals("4", guests()) // free: the table's default
        fromOtherDevice("saas/order/tableOperation", "actionType" to "KT", "fromTableName" to "A01", "person" to "5")
        until { guests() == "5" }
    }

    @Test
    fun job147TheHealthChannelConnectsAndTheDeviceReportsAtStartAndOnAControlMessage() {
        val before = OutsideServices.healthReports.size
        home()
        until { "device-1" in OutsideServices.health.clients }
        until { OutsideServices.healthReports.size > before }
        val report = OutsideServices.healthReports.last()
        assertEquals(listOf("device-1", "81001", "1155", "POS 1"), listOf("machineId", "shopId", "groupId", "deviceName").map { report.get(it).asString })

        val id = OutsideServices.controlDevice("device-1")
        until { id in OutsideServices.health.acked }
        until { OutsideServices.healthReports.size > before + 1 }
    }

    @Test
    fun job147TheLoginScreenStopsBothPushServicesNotOnlyTheirSockets() {
        loggedIn(server.port) // the login screen stops both push services as it shows
        val stops = generateSequence { shadowOf(app).nextStartedService }.toList()
        val stop = { name: String -> stops.single { it.component!!.className == name } }
        val oray = Robolectric.buildService(OrayPushService::class.java, stop(OrayPushService::class.java.name)).create().startCommand(0, 1).get()
        val push = Robolectric.buildService(PushService::class.java, stop(PushService::class.java.name)).create().startCommand(0, 1).get()
        assertEquals(listOf(true, true), listOf(shadowOf(oray).isStoppedBySelf, shadowOf(push).isStoppedBySelf))
    }

    @Test
    fun job141AControlMessageAsksTheCashierThenRemoteAssistanceStartsAndIsRefused() {
        // The cashier granted the remote-assistance accessibility service earlier.
        Settings.Secure.putInt(app.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "${app.packageName}/.Assist")
        home()
        until { "device-1" in OutsideServices.health.clients }
        OutsideServices.controlDevice("device-1")
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().press(app.getString(R.string.c_common_confirm))

        val start = nextStarted()
        assertEquals("device-1", (start.getSerializableExtra("content") as ReportMsgContent).machineId)
        Robolectric.buildActivity(StartOrayActivity::class.java, start).setup()
        val console = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup().get()
        until { console.findViewById<TextView>(com.brivatia.sunlogin.screencapturesdk.R.id.tv_status).text.startsWith("登录失败") }
    }

    @Test
    fun job164TheConsolesDesktopSessionIsRefusedAsItsLogin() {
        val console = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        until { console.findViewById<TextView>(com.brivatia.sunlogin.screencapturesdk.R.id.tv_status).text.startsWith("登录失败") }
        console.findViewById<View>(com.brivatia.sunlogin.screencapturesdk.R.id.btn_create_desktop_session).performClick()
        until { ShadowToast.getTextOfLatestToast() == "创建会话失败，请检查功能授权" }
    }

    @Test
    fun job20AShorterSaleTimeFromTheBackOfficeStopsTheFoodAndRefreshesTheMenu() {
        val home = home()
        val food = App.service.basicData.foodInfo.getFoodByFoodKey("fk_1")!!
        assertTrue(App.service.foodSaleTimeManager.isFoodCanSell(food))
        // The back office sells 宫保鸡丁 only in an hour that has passed today.
        val hour = LocalTime.now().minusHours(2).withMinute(0)
        val saleTime = JsonParser().parse("""{"foodID":"f_1","foodName":"宫保鸡丁","salDayType":"0","salTimeType":"1",
            "salBeginDay":"2026-01-01","salEndDay":"2099-12-31","mon":"1","tues":"1","wed":"1","thur":"1","fri":"1","sat":"1","sun":"1",
            "salDayJson":[],"salTimeJson":[{"key":"1","startTime":"$hour","endTime":"${hour.plusMinutes(30)}"}]}""")
        server.state.getAsJsonArray("saleTimes").add(saleTime)
        server.changed("SALE_TIME_FOOD", JsonObject().apply { add("saleTimeFood", server.state.getAsJsonArray("saleTimes")) })

        until { !App.service.foodSaleTimeManager.isFoodCanSell(food) }
        until { home.orderViewModel.foodSaleTimeChangedEvent.value == true }
    }

    @Test
    fun job153SoldOutAndPromotionStateComeWithTheLoginAndThePromotionFollowsTheBackOffice() {
        home()
        assertEquals(0, BigDecimal(5).compareTo(App.service.soldOutManager.getRemainingQuantity("fk_3u_4")))
        assertTrue(App.service.basicData.hasPromotion)
        // The back office ends its only promotion.
        server.state.getAsJsonArray("promotions")[0].asJsonObject.addProperty("isActive", 0)
        server.changed("PROMOTION_CHANGE_MSG", JsonObject().apply { addProperty("orderCount", 0) })
        until { !App.service.basicData.hasPromotion }
    }

    @Test
    fun job120TheCallScreenSetupFindsTheScreenOnTheLanAndKeepsItsAddress() {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        val home = homeAfterLogin(server.port)
        home.tab("更多")
        val more = home.currentFragment as MoreFragment
        more.view!!.labelled("叫号").performClick()
        // The setup opens over the More page and searches the Wi-Fi LAN at once.
        val setup = more.callPop!!

        val list = setup.view.findViewById<RecyclerView>(R.id.rv_list)
        until { list.adapter!!.itemCount == 1 }
        val row = list.row(0)
        assertEquals(OutsideServices.callScreen.name, row.findViewById<TextView>(R.id.tv_name).text)
        row.performClick()
        setup.view.findViewById<View>(R.id.btn_partial_page_header_right).performClick()
        assertEquals(URL(OutsideServices.url).run { "$host:$port" }, Config.callDeviceData!!.run { "$ip:$port" })
        until { !setup.isShowing }
    }

    @Test
    fun job75TheCallScreenShowsTheWaitingOrderThenItAsCalledOnceCooked() {
        val screen = URL(OutsideServices.url)
        Config.callDeviceData = DeviceData().apply { ip = screen.host; port = screen.port.toString() }
        server.todaysOrders()
        home()
        fromOtherDevice("saas/order/submit", "orderKey" to "ol_2")
        // Visitor code (the end of the order key: so_1, so_2 checked out, saas_ol_2 submitted) and
        // call status (0 waits, 2 was called); waiting ones first.
        val shown = { OutsideServices.callScreen.shown.map { it.asJsonObject.run { get("visitorCode").asString + get("callStatus").asString } } }
        until { shown() == listOf("ol_20", "so_10", "so_20") }
        fromOtherDevice("saas/order/cooked", "orderKey" to "ol_2", "changeStatus" to "13")
        until { shown() == listOf("so_10", "so_20", "ol_22") }
    }

    @Test
    fun job144ThePushChannelShakesHandsAcksAndBroadcastsASoldOutChangeFromAnotherDevice() {
        home()
        fromOtherDevice("saas/base/setSoldOutFoodLst", "soldOutFoodLst" to
            """{"actionType":"SET","soldOutFoodLst":[{"actionType":"SET","foodKey":"fk_1","unitKey":"u_1","qty":"0"}]}""")

        until { server.push.acked.isNotEmpty() }
        until { lastBroadcast<SoldOutPush>("sold_out") != null }
        assertEquals(listOf("fk_3", "fk_1"), lastBroadcast<SoldOutPush>("sold_out")!!.soldOutFoods.map { it.foodKey })
        // This device's sold-out state follows (job 153).
        until { App.service.soldOutManager.getRemainingQuantity("fk_1u_1")?.signum() == 0 }
    }
}
