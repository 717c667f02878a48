package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.logIn
import com.pelvatix.mendianbao.v3.app.placeorder.menu.FoodView
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 22-41 and 126-127 online (fast-food mode): the order page after a login against the stand-in
 * shop server, which keeps the order; what the page shows is what the server computed.
 */
@RunWith(RobolectricTestRunner::class)
class OnlineOrderTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var page: AppCompatActivity
    private lateinit var model: OrderViewModel

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        logIn(server.port)
        // The order page as HomeActivity hosts it: the home view model first, then the menu.
        page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProviders.of(page, MdServiceViewModelFactory).get(HomeViewModel::class.java)
        page.setContentView(FoodView(page))
        model = ViewModelProviders.of(page, MdServiceViewModelFactory).get(OrderViewModel::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    /** Runs the main thread until [done] holds; an error the page would show fails at once. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            model.error.value?.let { throw AssertionError("page error", it) }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The code of the error the page shows after [action]. */
    private fun refusal(action: () -> Unit): String? {
        action()
        val end = System.currentTimeMillis() + 15_000
        while (model.error.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return (model.error.value as? RequestFailedException)?.code.also { model.error.value = null }
    }

    private fun add(name: String, quantity: BigDecimal = BigDecimal.ONE) {
        val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == name }
        model.addFood(food, food.units[0], quantity)
    }

    /** Two foods sent to the kitchen: 宫保鸡丁 38 and two 米饭 at 2. */
    private fun submitted() {
        add("宫保鸡丁")
        add("米饭", BigDecimal(2))
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
    }

    private fun stored(): JsonObject = server.orders.find(model.orderValue.saasOrderKey)!!

    private fun food(name: String) = model.orderValue.foodLst.first { it.foodName == name }

    private fun storedFood(name: String) = server.orders.foods(stored()).first { it.get("foodName").asString == name }

    private fun assertAmount(expected: String, actual: Any?) =
        assertEquals(0, BigDecimal(expected).compareTo(BigDecimal(actual.toString())))

    @Test
    fun job35SendToKitchenThenAppendKeepsBothOnTheServerOrder() {
        submitted()
        assertAmount("42", stored().get("foodAmount").asString)

        add("可乐")
        model.appendOrder()
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SUBMITTED } }
        assertEquals(3, server.orders.foods(stored()).count { it.get("orderStatus").asInt == 20 })
        assertAmount("48", model.orderValue.totalAmount)
    }

    @Test
    fun job126KitchenTicketOfTheSentFoodsReachesTheKitchenPrinter() {
        submitted()

        until { printer.tickets.any { "厨房单" in it } }
        val ticket = printer.tickets.first { "厨房单" in it }
        assertTrue(ticket, "宫保鸡丁" in ticket && "米饭" in ticket && model.orderValue.saasOrderNo in ticket)
    }

    @Test
    fun job30FreeThenCancelFreeAndNoMoreThanIsCharged() {
        submitted()
        model.freeFood(food("米饭"), BigDecimal.ONE, "老顾客")
        until { food("米饭").foodSendNumber.signum() > 0 }
        assertAmount("40", model.orderValue.totalAmount)
        assertAmount("1", storedFood("米饭").get("foodSendNumber").asString)

        assertEquals("0102020002", refusal { model.freeFood(food("米饭"), BigDecimal(2), "老顾客") })
        model.cancelFree(food("米饭"))
        until { food("米饭").foodSendNumber.signum() == 0 }
        assertAmount("42", stored().get("foodAmount").asString)
    }

    @Test
    fun job31ReturnPrintsAReturnTicketAndAFoodTheMenuKeepsCannotBeReturned() {
        submitted()
        model.rejectFood(food("米饭"), BigDecimal.ONE, "点错了")
        until { food("米饭").foodCancelNumber.signum() > 0 }
        assertAmount("40", stored().get("foodAmount").asString)
        until { printer.tickets.any { "退菜单" in it } }

        add("鲜榨橙汁")
        model.submitOrder()
        until { food("鲜榨橙汁").orderStatus == OrderStatus.SUBMITTED }
        assertEquals("0102020002", refusal { model.rejectFood(food("鲜榨橙汁"), BigDecimal.ONE, "点错了") })
    }

    @Test
    fun job32PriceAndQuantityOfASentFoodAreRepricedByTheServer() {
        submitted()
        model.modifyFoodPrice(food("宫保鸡丁"), BigDecimal("30"), "会员特惠")
        until { food("宫保鸡丁").foodPayPrice.compareTo(BigDecimal("30")) == 0 }
        model.modifyFoodQuantity(food("米饭"), BigDecimal(3))
        until { food("米饭").foodNumber.compareTo(BigDecimal(3)) == 0 }

        assertAmount("36", model.orderValue.totalAmount)
        assertAmount("36", stored().get("foodAmount").asString)
    }

    @Test
    fun job33HeldFoodIsServedAndASentOneUrged() {
        add("宫保鸡丁")
        add("米饭", BigDecimal(2))
        model.holdFood(food("米饭"))
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
        assertEquals(0, storedFood("米饭").get("makeStatus").asInt)

        model.serveFood(food("米饭"))
        until { storedFood("米饭").get("makeStatus").asInt == 1 }
        model.urgingFood(food("宫保鸡丁"))
        until { storedFood("宫保鸡丁").get("makeStatus").asInt == 2 }
        until { printer.tickets.any { "催菜单" in it && "宫保鸡丁" in it } }
    }

    @Test
    fun job36ClearTakesTheSavedFoodsOffTheServerOrder() {
        add("宫保鸡丁")
        add("米饭")
        model.saveOrder(null)
        until { model.orderValue.foodLst.all { it.orderStatus == OrderStatus.SAVED } }
        assertEquals(2, server.orders.foods(stored()).size)

        model.clearFood()
        until { model.orderValue.foodLst.isEmpty() }
        until { server.orders.foods(stored()).isEmpty() }
    }
}
