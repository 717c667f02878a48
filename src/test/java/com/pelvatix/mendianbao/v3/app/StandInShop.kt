package com.pelvatix.mendianbao.v3.app

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.detail.BillDetailDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the main thread until [done] holds (background requests answer meanwhile). */
fun until(seconds: Int = 15, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** The next activity the app starts, once it starts one. */
fun nextStarted(): Intent {
    var next: Intent? = null
    until { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** The device as binding to the stand-in shop server on [port] leaves it: its address, its tokens. */
fun boundToStandIn(port: Int, shopToken: String = "st-81001-demo") = App.updateService(CoreConfig(
    MenDianClient.Config("http://127.0.0.1", port, DeviceHeader("device-1", "3.2.36", "1920x1080", deviceName = "POS 1"),
        Const.PRODUCT_CODE_P_CLOUD, "3.2.36", shopID = "81001"),
    ServiceType.CLOUD, EnvType.LOCAL, "key", "device-1", "POS 1", DeviceType.MENDIANBAO,
    deviceToken = "dt-1", shopToken = shopToken))

/**
 * Logs [emp] in on the login screen against the stand-in [server] and creates the home screen the
 * login opens; [offline] first switches the device to offline mode and stops the server, so the
 * orders live in Realm.
 */
fun homeAfterLogin(server: ShopServer, emp: String = "1001", password: String = "123456", offline: Boolean = false): HomeActivity {
    boundToStandIn(server.port)
    Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_user_login_username).setText(emp)
        findViewById<EditText>(R.id.et_user_login_password).setText(password)
        findViewById<View>(R.id.btn_user_login).performClick()
    }
    val home = nextStarted()
    if (offline) {
        App.service.config.isOffline = true
        Config.coreConfig = App.service.config
        server.shutdown()
    }
    return Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
}

/** The latest dialog once it shows (with [text], when given). */
fun dialog(text: String = ""): Dialog {
    until { ShadowDialog.getLatestDialog()?.run { isShowing && says(text) } == true }
    return ShadowDialog.getLatestDialog()
}

/** The texts of [view] and everything in it. */
fun texts(view: View): List<TextView> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull(view as? TextView)

fun Dialog.says(text: String) = texts(window!!.decorView).any { it.text.contains(text) }

fun Dialog.press(label: String) = texts(window!!.decorView).first { it is Button && it.text == label }.performClick()

/** Taps the food named [name] in the order screen's menu and waits until it is on the order. */
fun HomeActivity.tapFood(name: String) {
    val menu = findViewById<RecyclerView>(R.id.rv_pom_food)
    var item: View? = null
    until {
        item = (0 until menu.childCount).map { menu.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_ipom_name).text == name }
        item != null
    }
    item!!.findViewById<View>(R.id.vg_ipom_container).performClick()
    until { orderViewModel.orderValue.foodLst.any { it.foodName == name } }
}

/** Taps the side panel's quick checkout and names the table in the dialog it asks with. */
fun HomeActivity.quickCheckout(table: String = "A8") {
    findViewById<View>(R.id.btn_pocb_quick_checkout).performClick()
    dialog().apply {
        findViewById<EditText>(R.id.et_table_input).setText(table)
        findViewById<View>(R.id.btn_table_input_confirm).performClick()
    }
}

/** The row at [position] of [list], laid out on its own (lists sit off the test screen). */
fun row(list: RecyclerView, position: Int): View {
    val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
    list.measure(spec, spec)
    list.layout(0, 0, 1000, 1000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

/** Opens the Bills tab's completed list and the detail of its first bill. */
fun HomeActivity.openCompletedBill(): BillDetailDialog {
    findViewById<RadioButton>(R.id.rb_home_tab_bill).isChecked = true
    shadowOf(Looper.getMainLooper()).idle()
    findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
    val bills = findViewById<RecyclerView>(R.id.rv_bill_order_list)
    until { (bills.adapter?.itemCount ?: 0) > 0 }
    row(bills, 0).performClick()
    until { (ShadowDialog.getLatestDialog() as? BillDetailDialog)?.isShowing == true }
    return ShadowDialog.getLatestDialog() as BillDetailDialog
}
