package com.pelvatix.mendianbao.v3.core.service

import android.Manifest
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.todaysOrders
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.service.bind.DeviceRegParams
import com.pelvatix.mendianbao.v3.core.service.log.AddOperationLogParams
import com.pelvatix.mendianbao.v3.core.service.recvorder.UpdateServiceFeatureParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryCompositeBizReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryOrderReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryPayReportParams
import com.pelvatix.mendianbao.v3.core.service.report.QueryShiftDataParams
import com.pelvatix.mendianbao.v3.core.service.shift.SaveShiftDataParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 154, 157 and 158, which no screen calls, through the MdService of a logged-in device. */
@RunWith(RobolectricTestRunner::class)
class ReportServiceTest {

    private val server = ShopServer().start()
    private val today = SimpleDateFormat("yyyyMMdd").format(Date())

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        server.todaysOrders()
        homeAfterLogin(server.port)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun Throwable.rootCause(): Throwable = cause?.rootCause() ?: this

    @Test
    fun job154ReportsOfTheDayFromItsOrdersAndPayments() {
        val md = App.service.mdService
        val orders = md.queryOrderReport(QueryOrderReportParams(today)).blockingFirst()
        assertEquals(7, orders.orderNum)
        assertEquals(BigDecimal("254.00"), orders.allPaidAmount)
        assertEquals(BigDecimal("6.00"), orders.allDiscountAmount)
        assertEquals(listOf("外卖" to 3, "自提" to 2, "堂食" to 1, "外带" to 1),
            orders.orderReportList.map { it.channelName to it.orderNum }.sortedByDescending { it.second })

        val pays = md.queryPayReport(QueryPayReportParams(today)).blockingFirst().payReportList
        assertEquals(BigDecimal("50.00"), pays.first { it.paySubjectKey == "ps_10010001" }.allDebitAmount)
        assertEquals(5, pays.first { it.paySubjectKey == "online_微信支付" }.orderNum)

        assertEquals(server.state.getAsJsonArray("paySubjects").size(), md.queryReportDictionary().blockingFirst().paySubjectLst.size)
        val composite = md.queryCompositeBizReport(QueryCompositeBizReportParams(today, today, queryRangeLst = "1-05-QDReport,1-19-CPFLReport",
            foodCategoryNameLst = "热菜")).blockingFirst()
        val categories = composite.dataList.single().CPFLReport
        assertTrue(categories, categories.contains("热菜 x2") && categories.contains("56.00") && !categories.contains("凉菜"))
        assertTrue(composite.reportPrintTxt.contains("堂食 x1"))

        md.saveShiftData(SaveShiftDataParams("", "", BigDecimal(100))).blockingFirst()
        val shift = md.queryShiftData(QueryShiftDataParams(today, today, "张店长", 1, 20)).blockingFirst().records.single()
        assertEquals(BigDecimal("150.00"), shift.outSpareCashAmount)

        val refused = runCatching { md.queryOrderReport(QueryOrderReportParams("20261345")).blockingFirst() }.exceptionOrNull()!!
        assertTrue(refused.rootCause() is RequestFailedException)
    }

    @Test
    fun job157AnOperationLogEntryIsKeptWithItsCashier() {
        assertTrue(App.service.mdService.addOperationLog(AddOperationLogParams("so_1", "顾客要求重打", "重打结账单")).blockingFirst())
        val entry = server.state.getAsJsonArray("operationLogs").last().asJsonObject
        assertEquals(listOf("重打结账单", "顾客要求重打", "so_1", "张店长"),
            listOf("action", "logRemark", "operationKey", "createBy").map { entry.get(it).asString })
    }

    @Test
    fun job158ServiceFeaturesAndTheRegistrationOfABoundDevice() {
        val md = App.service.mdService
        assertEquals("燕窝,甜品", md.controlServiceFeatures(UpdateServiceFeatureParams("1", "燕窝,甜品")).blockingFirst().serviceFeatures)
        assertEquals("甜品", md.controlServiceFeatures(UpdateServiceFeatureParams("0", "燕窝")).blockingFirst().serviceFeatures)

        val params = DeviceRegParams(runtimeEnvScreenSize = "1920x1080", deviceName = "前台一号")
        val unbound = runCatching { md.deviceReg(params).blockingFirst() }.exceptionOrNull()!!
        assertTrue(unbound.rootCause() is NullDataException)
        // Bound as the binding leaves it.
        server.state.getAsJsonArray("devices").add(JsonParser().parse("""{"deviceKey": "device-1", "deviceToken": "dt-1"}"""))
        assertTrue(md.deviceReg(params).blockingFirst())
        val device = server.state.getAsJsonArray("devices")[0].asJsonObject
        assertEquals("前台一号", device.get("deviceName").asString)
        assertFalse(device.get("runtimeEnvScreenSize").isJsonNull)
    }
}
