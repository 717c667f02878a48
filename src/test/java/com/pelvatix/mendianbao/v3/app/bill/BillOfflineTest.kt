package com.pelvatix.mendianbao.v3.app.bill

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.bill.detail.DeleteOrderDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.OrderStorageViewModel
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.base.consts.enums.DeviceType
import com.pelvatix.mendianbao.v3.base.consts.enums.emp.RightType
import com.pelvatix.mendianbao.v3.base.consts.enums.order.ChannelKey
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.basicdata.KitchenPrinterInfo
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 65-69 and 37 in offline mode: bills kept in Realm, shown and changed through the Bills
 * screen (BillFragment hosted as HomeActivity hosts it) and its dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class BillOfflineTest {

    /** Hosts the Bills tab and records what it hands to the order screen, as HomeActivity does. */
    class Host : AppCompatActivity(), OnModifyOrderListener {
        val modified = mutableListOf<OrderModel>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            supportFragmentManager.beginTransaction().add(android.R.id.content, BillFragment.newInstance()).commitNow()
        }

        override fun onModify(order: OrderModel) {
            modified += order
        }

        override fun onDeleteOrder() = Unit
    }

    @Before
    fun setUp() {
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        App.updateService(CoreConfig(MenDianClient.Config("http://localhost"), ServiceType.SAAS, EnvType.LOCAL,
                "key", "device-1", "POS 1", DeviceType.values().first(), isOffline = true))
        App.service.basicData.apply {
            user = UserModel(checkoutBy = "cashier", rightIDLst = RightType.values().joinToString(",") { it.value })
            openTime = OpenTimeInfo()
            shopParam = ShopParamRecord().transform()
            shopInfo = ShopInfoRecord(shopID = "s1", shopName = "Demo shop").transform()
            kitchenPrinterInfo = KitchenPrinterInfo(emptyList())
        }
    }

    /** The service and its saved config outlive the test in this class loader; later tests expect a fresh install. */
    @After
    fun tearDown() {
        Config.coreConfig = null
        App::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
    }

    private fun submitted(): OrderModel = App.service.offlineService.submitOrder(SubmitOrderParams.forSubmit(
            OrderModel.create(App.service, ChannelKey.PAD_ORDER).apply {
                foodLst.add(OrderFoodModel(itemKey = OrderFoodModel.generateItemKey(), foodKey = "f1", foodName = "Tea",
                        foodNumber = BigDecimal(2), foodPayPrice = BigDecimal("10"), foodProPrice = BigDecimal("10"),
                        foodPayPriceReal = BigDecimal("20")))
            }, false)).blockingFirst()

    private fun checkedOut(): OrderModel {
        val paid = App.service.offlineService.orderPaySet(AddPaySubjectParams.addCash(submitted(), BigDecimal("20"), false)).blockingFirst()
        return App.service.offlineService.submitOrder(SubmitOrderParams.forCheckout(paid, null, false)).blockingFirst()
    }

    private fun stored(key: String) = App.service.localDataStore.mdOrderRepository.queryOrderBySaasOrderKey(key).blockingGet()

    @Test
    fun billListShowsSubmittedBillsThenCheckedOutOnes() {
        val open = submitted()
        val done = checkedOut()

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        until { host.listed() == listOf(open.saasOrderKey) }

        host.findViewById<RadioButton>(R.id.rb_bill_completed).performClick()
        until { host.listed() == listOf(done.saasOrderKey) }
    }

    @Test
    fun tappingACheckedOutBillShowsItsDetail() {
        val done = checkedOut()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()

        val dialog = host.openDetail(done.saasOrderKey)

        assertTrue(dialog.findViewById<TextView>(R.id.tv_bill_detail_order_key).text.contains(done.saasOrderKey))
        assertTrue(dialog.findViewById<TextView>(R.id.tv_bill_detail_checkout_emp).text.contains("cashier"))
    }

    @Test
    fun modifyOrderHandsTheCheckedOutBillToTheOrderScreen() {
        val done = checkedOut()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = host.openDetail(done.saasOrderKey)

        dialog.findViewById<Button>(R.id.btn_bill_detail_modify_order).performClick()

        assertEquals(listOf(done.saasOrderKey), host.modified.map { it.saasOrderKey })
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun disposeAfterConfirmationVoidsTheStoredBill() {
        val done = checkedOut()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = host.openDetail(done.saasOrderKey)

        dialog.findViewById<Button>(R.id.btn_bill_detail_dispose).performClick()
        host.confirm()

        until { stored(done.saasOrderKey)!!.orderStatus == OrderStatus.DISPOSED.value }
        host.findViewById<RadioButton>(R.id.rb_bill_disposed).performClick()
        until { host.listed() == listOf(done.saasOrderKey) }
    }

    @Test
    fun openingAnotherBillFirstDeletesTheUnfinishedOneAfterConfirmation() {
        val unfinished = submitted()
        unfinished.immediateSaveOrder(false)
        val other = submitted()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        until { host.listed().size == 2 }

        host.tapRow(host.listed().indexOf(other.saasOrderKey))
        shown<DeleteOrderDialog>().findViewById<Button>(R.id.btn_partial_dialog_header_right).performClick()

        until { host.modified.isNotEmpty() }
        assertEquals(other.saasOrderKey, host.modified.single().saasOrderKey)
        assertNull(stored(unfinished.saasOrderKey))
        assertEquals("", getLocalBillConfig()!!.saasOrderKey)
    }

    @Test
    fun parkedOrderIsRecalledAndKeptAsTheUnfinishedBill() {
        val order = submitted()
        order.immediateSaveOrder(false)
        val storage = OrderStorageViewModel(RuntimeEnvironment.getApplication(), App.service)

        storage.saveOrder(order)
        order.pendingOrder()
        assertEquals(listOf(order), storage.savedOrders.value)
        assertEquals("", getLocalBillConfig()!!.saasOrderKey)

        val recalled = storage.loadOrder(0)!!.first
        recalled.loadOrder()
        assertEquals(emptyList<OrderModel>(), storage.savedOrders.value)
        assertEquals(order.saasOrderKey, getLocalBillConfig()!!.saasOrderKey)
    }
}
