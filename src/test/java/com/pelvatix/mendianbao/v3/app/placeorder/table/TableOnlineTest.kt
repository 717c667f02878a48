package com.pelvatix.mendianbao.v3.app.placeorder.table

import android.app.Dialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.placeorder.PlaceOrderFragment
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 42-45 online in table mode: the table map of the home screen after a login against the
 * stand-in shop server, whose demo table A02 is taken by an order of another device.
 */
@RunWith(RobolectricTestRunner::class)
class TableOnlineTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        home = Robolectric.buildActivity(HomeActivity::class.java, loggedIn(server.port) { isTableSec = true }).setup().get()
        until { home.currentFragment is PlaceTableFragment }
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
        Config.coreConfig = null
    }

    private fun table(name: String) = server.orders.table(name)!!

    /** Taps the table named [name] on the table map. */
    private fun tap(name: String) = home.currentFragment!!.view!!.findViewById<RecyclerView>(R.id.rv_pom_food)
        .rowWith(R.id.table_text_name) { it == name }.findViewById<View>(R.id.vg_ipom_container).performClick()

    /** Opens the free table [name] for [guests] and waits for its order screen. */
    private fun open(name: String, guests: String = "2") {
        tap(name)
        until { ShadowDialog.getLatestDialog() is PlaceTableHeaderEditDialog }
        ShadowDialog.getLatestDialog().apply {
            findViewById<EditText>(R.id.et_pomoh_person).setText(guests)
            findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
        }
        until { order().tableName == name && home.currentFragment is PlaceOrderFragment }
    }

    /** Runs a table operation of [ops] and gives the error it ends with (null: done). */
    private fun operate(request: TableOperationViewModel.((Boolean, Any?, Throwable?) -> Unit) -> Unit): Throwable? {
        var result: Result<Throwable?>? = null
        TableOperationViewModel().request { loading, _, e -> if (!loading) result = Result.success(e) }
        until { result != null }
        return result!!.getOrThrow()
    }

    private fun at(name: String) = TableStatusModel(tableName = name, saasOrderKey = table(name).get("saasOrderKey")?.asString.orEmpty())

    private fun order() = home.orderViewModel.orderValue

    @Test
    fun job42EnteringATakenTableLocksItAndShowsItsOrderAnotherDevicesLockHolds() {
        tap("A02")
        until { order().saasOrderKey == "so_demo_a02" }
        assertEquals(setOf("红烧肉", "米饭"), order().foodLst.map { it.foodName }.toSet())
        assertEquals("device-1@@张店长", table("A02").get("lockedBy").asString)
        home.tableViewModel.backToTable()
        until { table("A02").get("lockedBy").asString.isEmpty() }

        table("A02").addProperty("lockedBy", "pad-2@@王服务员")
        var refused: Throwable? = null
        home.tableViewModel.tableLocked("A02", "so_demo_a02") { _, e -> refused = e }
        until { refused != null }
        assertEquals("0102030002", (refused as RequestFailedException).code)
    }

    @Test
    fun job43OpenedTableShowsItsOrderOnTheMap() {
        open("A01")
        assertEquals(2, order().person)
        val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == "宫保鸡丁" }
        home.orderViewModel.addFood(food, food.units[0], BigDecimal(2))
        home.orderViewModel.submitOrder()
        until { order().orderStatus == OrderStatus.SUBMITTED }

        assertEquals(1, table("A01").get("tableStatus").asInt)
        assertEquals(order().saasOrderKey, table("A01").get("saasOrderKey").asString)
        assertEquals("76", table("A01").get("orderTotalAmount").asString)
    }

    @Test
    fun job44ChangeMergeAndLinkTablesButNotChangeToATakenOne() {
        open("A03")
        home.tableViewModel.backToTable()
        val refused = operate {
            tableStatusModel = at("A02")
            targetTable = at("A03")
            tableOperationRequestWithActionType("HT", it)
        }
        assertEquals("目标桌台已有订单", refused!!.message)

        assertEquals(null, operate { tableStatusModel = at("A02"); targetTable = at("A04"); tableOperationRequestWithActionType("HT", it) })
        assertEquals("so_demo_a02", table("A04").get("saasOrderKey").asString)
        printer.ticket("换台 A02 → A04")
        // 并台 on the table map, once it shows A04 taken: the dialog lists the taken tables, A04 is merged with A03.
        fun tables() = home.currentFragment!!.view!!
        fun cell(name: String, id: Int) = tables().findViewById<RecyclerView>(R.id.rv_pom_food)
            .rowWith(R.id.table_text_name) { it == name }.findViewById<TextView>(id)
        tables().findViewById<View>(R.id.btn_refresh).performClick()
        until { cell("A04", R.id.table_pay).text.isNotEmpty() }
        tables().findViewById<View>(R.id.btn_bingtan).performClick()
        pick(shown<TableOperationBingtanDialog>(), "A04", "A03")
        until { table("A04").get("tableStatus").asInt == 0 }
        val merged = server.orders.find(table("A03").get("saasOrderKey").asString)!!
        assertEquals(5, merged.get("person").asInt)
        assertEquals("54", merged.get("foodAmount").asString)
        // 联台 in its dialog, which lists the taken tables: A03 (main) with the opened A01, each keeping its own order.
        open("A01")
        val own = table("A01").get("saasOrderKey")
        home.tableViewModel.backToTable()
        until { home.currentFragment is PlaceTableFragment }
        until { cell("A01", R.id.table_pay).text.isNotEmpty() }
        tables().findViewById<View>(R.id.btn_liantan).performClick()
        val link = shown<TableOperationLiantanDialog>()
        pick(link, "A03", "A01")
        until { !link.isShowing }
        // 刷新 (here without the push service that reloads the map on the server's table push): both marked linked, under the main table.
        until { tables().findViewById<View>(R.id.btn_refresh).performClick()
            listOf("A01", "A03").all { cell(it, R.id.table_operation_flag_label).run { isShown && text.toString() == "A03" } } }
        assertEquals(merged.get("saasOrderKey"), table("A03").get("saasOrderKey"))
        assertEquals(own, table("A01").get("saasOrderKey"))
    }

    /** In a table operation dialog: taps [first], the bottom slot and [second], then 确定. */
    private fun pick(dialog: Dialog, first: String, second: String) {
        val rows = dialog.findViewById<RecyclerView>(R.id.rv_operation_tables)
        rows.rowWith(R.id.table_text_name) { it == first }.findViewById<View>(R.id.vg_ipom_container).performClick()
        dialog.findViewById<View>(R.id.bottom_table_select).performClick()
        rows.rowWith(R.id.table_text_name) { it == second }.findViewById<View>(R.id.vg_ipom_container).performClick()
        dialog.findViewById<View>(R.id.btn_partial_dialog_header_right).performClick()
    }

    @Test
    fun job45CancelOnlyAnEmptyTableSplitAndPutBackASubTable() {
        tap("A02")
        until { home.currentFragment is PlaceOrderFragment }
        (home.currentFragment as PlaceOrderFragment).cancelTable()
        until { ShadowDialog.getLatestDialog()?.isShowing == true && ShadowDialog.getLatestDialog() !is PlaceTableHeaderEditDialog }
        assertEquals(1, table("A02").get("tableStatus").asInt) // food was sent to the kitchen
        (home.currentFragment as PlaceOrderFragment).cfxtTable()
        until { server.orders.tables().any { it.get("tableName").asString == "A02-1" } }

        until { home.currentFragment is PlaceTableFragment }
        open("A01")
        (home.currentFragment as PlaceOrderFragment).cancelTable()
        until { table("A01").get("tableStatus").asInt == 0 }
        assertEquals(null, operate { tableOperationSCCFXTTablerequest("A02-1", null, it) })
        assertTrue(server.orders.tables().none { it.get("tableName").asString == "A02-1" })
    }
}
