package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeViewModel
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Job 46: the tea-shop ordering screen online, after a login in tea mode against the stand-in shop
 * server. The home screen's order tab opens PlaceOrderFragment in every mode, so the tea screen is
 * hosted here as the tab would host it.
 */
@RunWith(RobolectricTestRunner::class)
class TeaOrderOnlineTest {

    private val server = ShopServer().start()

    @After
    fun tearDown() {
        server.shutdown()
        Config.coreConfig = null
    }

    @Test
    fun job46TeaMenuFoodsWithATopping() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        loggedIn(server.port) { isTeaSec = true }
        // The tea-mode order page as the home screen hosts it: the home view model first.
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProviders.of(page, MdServiceViewModelFactory).get(HomeViewModel::class.java)
        val fragment = TeaSecPlaceOrderFragment.newInstance()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val model = ViewModelProviders.of(page, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        val menu = fragment.view!!.findViewById<RecyclerView>(R.id.rv_pom_menu)
        fun tap(name: String) = menu.rowWith(R.id.tv_menu_food_name) { it.startsWith(name) }.performClick()
        tap("鲜榨橙汁")
        tap("过桥米线")
        until { model.orderValue.foodLst.size == 2 }
        val egg = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == "加蛋" }
        model.addBatchFood(model.orderValue.foodLst.first { it.foodName == "过桥米线" }, egg)
        model.submitOrder()

        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
        val stored = server.orders.find(model.orderValue.saasOrderKey)!!
        assertEquals(3, server.orders.foods(stored).size)
        assertEquals("40", stored.get("foodAmount").asString) // 15 + 22 + 3
    }
}
