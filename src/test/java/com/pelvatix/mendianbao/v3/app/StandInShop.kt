package com.pelvatix.mendianbao.v3.app

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.JsonParser
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.FoodView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.pos.PosManager
import com.pelvatix.mendianbao.v3.stubserver.DevicePlatform
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.random.Random
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/** Runs the main thread until [done] holds (background requests answer meanwhile). */
fun until(seconds: Int = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Runs the main thread until [done] holds; an error the page of this model shows fails at once. */
fun OrderViewModel.until(done: () -> Boolean) = com.pelvatix.mendianbao.v3.app.until {
    done() || error.value?.let { throw AssertionError("page error", it) } ?: false
}

/** The code of the error the page of this model shows after [action]. */
fun OrderViewModel.refusal(action: () -> Unit): String? {
    action()
    com.pelvatix.mendianbao.v3.app.until { error.value != null }
    return (error.value as? RequestFailedException)?.code.also { error.value = null }
}

/** The order page as HomeActivity hosts it (the home view model first, then the menu), printing to the device's bill printer. */
fun orderPage(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
    ViewModelProviders.of(this, MdServiceViewModelFactory).get(HomeViewModel::class.java)
    setContentView(FoodView(this))
    App.service.printerManager.spotPrinterKey = App.service.basicData.deviceParam!!.printerKey
}

/** Lays out a list that sits off the test screen and gives the view of row [position]. */
fun RecyclerView.row(position: Int): View = laidOut().findViewHolderForAdapterPosition(position)!!.itemView

/** The next activity the app starts, once it starts one. */
fun nextStarted(): Intent {
    var next: Intent? = null
    until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** The till is a [model]: the process's PosManager lets its till go, so the app's start finds the model's own. */
fun tillModel(model: String) {
    PosManager::class.java.getDeclaredField("pos").apply { isAccessible = true }.set(App.posManager, null)
    ShadowBuild.setModel(model)
}

/** The till is a Sunmi T2: its model, its second display, the overlay right granted. */
fun sunmiT2() {
    tillModel("T2")
    ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
    ShadowSettings.setCanDrawOverlays(true)
}

/** The device as binding to the stand-in shop server on [port] leaves it: its address, its tokens. */
fun boundToStandIn(port: Int, shopToken: String = "st-81001-demo") = App.updateService(CoreConfig(
    MenDianClient.Config("http://127.0.0.1", port, DeviceHeader("device-1", "3.2.36", "1920x1080", deviceName = "POS 1"),
        Const.PRODUCT_CODE_P_CLOUD, "3.2.36", shopID = "81001"),
    ServiceType.CLOUD, EnvType.LOCAL, "key", "device-1", "POS 1", DeviceType.MENDIANBAO,
    deviceToken = "dt-1", shopToken = shopToken))

/** The row of the list whose [textId] text [matches], once the list shows one. */
fun RecyclerView.rowWith(textId: Int, matches: (CharSequence) -> Boolean): View {
    var row: View? = null
    until {
        row = (0 until laidOut().childCount).map(::getChildAt).firstOrNull { it.findViewById<TextView>(textId)?.text?.let(matches) == true }
        row != null
    }
    return row!!
}

/**
 * Logs [emp] in on the login screen of a fresh app bound to the stand-in on [port], on a platform
 * with the vendors' system services, in the ordering mode [mode] sets (as the login screen's mode
 * picker does); gives the screen the login opens.
 */
fun loggedIn(port: Int, emp: String = "1001", password: String = "123456", mode: CoreConfig.() -> Unit = {}): Intent {
    App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    DevicePlatform(RuntimeEnvironment.getApplication()).registerVendorServices()
    boundToStandIn(port)
    App.service.config.mode()
    Config.coreConfig = App.service.config
    Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_user_login_username).setText(emp)
        findViewById<EditText>(R.id.et_user_login_password).setText(password)
        findViewById<View>(R.id.btn_user_login).performClick()
    }
    return nextStarted()
}

