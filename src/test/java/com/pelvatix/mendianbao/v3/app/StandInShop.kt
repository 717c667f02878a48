package com.pelvatix.mendianbao.v3.app

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.stubserver.DevicePlatform
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.text.SimpleDateFormat
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app as just installed: no service yet, and the storage permissions its user grants. */
fun freshInstall() {
    App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    shadowOf(RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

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
 * Binds to the stand-in on [port] (on a platform with the vendors' system services), logs in as
 * [emp] on the login screen and creates the home screen it opens.
 */
fun homeAfterLogin(port: Int, emp: String = "1001", password: String = "123456"): HomeActivity {
    DevicePlatform(RuntimeEnvironment.getApplication()).registerVendorServices()
    boundToStandIn(port)
    Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_user_login_username).setText(emp)
        findViewById<EditText>(R.id.et_user_login_password).setText(password)
        findViewById<View>(R.id.btn_user_login).performClick()
    }
    return Robolectric.buildActivity(HomeActivity::class.java, nextStarted()).setup().get()
}

/** The stand-in's demo online orders (ol_1 new, ol_2 accepted, ol_3 and ol_5 submitted, ol_4 asking a refund), placed today. */
fun ShopServer.onlineOrdersToday() {
    val today = SimpleDateFormat("yyyyMMdd").format(Date())
    for (order in state.getAsJsonArray("onlineOrders").map { it.asJsonObject }) {
        order.addProperty("orderTime", today + order.get("orderTime").asString.drop(8))
    }
}

/** The texts of [view] and everything in it. */
fun texts(view: View): List<TextView> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull(view as? TextView)

/** Taps the dialog's button labelled [label]. */
fun Dialog.press(label: String) = texts(window!!.decorView).first { it is Button && it.text == label }.performClick()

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
