package com.pelvatix.mendianbao.v3.app.placeorder

import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.orderPage
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.until
import android.support.v7.app.AppCompatActivity
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 22, 30-32 and 36, in offline mode: the base data comes from a login
 * against the stand-in shop server, which is then shut down; the order lives in Realm. Food is
 * added by tapping the menu (FoodView); the rest goes through the page's OrderViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineOrderTest {

    private val server = ShopServer().start()
    private lateinit var page: AppCompatActivity
    private lateinit var model: OrderViewModel

    @Before
    fun setUp() {
        loggedIn(server.port)
        App.service.config.isOffline = true
        server.shutdown()
        page = orderPage()
        model = page.orderViewModel
    }

    @After
    fun tearDown() = server.shutdown()

    /** Adds [quantity] of the food named [name] as FoodView does after a tap. */
    private fun add(name: String, quantity: BigDecimal = BigDecimal.ONE) {
        val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == name }
        model.addFood(food, food.units[0], quantity)
    }

    private fun submitted() {
        model.submitOrder()
        model.until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
    }

    private fun stored() = App.service.localDataStore.mdOrderRepository
        .queryOrderBySaasOrderKey(model.orderValue.saasOrderKey).blockingGet()!!

    private fun assertAmount(expected: String, actual: Any) =
        assertEquals(0, BigDecimal(expected).compareTo(BigDecimal(actual.toString())))

    @Test
    fun job22TappingAFoodInTheMenuAddsItToTheOrder() {
        page.tapFood("宫保鸡丁")

        val food = model.orderValue.foodLst.single()
        assertEquals("fk_1", food.foodKey)
        assertAmount("1", food.foodNumber)
        assertAmount("38", model.orderValue.totalAmount)
    }

    @Test
    fun job22AFoodIsRefusedBeyondWhatIsLeftOfItsSoldOutQuantity() {
        add("拍黄瓜", BigDecimal("6")) // 5 left, as the server's sold-out list says at login
        assertTrue(model.orderValue.foodLst.isEmpty())
        assertNotNull(model.error.value)

        add("拍黄瓜", BigDecimal("5"))
        assertAmount("5", model.orderValue.foodLst.single().foodNumber)
    }

    @Test
    fun job30FreeThenCancelFreeOfASubmittedFood() {
        add("宫保鸡丁")
        submitted()

        model.freeFood(model.orderValue.foodLst[0], BigDecimal.ONE, "老客")
        model.until { model.orderValue.foodLst[0].foodSendNumber.signum() > 0 }
        assertAmount("0", model.orderValue.totalAmount)
        assertAmount("1", stored().foodList[0]!!.foodSendNumber)

        model.cancelFree(model.orderValue.foodLst[0])
        model.until { model.orderValue.foodLst[0].foodSendNumber.signum() == 0 }
        assertAmount("38", model.orderValue.totalAmount)
        assertAmount("0", stored().foodList[0]!!.foodSendNumber)
    }

    @Test
    fun job31ReturnOfASubmittedFoodIsKeptAsCancelled() {
        add("宫保鸡丁")
        submitted()

        model.rejectFood(model.orderValue.foodLst[0], BigDecimal.ONE, "上错")
        model.until { model.orderValue.foodLst[0].foodCancelNumber.signum() > 0 }
        assertAmount("0", model.orderValue.totalAmount)
        assertAmount("1", stored().foodList[0]!!.foodCancelNumber)
    }

    @Test
    fun job32PriceAndQuantityChangesRepriceTheFood() {
        add("宫保鸡丁")

        model.modifyFoodPrice(model.orderValue.foodLst[0], BigDecimal("30"), "特价")
        model.until { model.orderValue.totalAmount.compareTo(BigDecimal("30")) == 0 }
        model.modifyFoodQuantity(model.orderValue.foodLst[0], BigDecimal("3"))
        model.until { model.orderValue.foodLst[0].foodNumber.compareTo(BigDecimal("3")) == 0 }
        assertAmount("90", model.orderValue.totalAmount)
    }

    @Test
    fun job36ClearTakesTheSavedFoodOffThenANewOrderStarts() {
        add("宫保鸡丁")
        model.saveOrder(null)
        model.until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SAVED } }

        model.clearFood()
        model.until { model.orderValue.foodLst.isEmpty() }
        assertEquals(0, stored().foodList.size)

        model.newOrder()
        assertTrue(model.orderValue.saasOrderKey.isEmpty())
    }
}