/** Binds to the stand-in on [port], logs in on the login screen as [emp] and creates the home screen it opens. */
fun homeAfterLogin(port: Int, emp: String = "1001", password: String = "123456"): HomeActivity =
    Robolectric.buildActivity(HomeActivity::class.java, loggedIn(port, emp, password)).setup().get()

/** Taps the home tab labelled [label], as the user does, and lets its page open. */
fun HomeActivity.tab(label: String) {
    findViewById<View>(R.id.rg_home_tab).labelled(label).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The latest dialog showing [text] (any, when empty), once it shows. */
fun shownDialog(text: String = ""): Dialog = shown { it.says(text) }

/** The latest [T] dialog showing that passes [test], once it shows. */
inline fun <reified T : Dialog> shown(crossinline test: (T) -> Boolean = { true }): T {
    var dialog: T? = null
    until { ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing && test(it) }?.also { dialog = it } != null }
    return dialog!!
}

fun Dialog.press(label: String) = window!!.decorView.all<Button>().first { it.text == label }.performClick()

fun Dialog.says(text: String) = window!!.decorView.all<TextView>().any { it.text.contains(text) }

/**
 * The stand-in's demo day, as the orders part would keep it: two orders 张店长 checked out a minute
 * ago (56.00 with 6.00 off paid 50.00 in cash; 45.00 by WeChat), and the online orders placed today.
 */
fun ShopServer.todaysOrders() {
    val now = SimpleDateFormat("yyyyMMddHHmmss").format(Date(System.currentTimeMillis() - 60_000))
    for (order in state.getAsJsonArray("onlineOrders").map { it.asJsonObject }) {
        order.addProperty("orderTime", now.take(8) + order.get("orderTime").asString.drop(8))
    }
    fun food(name: String, category: String, number: Int, amount: String) =
        """{"foodName": "$name", "foodCategoryName": "$category", "foodNumber": "$number", "foodPayPriceReal": "$amount"}"""
    fun order(key: String, channel: String, food: String, paid: String, pay: String, foods: String) = """{"saasOrderKey": "$key",
        "orderStatus": 40, "orderSubType": 0, $channel, "areaName": "大厅", "reportDate": "${now.take(8)}", "checkoutTime": "$now",
        "checkoutBy": "张店长", "foodAmount": "$food", "paidAmount": "$paid", "foodLst": [$foods], "payLst": [$pay]}"""
    state.add("orders", JsonParser().parse("[" + order("so_1", """"channelKey": "ch_1", "channelName": "堂食"""", "56.00", "50.00",
        """{"paySubjectKey": "ps_10010001", "paySubjectCode": "10010001", "paySubjectName": "现金", "debitAmount": "50.00"}""",
        food("红烧肉", "热菜", 1, "38.00") + "," + food("宫保鸡丁", "热菜", 1, "18.00")) + "," +
        order("so_2", """"channelKey": "ch_2", "channelName": "外带"""", "45.00", "45.00",
        """{"paySubjectKey": "ps_11311010", "paySubjectCode": "11311010", "paySubjectName": "微信支付", "debitAmount": "45.00"}""",
        food("拍黄瓜", "凉菜", 1, "12.00") + "," + food("可乐", "酒水", 3, "33.00")) + "]"))
}

/** [this] and every view in it. */
fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

/** [this] and every view in it that is a [T]. */
inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

/** The shown text view labelled [label] in [this], as the user finds it. */
fun View.labelled(label: String): TextView = all<TextView>().first { it.isShown && it.text.toString() == label }

/** [this] laid out on its own: lists below a screen's other views get no room on the test screen. */
fun <T : View> T.laidOut(): T = apply {
    val spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
    measure(spec, spec)
    layout(0, 0, 2000, 2000)
}

/** Closes the dialogs a test left open and lets the windows finish their layout, so none is pending when the next test starts. */
fun settle() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Runs the use case with [params] as the app does and waits for its first value or its error. */
fun <T, P> UseCase<T, P>.await(params: P): Result<T> {
    var result: Result<T>? = null
    execute(object : DefaultObserver<T>() {
        override fun onNext(t: T) { if (result == null) result = Result.success(t) }
        override fun onError(exception: Throwable) { result = Result.failure(exception) }
    }, params)
    until { result != null }
    return result!!
}

