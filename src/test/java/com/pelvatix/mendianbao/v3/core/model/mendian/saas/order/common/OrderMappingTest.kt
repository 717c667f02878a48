package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import android.app.Application
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopInfoModel
import com.pelvatix.mendianbao.v3.data.MdData
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderFoodRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord
import java.math.BigDecimal
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules amounts and order state rest on, through the order mappers: server record to model,
 * model to local row and back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderMappingTest {

    @Test
    fun recordAmountsKeepTheirDecimalsAndMissingValuesBecomeEmpty() {
        val order = OrderRecord(foodAmount = "12.50", discountRate = "", tableName = null, orderStatus = 99)
            .transform()

        assertEquals(BigDecimal("12.50"), order.foodAmount)
        assertEquals(0, order.paidAmount.signum())
        assertEquals(0, order.discountRate.signum())
        assertEquals("", order.tableName)
        assertEquals(0, order.foodCount)
        assertEquals(OrderStatus.NONE, order.orderStatus)
    }

    @Test
    fun recordTimesAreReadAsOrderTimesAndBadTimesAreDropped() {
        val order = OrderRecord(checkoutTime = "20240102030405", createTime = "not a time").transform()

        val expected = Calendar.getInstance().apply { clear(); set(2024, Calendar.JANUARY, 2, 3, 4, 5) }.time
        assertEquals(expected, order.checkoutTime)
        assertNull(order.createTime)
    }

    @Test
    fun recipeLinesFollowTheFoodTheyBelongTo() {
        val order = OrderRecord(foodLst = listOf(
            OrderFoodRecord(itemKey = "F1", foodKey = "tea"),
            OrderFoodRecord(itemKey = "R1", foodKey = "20-2-F2", parentFoodFromItemKey = "F2"),
            OrderFoodRecord(itemKey = "F2", foodKey = "rice")
        )).transform()

        assertEquals(listOf("F1", "F2", "R1"), order.foodLst.map { it.itemKey })
    }

    @Test
    fun savedOrderComesBackWithItsAmountsAndFoods() {
        val app = RuntimeEnvironment.getApplication()
        MdData.init(app)
        val context = object : CoreContext(
            app,
            CoreConfig(MenDianClient.Config("http://shop.test/"), ServiceType.SAAS, EnvType.PRODUCT,
                "key", "device", "POS", DeviceType.MENDIANBAO),
            SingleThreadExecutor(),
            UiThread
        ) {}
        context.basicData.shopInfo = ShopInfoModel(groupID = "G1", shopID = "S1", shopName = "Shop")
        val food = OrderFoodModel(itemKey = "F1", foodName = "tea", foodNumber = BigDecimal("2.000"),
            foodPayPrice = BigDecimal("6.25"), foodPayPriceReal = BigDecimal("12.50"),
            orderStatus = OrderStatus.SAVED)
        val order = OrderModel(saasOrderKey = "K1", foodAmount = BigDecimal("12.50"),
            paidAmount = BigDecimal("10.00"), discountRate = BigDecimal("0.90"),
            orderStatus = OrderStatus.SAVED, foodLst = mutableListOf(food))

        val row = order.toEntity(context)
        assertEquals("12.5", row.foodAmount)
        assertEquals("10", row.paidAmount)
        assertEquals("0.9", row.discountRate)
        assertEquals("2", row.foodList[0]!!.foodNumber)

        val loaded = row.transform()
        assertEquals("S1", row.shopID)
        assertEquals("K1", loaded.saasOrderKey)
        assertEquals(0, loaded.foodAmount.compareTo(BigDecimal("12.50")))
        assertEquals(0, loaded.paidAmount.compareTo(BigDecimal("10")))
        assertEquals(OrderStatus.SAVED, loaded.orderStatus)
        assertEquals(listOf("F1"), loaded.foodLst.map { it.itemKey })
        assertEquals(0, loaded.foodLst[0].foodPayPriceReal.compareTo(BigDecimal("12.5")))
    }
}
