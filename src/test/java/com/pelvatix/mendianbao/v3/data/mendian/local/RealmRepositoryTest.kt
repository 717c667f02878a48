package com.pelvatix.mendianbao.v3.data.mendian.local

import android.app.Application
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.data.MdData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.printer.PrinterRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.RealmMenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.QueryOrderParams
import com.pelvatix.mendianbao.v3.data.mendian.local.order.RealmMenDianOrderRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.UploadResult
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.user.RealmMenDianUserRepository
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The repository calls that the jobs rest on, through the Realm stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmRepositoryTest {

    private lateinit var filesDir: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MdData.init(app)
        filesDir = app.filesDir
    }

    private fun food(id: String, name: String, code: String, mnemonic: String = "") =
        FoodRecord(foodID = id, foodName = name, foodCode = code).apply { mdSupplementaryFoodMnemonicCode = mnemonic }

    private fun order(key: String, status: OrderStatus, tableName: String = "") =
        OrderEntity(orderKey = key, orderStatus = status.value, tableName = tableName, checkoutTime = Date(), createTime = Date())

    @Test
    fun foodKeywordSearchIgnoresCaseAndMatchesCodeAtItsStart() {
        val repo = RealmMenDianBaseDataRepository()
        repo.replaceFoodList(listOf(food("1", "Green Tea", "GT01"), food("2", "Coffee", "CF02", ";lc"), food("3", "Milk", "MK03")))

        assertEquals(listOf("1"), repo.queryFoodByKeyword("green").blockingGet().map { it.foodID })
        assertEquals(listOf("2"), repo.queryFoodByKeyword("LC").blockingGet().map { it.foodID })
        assertEquals(listOf("3"), repo.queryFoodByKeyword("mk").blockingGet().map { it.foodID })
        assertTrue(repo.queryFoodByKeyword("03").blockingGet().isEmpty())
    }

    @Test
    fun foodsAreFoundByAListOfIds() {
        val repo = RealmMenDianBaseDataRepository()
        repo.replaceFoodList(listOf(food("1", "Tea", "T1"), food("2", "Coffee", "C2"), food("3", "Milk", "M3")))

        assertEquals(setOf("1", "3"), repo.queryFoodByTaglist(arrayOf("1", "3", "9")).blockingGet().map { it.foodID }.toSet())
    }

    @Test
    fun replacingAListDropsTheRecordsStoredBefore() {
        val repo = RealmMenDianBaseDataRepository()
        repo.replacePaySubjectList(listOf(PaySubjectRecord(subjectKey = "a"), PaySubjectRecord(subjectKey = "b")))
        repo.replacePaySubjectList(listOf(PaySubjectRecord(subjectKey = "c")))
        assertEquals(listOf("c"), repo.queryPaySubjectList().blockingGet().map { it.subjectKey })

        // Nothing stored: the query completes empty, so a cache-first read goes to the cloud.
        repo.replacePaySubjectList(emptyList())
        assertTrue(repo.queryPaySubjectList().isEmpty.blockingGet())
    }

    @Test
    fun aRecordWithAStoredPrimaryKeyReplacesIt() {
        val repo = RealmMenDianBaseDataRepository()
        repo.insertOrUpdatePrinter(PrinterRecord(printerName = "front", printerKey = "p1"))
        repo.insertOrUpdatePrinter(PrinterRecord(printerName = "kitchen", printerKey = "p1"))
        repo.insertOrUpdatePrinter(PrinterRecord(printerName = "bar", printerKey = "p2"))
        assertEquals(listOf("kitchen", "bar"), repo.queryPrinterList().blockingGet().map { it.printerName })

        repo.updateUsbPortNameByPrinterKey("p2", "/dev/bus/usb/001")
        assertEquals("/dev/bus/usb/001", repo.querybyPrinterKey("p2").blockingGet().usbPortName)

        val users = RealmMenDianUserRepository()
        users.insertOrUpdate(UserRecord(empCode = "001").apply { mdEmpPwd = "old" })
        users.insertOrUpdate(UserRecord(empCode = "001").apply { mdEmpPwd = "new" })
        assertEquals("new", users.queryUserById("001").blockingGet().mdEmpPwd)
        assertTrue(users.queryUserById("002").isEmpty.blockingGet())
    }

    @Test
    fun ordersAreFilteredByStatusSortedByKeyDescendingAndPaged() {
        val repo = RealmMenDianOrderRepository()
        listOf(order("A1", OrderStatus.COMPLETED), order("A3", OrderStatus.COMPLETED, "T5"),
            order("A2", OrderStatus.COMPLETED), order("A4", OrderStatus.SAVED, "T9")).forEach(repo::insertOrUpdateOrder)

        fun keys(keyword: String, page: Int) = repo.queryOrders(
            QueryOrderParams(OrderSubType.ALL, OrderStatus.COMPLETED, Date(), keyword, page, 2)).blockingGet().map { it.orderKey }

        assertEquals(listOf("A3", "A2"), keys("", 1))
        assertEquals(listOf("A1"), keys("", 2))
        assertEquals(listOf("A3"), keys("T5", 1))
        // The keyword narrows the status filter; it does not widen it.
        assertTrue(keys("T9", 1).isEmpty())
    }

    @Test
    fun uploadResultsAreStoredAndOrdersDeleted() {
        val repo = RealmMenDianOrderRepository()
        repo.insertOrUpdateOrder(order("A1", OrderStatus.COMPLETED))
        repo.insertOrUpdateOrder(order("A2", OrderStatus.COMPLETED))

        repo.updateUploadResult(listOf(UploadResult.forSuccess("A1"), UploadResult.forFailed("A2", "timeout")))
        assertEquals(listOf("A2"), repo.queryNotUploadOrderKeys().blockingGet())

        repo.filterUploadFailedOrders()
        assertTrue(repo.queryOrderBySaasOrderKey("A1").isEmpty.blockingGet())
        assertEquals("timeout", repo.queryOrderBySaasOrderKey("A2").blockingGet().uploadFailedReason)

        repo.deleteOrderBySaasOrderKey("A2")
        assertTrue(repo.queryOrderBySaasOrderKey("A2").isEmpty.blockingGet())
    }

    @Test
    fun ordersLiveInAFileThatABackupCanRestore() {
        val repo = RealmMenDianOrderRepository()
        repo.insertOrUpdateOrder(order("A1", OrderStatus.COMPLETED))
        val file = File(filesDir, "realm_order")
        val backup = file.readBytes()

        repo.deleteAllInternal()
        assertTrue(repo.queryOrderBySaasOrderKey("A1").isEmpty.blockingGet())

        file.writeBytes(backup)
        assertEquals("A1", repo.queryOrderBySaasOrderKey("A1").blockingGet().orderKey)
    }
}
