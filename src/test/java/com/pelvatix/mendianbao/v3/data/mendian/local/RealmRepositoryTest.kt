package com.pelvatix.mendianbao.v3.data.mendian.local

import android.app.Application
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.data.MdData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.RealmMenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.QueryOrderParams
import com.pelvatix.mendianbao.v3.data.mendian.local.order.RealmMenDianOrderRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.UploadResult
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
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

    @Before
    fun setUp() {
        MdData.init(RuntimeEnvironment.getApplication())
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
}
