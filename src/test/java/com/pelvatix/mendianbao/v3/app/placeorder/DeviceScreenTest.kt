package com.pelvatix.mendianbao.v3.app.placeorder

import android.content.ComponentName
import android.hardware.display.DisplayManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.dialog
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.pos.PosManager
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreenPresentation
import com.pelvatix.mendianbao.v3.pos.util.formatPriceSymbol
import java.math.BigDecimal
import java.nio.charset.Charset
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDisplayManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import woyou.aidlservice.jiuiv5.WoyouService

/**
 * The devices of a Sunmi T2 (model "T2") after login, offline: its customer display (142).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private lateinit var home: HomeActivity
    private val printer = WoyouService(app)

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        // The device a T2 is: its model, its second display, the overlay right granted.
        PosManager::class.java.getDeclaredField("pos").apply { isAccessible = true }.set(App.posManager, null)
        ShadowBuild.setModel("T2")
        ShadowDisplayManager.addDisplay("w1920dp-h1080dp")
        ShadowSettings.setCanDrawOverlays(true)
        // The shop's printers are Bluetooth ones, so receipts and tickets come out of the T2's own.
        server.state.getAsJsonArray("printers").forEach { it.asJsonObject.addProperty("printerName", "蓝牙打印机") }
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("woyou.aidlservice.jiuiv5", "IWoyouService"), printer)
        home = homeAfterLogin(server, offline = true)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun tap(name: String) {
        val menu = home.findViewById<RecyclerView>(R.id.rv_pom_food)
        var item: View? = null
        until {
            item = (0 until menu.childCount).map { menu.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_ipom_name).text == name }
            item != null
        }
        item!!.findViewById<View>(R.id.vg_ipom_container).performClick()
        until { home.orderViewModel.orderValue.foodLst.any { it.foodName == name } }
    }

    @Test
    fun job142TheCustomerDisplayFollowsTheOrder() {
        tap("宫保鸡丁")
        tap("拍黄瓜")

        val display = ShadowDialog.getShownDialogs().single { it is CommonSecScreenPresentation }
        until { display.findViewById<TextView>(R.id.tv_presentation_total).text == formatPriceSymbol(BigDecimal("50"), home) }
        assertEquals(2, display.findViewById<ListView>(R.id.lv_presentation_food).adapter.count)
    }

    @Test
    fun job126SubmitPrintsTheKitchenTicketAndCheckoutTheReceipt() {
        tap("宫保鸡丁")
        home.orderViewModel.orderValue.areaName = "大厅" // the area of its table, as the order header sets it
        home.findViewById<View>(R.id.btn_pocb_quick_checkout).performClick()
        dialog().apply {
            findViewById<EditText>(R.id.et_table_input).setText("A8")
            findViewById<View>(R.id.btn_table_input_confirm).performClick()
        }

        val printed = { String(printer.printerFile.takeIf { it.exists() }?.readBytes() ?: ByteArray(0), Charset.forName("GB2312")) }
        until { printed().contains("收银员") }
        // The kitchen ticket and then the receipt, each with the time the order was opened.
        assertEquals(printed(), 2, Regex("开单时间：\\d\\d:\\d\\d").findAll(printed()).count())
        assertTrue(printed(), printed().contains("宫保鸡丁") && printed().contains("收银员：张店长"))
    }
}
