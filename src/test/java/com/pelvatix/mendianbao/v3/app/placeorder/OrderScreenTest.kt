package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.Observer
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.labelled
import com.pelvatix.mendianbao.v3.app.more.pickup.TtsEngine
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.offlineHomeAfterLogin
import com.pelvatix.mendianbao.v3.app.openCompletedBill
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadKey
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadPage
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildFacePaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.voice.CheckPaymentStatus
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.quickCheckout
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tableName
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.PaySubjectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import com.pelvatix.mendianbao.v3.stubserver.str
import java.math.BigDecimal
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowTextToSpeech
import standin.DeviceFiles

/**
 * Jobs on the home page's order screen, offline (the orders live in Realm): the side panel (48),
 * the checkout page (50, 53, 61), what follows a checkout (64), the order lines (34), the WalkPos
 * pad (140), bills opened for changes (67) and the unfinished order at the next start (18).
 */
@RunWith(RobolectricTestRunner::class)
class OrderScreenTest {

    private var server = ShopServer().start()
    private lateinit var home: HomeActivity
    private var checkedOut: OrderModel? = null

    @Before
    fun setUp() {
        server.state.getAsJsonObject("shopParams").addProperty("Changetips", 1)
        Config.checkoutVoice = true
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        TtsEngine.stop() // the engine an earlier test's home screen left, as its onDestroy would
        home = offlineHomeAfterLogin(server)
        home.orderViewModel.orderChangedEvent.observeForever(Observer<OrderChangedEvent> {
            if (it is CheckoutOrderEvent) checkedOut = it.order
        })
    }

    @After
    fun tearDown() {
        home.orderViewModel.stopFaceRecognize(home) // the face SDK's recognition is one per process
        server.shutdown()
    }

    /** Taps the checkout key, names the table and opens the checkout page on [subject]. */
    private fun checkoutPage(subject: PaySubjectModel): CheckoutPageActivity {
        home.tapFood("宫保鸡丁")
        home.findViewById<View>(R.id.btn_pocb_checkout).performClick()
        tableName("A8")
        return Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted()).setup().get().apply {
            onPaySubjectSelected(subject)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun CheckoutPageActivity.checkout() {
        until { findViewById<View>(R.id.btn_checkout_page_checkout).isEnabled }
        findViewById<View>(R.id.btn_checkout_page_checkout).performClick()
        until { checkedOut != null }
    }

    private fun stored(order: OrderModel) = App.service.localDataStore.mdOrderRepository
        .queryOrderBySaasOrderKey(order.saasOrderKey).blockingGet()!!

    @Test
    fun job48QuickCheckoutStoresTheTypedTableNameAndPaysTheOrderInCash() {
        home.tapFood("宫保鸡丁")
        home.quickCheckout()

        until { checkedOut != null }
        assertEquals("A8", checkedOut!!.tableName)
        assertEquals(OrderStatus.COMPLETED.value, stored(checkedOut!!).orderStatus)
        assertEquals(0, BigDecimal("38").compareTo(stored(checkedOut!!).payList.single()!!.debitAmount.toBigDecimal()))
        assertEquals("现金：38。", checkedOut!!.payAlert)
        assertEquals(App.service.basicData.user.checkoutBy, stored(checkedOut!!).checkoutBy)

        // The next order, started by typing on the pad, is asked for its own table name.
        checkedOut = null
        home.buttonPadViewModel.onKeyClick(ButtonPadKey.BUTTON_MENU_1)
        home.tapFood("拍黄瓜")
        Thread.sleep(1500) // the quick checkout key takes one tap a second
        home.quickCheckout("B2")
        until { checkedOut != null }
        assertEquals("B2", stored(checkedOut!!).tableName)
    }

    @Test
    fun job50CashOverTheUnpaidAmountChecksOutAndShowsTheChange() {
        val page = checkoutPage(App.service.basicData.paySubjectInfo.cashPaySubject!!)
        page.findViewById<View>(R.id.btn_cpnp_100).performClick()
        assertEquals(BigDecimal("62").formatPrice(), page.findViewById<TextView>(R.id.tv_cpc_change).text.toString())
        page.findViewById<View>(R.id.btn_cpnp_confirm).performClick()

        page.checkout()
        assertEquals("62", shownDialog().findViewById<TextView>(R.id.tv_change_price).text.toString())
        assertEquals(OrderStatus.COMPLETED.value, stored(checkedOut!!).orderStatus)
    }

    @Test
    fun job64CheckoutOnTheCheckoutPageSpeaksHowItWasPaid() {
        val page = checkoutPage(App.service.basicData.paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT)!!)
        page.findViewById<View>(R.id.btn_cpnp_confirm).performClick()

        page.checkout()
        assertEquals(CheckPaymentStatus.SCAN_CARD_PAY_PELVATIX_WECHAT.getNoticeMsg(home),
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
    }

    @Test
    fun job53DeletingAScanPayOnTheCheckoutPageAsksHowMuchOfItToRefund() {
        val page = checkoutPage(App.service.basicData.paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT)!!)
        page.findViewById<View>(R.id.btn_cpnp_confirm).performClick()
        val pays = page.findViewById<RecyclerView>(R.id.rv_checkout_page_order_pay_list)
        until { pays.adapter!!.itemCount == 1 }

        pays.row(0).findViewById<View>(R.id.btn_cpop_delete).performClick()
        assertEquals(BigDecimal("38").formatPrice(), shownDialog().findViewById<TextView>(R.id.tv_max_refund_price).text.toString())
    }

