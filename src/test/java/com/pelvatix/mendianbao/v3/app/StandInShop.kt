package com.pelvatix.mendianbao.v3.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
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

/** Logs [emp] in on the login screen of the device bound to the stand-in on [port]; the intent of the screen it opens. */
fun loggedIn(port: Int, emp: String = "1001", password: String = "123456"): Intent {
    boundToStandIn(port)
    Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_user_login_username).setText(emp)
        findViewById<EditText>(R.id.et_user_login_password).setText(password)
        findViewById<View>(R.id.btn_user_login).performClick()
    }
    return nextStarted()
}

/** [this] and every view in it. */
fun View.tree(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())

/** [this] and every view in it that is a [T]. */
inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

/** The shown text view labelled [label] in [this], as the user finds it. */
fun View.labelled(label: String): TextView = all<TextView>().first { it.isShown && it.text.toString() == label }

/** [this] laid out on its own: lists below a screen's other views get no room on the test screen. */
fun <T : View> T.laidOut(): T = apply {
    val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
    measure(spec, spec)
    layout(0, 0, 1000, 1000)
}

/** Closes the dialogs a test left open and lets the windows finish their layout, so none is pending when the next test starts. */
fun settle() {
    ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
