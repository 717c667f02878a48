package com.pelvatix.mendianbao.v3.app.placeorder

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.offlineHomeAfterLogin
import com.pelvatix.mendianbao.v3.app.openCompletedBill
import com.pelvatix.mendianbao.v3.app.placeorder.secscreen.SecScreenController
import com.pelvatix.mendianbao.v3.app.quickCheckout
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.sunmiT2
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreenPresentation
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.nio.charset.Charset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.DeviceFiles

/**
 * The devices of a Sunmi T2 (model "T2") after login, offline: its customer display (142).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private lateinit var home: HomeActivity
    private val printer = DeviceFiles.file(app, "sunmi-printer.bin") // the platform's stand-in printer service

    @Before
    fun setUp() {
        sunmiT2()
        // The shop's printers are Bluetooth ones, so receipts and tickets come out of the T2's own.
        server.state.getAsJsonArray("printers").forEach { it.asJsonObject.addProperty("printerName", "蓝牙打印机") }
        home = offlineHomeAfterLogin(server)
    }

    @After
    fun tearDown() = server.shutdown()

    /** What the T2's printer printed. */
    private fun printed() = String(printer.takeIf { it.exists() }?.readBytes() ?: ByteArray(0), Charset.forName("GB2312"))

    @Test
    fun job142TheCustomerDisplayFollowsTheOrder() {
        home.tapFood("宫保鸡丁")
        home.tapFood("拍黄瓜")

        val display = ShadowDialog.getShownDialogs().single { it is CommonSecScreenPresentation }
        // The shop's currency symbol, as the POS shows it, whatever the device's locale.
        until { display.findViewById<TextView>(R.id.tv_presentation_total).text == App.service.basicData.shopParam.currencySymbol + "50.00" }
        assertEquals(2, display.findViewById<ListView>(R.id.lv_presentation_food).adapter.count)
    }

    @Test
    fun job142TheCustomerDisplayKeepsTurningItsAdsWhenTheShopIsShownAgain() {
        App.service.basicData.shopInfo.screen2AdImageLst = listOf("file:///ad1.png", "file:///ad2.png")
        SecScreenController.renderShopInfo()
        val display = ShadowDialog.getShownDialogs().single { it is CommonSecScreenPresentation }
        val carousel = display.findViewById<ImageView>(R.id.iv_presentation_carousel)
        until { carousel.tag != null } // the first ad

        SecScreenController.renderShopInfo() // as the next start of the home screen does
        val shown = carousel.tag
        until { carousel.tag !== shown }

        display.dismiss()
        display.show() // the display stopped and shown again
        val again = carousel.tag
        until { carousel.tag !== again }
    }

    @Test
    fun job126SubmitPrintsTheKitchenTicketAndCheckoutTheReceipt() {
        home.tapFood("宫保鸡丁")
        home.orderViewModel.orderValue.areaName = "大厅" // the area of its table, as the order header sets it
        home.quickCheckout()

        until { printed().contains("收银员") }
        // The kitchen ticket and then the receipt, each with the time the order was opened.
        assertEquals(printed(), 2, Regex("开单时间：\\d\\d:\\d\\d").findAll(printed()).count())
        assertTrue(printed(), printed().contains("宫保鸡丁") && printed().contains("收银员：张店长"))
    }

    @Test
    fun job72ResendingABillsFoodsPrintsTheirKitchenTicketOnly() {
        home.tapFood("宫保鸡丁")
        home.orderViewModel.orderValue.areaName = "大厅"
        home.quickCheckout()
        until { printed().contains("收银员") }
        printer.delete()

        home.openCompletedBill().findViewById<View>(R.id.btn_bill_detail_food_operation).performClick()
        shownDialog().apply {
            findViewById<CheckBox>(R.id.check_select_all).isChecked = true
            findViewById<View>(R.id.tv_clock).performClick()
        }
        until { printed().contains("宫保鸡丁") }
        assertFalse(printed(), printed().contains("收银员"))
    }
}
