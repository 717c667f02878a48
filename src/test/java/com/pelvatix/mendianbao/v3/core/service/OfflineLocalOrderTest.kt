package com.pelvatix.mendianbao.v3.core.service

import android.app.Application
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.MdCore
import com.pelvatix.mendianbao.v3.core.config.CoreConfig
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.config.ServiceType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime.OpenTimeInfo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.transform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.emp.login.UserModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams
import com.pelvatix.mendianbao.v3.core.service.payset.AddPaySubjectParams
import com.pelvatix.mendianbao.v3.data.mendian.client.MenDianClient
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo.ShopInfoRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam.ShopParamRecord
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A fast-food order kept on the device (offline mode): submit, pay, check out, each stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineLocalOrderTest {

    private lateinit var service: CoreService

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        MdCore.init(app)
        val config = CoreConfig(MenDianClient.Config("http://localhost"), ServiceType.SAAS, EnvType.LOCAL,
                "key", "device-1", "POS 1", DeviceType.values().first(), isOffline = true)
        service = CoreService(app, config)
        service.basicData.user = UserModel(checkoutBy = "cashier")
        service.basicData.openTime = OpenTimeInfo()
        service.basicData.shopParam = ShopParamRecord().transform()
        service.basicData.shopInfo = ShopInfoRecord(shopID = "s1", shopName = "Demo shop").transform()
    }

    private fun newOrder(): OrderModel = OrderModel.create(service, ChannelKey.PAD_ORDER).apply {
        foodLst.add(OrderFoodModel(itemKey = OrderFoodModel.generateItemKey(), foodKey = "f1", foodName = "Tea",
                foodNumber = BigDecimal(2), foodPayPrice = BigDecimal("10"), foodProPrice = BigDecimal("10"),
                foodPayPriceReal = BigDecimal("20")))
    }

    private fun stored(saasOrderKey: String) =
            service.localDataStore.mdOrderRepository.queryOrderBySaasOrderKey(saasOrderKey).blockingGet()

    @Test
    fun submitKeysTheOrderMarksItsFoodsAndStoresIt() {
        val order = service.offlineService.submitOrder(SubmitOrderParams.forSubmit(newOrder(), false)).blockingFirst()

        assertTrue(order.saasOrderKey.isNotEmpty())
        assertEquals(OrderStatus.SUBMITTED, order.orderStatus)
        assertTrue(order.foodLst.all { it.orderStatus == OrderStatus.SUBMITTED && it.orderBy == "cashier" })
        assertEquals(0, BigDecimal("20").compareTo(order.foodAmount))
        assertEquals(OrderStatus.SUBMITTED.value, stored(order.saasOrderKey)!!.orderStatus)
    }

    @Test
    fun cashPaymentAddsAPayLineAndRaisesThePaidAmount() {
        val submitted = service.offlineService.submitOrder(SubmitOrderParams.forSubmit(newOrder(), false)).blockingFirst()

        val paid = service.offlineService.orderPaySet(AddPaySubjectParams.addCash(submitted, BigDecimal("20"), false)).blockingFirst()

        assertEquals(1, paid.payLst.size)
        assertEquals("cashier", paid.payLst[0].checkoutBy)
        assertEquals(0, BigDecimal("20").compareTo(paid.paidAmount))
        assertEquals(1, stored(paid.saasOrderKey)!!.payList.size)
    }

    @Test
    fun checkoutCompletesTheOrderAndListsItsPayments() {
        val submitted = service.offlineService.submitOrder(SubmitOrderParams.forSubmit(newOrder(), false)).blockingFirst()
        val paid = service.offlineService.orderPaySet(AddPaySubjectParams.addCash(submitted, BigDecimal("20"), false)).blockingFirst()

        val done = service.offlineService.submitOrder(SubmitOrderParams.forCheckout(paid, null, false)).blockingFirst()

        assertEquals(OrderStatus.COMPLETED, done.orderStatus)
        assertTrue(done.foodLst.all { it.orderStatus == OrderStatus.COMPLETED })
        assertEquals("cashier", done.checkoutBy)
        assertTrue(done.checkoutTime != null)
        assertEquals("${paid.payLst[0].paySubjectName}：20。", done.payAlert)
        assertEquals(OrderStatus.COMPLETED.value, stored(done.saasOrderKey)!!.orderStatus)
    }
}