    @Test
    fun job34CopyOfAFoodLineAddsAPendingLineOfTheSamePrice() {
        home.tapFood("宫保鸡丁")
        home.orderViewModel.submitOrder()
        until { home.orderViewModel.orderValue.orderStatus == OrderStatus.SUBMITTED }

        home.findViewById<RecyclerView>(R.id.rv_pood_food_list).row(0).performClick()
        home.buttonPadViewModel.onKeyClick(ButtonPadKey.BUTTON_COMMON_COPY)
        val (copy, first) = home.orderViewModel.orderValue.foodLst
        assertEquals(OrderStatus.NONE, copy.orderStatus)
        assertEquals(OrderStatus.SUBMITTED, first.orderStatus)
        assertEquals(0, BigDecimal("76").compareTo(home.orderViewModel.orderValue.totalAmount))
    }

    @Test
    fun job61FacePayOnTheA15AsksTheWeChatSdkAndPaysNothingWhenTheFaceIsCancelled() {
        ShadowBuild.setModel("A15")
        val page = checkoutPage(buildFacePaySubject())

        assertTrue(page.orderViewModel.error.value!!.message!!.contains("cancelled"))
        // Back on the page, the recognition left running is stopped, so the next face pay is asked again.
        page.orderViewModel.error.value = null
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(page)
        page.onPaySubjectSelected(buildFacePaySubject())
        assertTrue(page.orderViewModel.error.value!!.message!!.contains("cancelled"))
        assertTrue(page.orderViewModel.orderValue.payLst.isEmpty())

        // Online on a long screen, the side panel's face-pay key (laid out first) saves the order, then asks the SDK for it.
        server = ShopServer().start()
        RuntimeEnvironment.setQualifiers("w1280dp-h720dp")
        Config.placeOrderCheckoutButtonPageMenuPage = ButtonPadPage().apply { addKey(buildFacePaySubject()) }
        home = homeAfterLogin(server.port)
        home.tapFood("宫保鸡丁")
        (home.findViewById<View>(R.id.ll_custom_button).labelled("刷脸支付").parent.parent as View).performClick()
        tableName("A9")
        until { home.orderViewModel.error.value?.message?.contains("cancelled") == true }
        val saved = server.orders.find(home.orderViewModel.orderValue.saasOrderKey)!!
        assertEquals("A9", saved.str("tableName"))
        assertTrue(server.orders.pays(saved).isEmpty())
    }

    @Test
    fun job140TheWalkPosPadShowsEachFoodAddedAndTheTotal() {
        home.walkPosViewModel.setWalkPosEnabled(true) // the box is the platform's stand-in service
        shadowOf(Looper.getMainLooper()).idle()
        val box = DeviceFiles.file(home, "walktech-box.txt")
        val shown = { box.takeIf { it.exists() }?.readLines().orEmpty().filter { it.startsWith("detail") || it.startsWith("total") } }
        home.tapFood("宫保鸡丁")
        until { shown().size == 2 }
        home.tapFood("拍黄瓜")

        until { shown().size == 4 }
        assertEquals(listOf("detail 1 宫保鸡丁 x1 38", "total 1 38.00", "detail 1 拍黄瓜 x1 12", "total 2 50.00"), shown())
    }

    @Test
    fun job67ACheckedOutBillOpenedForChangesTakesNewFood() {
        home.tapFood("宫保鸡丁")
        home.quickCheckout()
        until { checkedOut != null }

        home.openCompletedBill().findViewById<View>(R.id.btn_bill_detail_modify_order).performClick()
        until { home.orderViewModel.fjzValue }
        assertEquals(checkedOut!!.saasOrderKey, home.orderViewModel.orderValue.saasOrderKey)
        home.tapFood("拍黄瓜")
        assertEquals(0, BigDecimal("50").compareTo(home.orderViewModel.orderValue.totalAmount))
    }

    @Test
    fun job18AnOrderLeftUnfinishedIsBackOnTheOrderScreenAtTheNextStart() {
        home.tapFood("宫保鸡丁")
        home.findViewById<View>(R.id.btn_pocb_checkout).performClick()
        tableName("A8") // submits the order, then opens the checkout page
        Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted()).setup().get().onBackPressed()
        val unfinished = home.orderViewModel.orderValue.saasOrderKey
        home.finish()

        val next = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        until { next.orderViewModel.orderValue.saasOrderKey == unfinished }
        assertEquals("宫保鸡丁", next.orderViewModel.orderValue.foodLst.single().foodName)
    }
}
