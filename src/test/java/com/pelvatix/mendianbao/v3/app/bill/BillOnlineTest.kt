package com.pelvatix.mendianbao.v3.app.bill

import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.detail.DeleteOrderDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.cashCheckout
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.orderPage
import com.pelvatix.mendianbao.v3.app.placeorder.orderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.toOrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 65, 66, 68, 69, 73 and 74 online: the Bills screen (BillFragment hosted as HomeActivity hosts it)
 * and its dialogs, over the orders the stand-in shop server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class BillOnlineTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }

    @Before
    fun setUp() {
        loggedIn(server.port)
        // The device's bill printer (deviceParams billPrintType 1), as HomeActivity sets it.
        App.service.printerManager.spotPrinterKey = App.service.basicData.deviceParam!!.printerKey
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
        Config.coreConfig = null
    }

    /** An order of 宫保鸡丁 and two 米饭 (42) sent to the kitchen through the online service. */
    private fun submitted(): OrderModel {
        val order = OrderModel.create(App.service, ChannelKey.PAD_P_ORDER)
        for ((name, quantity) in listOf("宫保鸡丁" to 1, "米饭" to 2)) {
            val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == name }
            order.foodLst.add(food.toOrderFoodModel(food.units[0], BigDecimal(quantity)))
        }
        return App.service.onlineService.submitOrder(SubmitOrderParams.forSubmit(order, false)).blockingFirst()
    }

    /** A [submitted] order checked out on the order page, the rest paid in cash; its checkout bill is printed and left out of [printer]'s tickets. */
    private fun checkedOut(): OrderModel = orderPage().orderViewModel.run {
        setOrder(submitted())
        cashCheckout().also { printer.ticket("结账单"); printer.tickets.clear() }
    }

    private fun stored(key: String): JsonObject? = server.orders.find(key)

    /** The Bills screen, once it lists the open bills (the demo table's order is one). */
    private fun host() = Robolectric.buildActivity(BillOfflineTest.Host::class.java).setup().get().also { host ->
        until { host.listed().isNotEmpty() }
    }

    private fun BillOfflineTest.Host.tapChoice(position: Int) = row(position).findViewById<View>(R.id.iv_choose).performClick()

    @Test
    fun job65OpenBillsNewestFirstThenTheCheckedOutOnes() {
        val first = submitted()
        val second = submitted()
        val done = checkedOut()
        val host = host()

        until { host.listed().take(2) == listOf(second.saasOrderKey, first.saasOrderKey) }
        assertTrue("the demo table's order", "so_demo_a02" in host.listed())
        host.findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
        until { host.listed() == listOf(done.saasOrderKey) }
    }

    @Test
    fun job66DetailShowsTheBillAndReprintsItsCheckoutBill() {
        val done = checkedOut()
        val dialog = host().openDetail(done.saasOrderKey)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_bill_detail_order_key).text.contains(done.saasOrderKey))

        dialog.findViewById<Button>(R.id.btn_bill_detail_print).performClick()
        assertTrue(printer.ticket("结账单").contains("现金"))
    }

    @Test
    fun job68VoidAfterConfirmationDisposesTheBill() {
        val done = checkedOut()
        val host = host()
        host.openDetail(done.saasOrderKey).findViewById<Button>(R.id.btn_bill_detail_dispose).performClick()
        host.confirm()

        until { stored(done.saasOrderKey)!!.get("orderStatus").asInt == 30 }
        host.findViewById<RadioButton>(R.id.rb_bill_disposed).performClick()
        until { host.listed() == listOf(done.saasOrderKey) }
    }

    @Test
    fun job69OpeningAnotherBillDeletesTheUnfinishedOneFromTheServer() {
        val unfinished = submitted()
        unfinished.immediateSaveOrder(false)
        val other = submitted()
        val host = host()
        until { other.saasOrderKey in host.listed() }

        host.tapRow(host.listed().indexOf(other.saasOrderKey))
        until { (ShadowDialog.getLatestDialog() as? DeleteOrderDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_partial_dialog_header_right).performClick()

        until { host.modified.isNotEmpty() }
        assertNull(stored(unfinished.saasOrderKey))
        assertEquals(other.saasOrderKey, host.modified.single().saasOrderKey)
    }

    @Test
    fun job73BatchVoidDisposesThisDevicesUnpaidOrdersOnly() {
        val open = submitted()
        val done = checkedOut()
        val host = host()
        until { open.saasOrderKey in host.listed() }

        host.findViewById<Button>(R.id.btn_batch_dispose).performClick()
        host.confirm()
        until { stored(open.saasOrderKey)!!.get("orderStatus").asInt == 30 }
        assertEquals(40, stored(done.saasOrderKey)!!.get("orderStatus").asInt)
        assertEquals(20, stored("so_demo_a02")!!.get("orderStatus").asInt) // another device's
    }

    @Test
    fun job74ChosenBillsAreMarkedAsTestOrders() {
        val first = submitted()
        val second = submitted()
        val host = host()
        until { host.listed().take(2) == listOf(second.saasOrderKey, first.saasOrderKey) }

        host.findViewById<Button>(R.id.btn_batch_operation).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_set_order_type).performClick()
        host.tapChoice(0)
        host.tapChoice(1)
        host.findViewById<Button>(R.id.btn_set_type_test).performClick()

        until { stored(second.saasOrderKey)!!.get("isTestOrder")?.asInt == 1 }
        assertEquals(1, stored(first.saasOrderKey)!!.get("isTestOrder").asInt)
        assertNull(stored("so_demo_a02")!!.get("isTestOrder"))
    }
}
