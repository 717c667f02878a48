package com.pelvatix.mendianbao.v3.app.placeorder

import android.support.v7.widget.RecyclerView
import android.widget.RadioButton
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.rowWith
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
 * Job 46: the tea-shop ordering screen online, which the home screen's order tab opens after a login
 * in tea mode (茶饮) against the stand-in shop server.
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
        val home = Robolectric.buildActivity(HomeActivity::class.java, loggedIn(server.port) { isTeaSec = true }).setup().get()
        val fragment = home.currentFragment as TeaSecPlaceOrderFragment
        val model = home.orderViewModel
        val menu = fragment.view!!.findViewById<RecyclerView>(R.id.rv_pom_menu)
        fun tap(name: String) = menu.rowWith(R.id.tv_menu_food_name) { it.startsWith(name) }.performClick()
        tap("鲜榨橙汁")
        tap("过桥米线")
        until { model.orderValue.foodLst.size == 2 }
        fragment.view!!.findViewById<RadioButton>(R.id.rb_porm_garnish).isChecked = true // its toppings
        fragment.view!!.findViewById<RecyclerView>(R.id.rv_porm_garnish).rowWith(R.id.tv_porm_requirement) { it == "加蛋" }.performClick()
        until { model.orderValue.foodLst.size == 3 }
        val order = fragment.view!!.findViewById<RecyclerView>(R.id.rv_pood_food_list) // the topping's row under its food
        fun row(name: String) = order.getChildAdapterPosition(order.rowWith(R.id.tv_poof_food_name) { it.startsWith(name) })
        assertEquals(row("过桥米线") + 1, row("加蛋"))
        model.submitOrder()

        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
        val stored = server.orders.find(model.orderValue.saasOrderKey)!!
        assertEquals(3, server.orders.foods(stored).size)
        assertEquals("40", stored.get("foodAmount").asString) // 15 + 22 + 3
    }
}