/**
 * A network printer on this machine: the app prints to port 9100 of a printer's address, so each
 * listener takes a free loopback address of its own. [tickets] holds the text of each print.
 */
class PrinterListener : Closeable {
    private val socket = (1..100).firstNotNullOf {
        val address = InetAddress.getByName("127.${Random.nextInt(1, 255)}.${Random.nextInt(1, 255)}.${Random.nextInt(2, 255)}")
        runCatching { ServerSocket(9100, 50, address) }.getOrNull()
    }
    val address: String = socket.inetAddress.hostAddress
    val tickets = CopyOnWriteArrayList<String>()

    init {
        thread(isDaemon = true) {
            while (!socket.isClosed) runCatching {
                socket.accept().use { tickets += String(it.getInputStream().readBytes(), Charset.forName("GB2312")) }
            }
        }
    }

    /** The first print with [title] in it, once it has come. */
    fun ticket(title: String): String {
        until { tickets.any { title in it } }
        return tickets.first { title in it }
    }

    /** Points every printer of the stand-in's shop here (before the login reads them). */
    fun serve(server: ShopServer) =
        server.state.getAsJsonArray("printers").forEach { it.asJsonObject.addProperty("printerPort", address) }

    override fun close() = socket.close()
}

/**
 * The home screen after a login, in offline mode (as the login page's offline switch leaves it):
 * the orders live in Realm; the stand-in [server] is stopped.
 */
fun offlineHomeAfterLogin(server: ShopServer): HomeActivity {
    val home = loggedIn(server.port)
    App.service.config.isOffline = true
    Config.coreConfig = App.service.config
    server.shutdown()
    return Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
}

/** Taps the food named [name] in the menu of the order screen [this] shows and waits until the order has one more of it. */
fun AppCompatActivity.tapFood(name: String) {
    val model = ViewModelProviders.of(this, MdServiceViewModelFactory).get(OrderViewModel::class.java)
    fun ordered() = model.orderValue.foodLst.filter { it.foodName == name }.sumOf { it.foodNumber }
    val before = ordered()
    findViewById<RecyclerView>(R.id.rv_pom_food).rowWith(R.id.tv_ipom_name) { it == name }.findViewById<View>(R.id.vg_ipom_container).performClick()
    model.until { ordered() > before }
}

/** Types [table] into the table-name dialog the side panel asks with, and confirms it. */
fun tableName(table: String = "A8") = shownDialog().apply {
    findViewById<EditText>(R.id.et_table_input).setText(table)
    findViewById<View>(R.id.btn_table_input_confirm).performClick()
}

/** Taps the side panel's quick checkout and names the table in the dialog it asks with. */
fun HomeActivity.quickCheckout(table: String = "A8") {
    findViewById<View>(R.id.btn_pocb_quick_checkout).performClick()
    tableName(table)
}

/** Opens the Bills tab's completed list and the detail of its first bill. */
fun HomeActivity.openCompletedBill(): BillDetailDialog {
    findViewById<RadioButton>(R.id.rb_home_tab_bill).isChecked = true
    shadowOf(Looper.getMainLooper()).idle()
    findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
    val bills = findViewById<RecyclerView>(R.id.rv_bill_order_list)
    until { (bills.adapter?.itemCount ?: 0) > 0 }
    bills.row(0).performClick()
    return shown<BillDetailDialog>()
}

/** Reads [code] into [this] (its focused view) as a scan gun does: the code's digit keys, then Enter. */
fun View.scan(code: String) = (code.map { KeyEvent.KEYCODE_0 + (it - '0') } + KeyEvent.KEYCODE_ENTER).forEach {
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, it))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, it))
}

/** The message of the latest toast the app showed. */
fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_mdui_toast_message)?.text?.toString()

/** Pays the rest of the page's order in cash and checks it out, as the side panel's quick checkout does; gives the order checked out. */
fun OrderViewModel.cashCheckout(): OrderModel {
    var done: OrderModel? = null
    quickCashCheckout { done = it }
    this.until { done != null }
    return done!!
}
