package com.pelvatix.mendianbao.v3.app

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.menu.FoodView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.base.consts.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.data.mendian.client.DeviceHeader
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.io.Closeable
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.charset.Charset
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import kotlin.random.Random
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
fun RecyclerView.row(position: Int): View {
    val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
    measure(spec, spec)
    layout(0, 0, 1000, 1000)
    return findViewHolderForAdapterPosition(position)!!.itemView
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

/** Logs [emp] in on the login screen of a fresh app bound to the stand-in on [port]; gives the screen the login opens. */
fun loggedIn(port: Int, emp: String = "1001", password: String = "123456"): Intent {
    App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    return logIn(port, emp, password)
}

/** Logs [emp] in on the login screen of the device bound to the stand-in on [port]; gives the screen it opens. */
fun logIn(port: Int, emp: String = "1001", password: String = "123456"): Intent {
    boundToStandIn(port)
    Robolectric.buildActivity(UserLoginActivity::class.java).setup().get().apply {
        findViewById<EditText>(R.id.et_user_login_username).setText(emp)
        findViewById<EditText>(R.id.et_user_login_password).setText(password)
        findViewById<View>(R.id.btn_user_login).performClick()
    }
    return nextStarted()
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

    /** Points every printer of the stand-in's shop here (before the login reads them). */
    fun serve(server: ShopServer) =
        server.state.getAsJsonArray("printers").forEach { it.asJsonObject.addProperty("printerPort", address) }

    override fun close() = socket.close()
}
