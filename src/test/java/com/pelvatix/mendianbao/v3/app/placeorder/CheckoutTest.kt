package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.base.dialog.MessageDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.PartRefundDialog
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadContentPayModelView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.MemberNumberPadView
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import com.pelvatix.mendianbao.v3.core.interactor.api.faceapi.wxfacepay.GetWxFacePayAuthinfoUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.qrcode.QrCodeModel
import com.pelvatix.mendianbao.v3.core.service.facedetect.wxface.GetWxFacePayAuthInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.order.querypaystatus.QueryOrderPayStatusResultParams
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.orderPage
import com.pelvatix.mendianbao.v3.app.refusal
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion.PromotionMeiTuanGroupBuyDialog
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.more.pos.WalkPosViewModel
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.NumberPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.PaySubjectViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel.CheckoutPanel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 48-64 online: an order of 宫保鸡丁 38 and two 米饭 at 2 (42) sent to the kitchen on the
 * order page after a login, then paid and checked out against the stand-in shop server's checkout
 * part, on the order page's checkout panel and the checkout page.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private lateinit var page: AppCompatActivity
    private lateinit var model: OrderViewModel

    @Before
    fun setUp() {
        loggedIn(server.port)
        page = orderPage()
        model = ViewModelProviders.of(page, MdServiceViewModelFactory).get(OrderViewModel::class.java)
        for ((name, quantity) in listOf("宫保鸡丁" to 1, "米饭" to 2)) {
            val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == name }
            model.addFood(food, food.units[0], quantity.toBigDecimal())
        }
        model.submitOrder()
        model.until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    private fun stored(): JsonObject = server.orders.find(model.orderValue.saasOrderKey)!!

    private fun storedPays() = server.orders.pays(stored()).map { it.get("paySubjectName").asString to BigDecimal(it.get("debitAmount").asString) }

    private fun assertAmount(expected: String, actual: Any?) = assertEquals(0, BigDecimal(expected).compareTo(BigDecimal(actual.toString())))

    /** The checkout page the panel's checkout key opens (the order has no table yet: one is typed first). */
    private fun checkoutPage(): CheckoutPageActivity {
        // The page's navi panel makes the customer-pad view model the checkout panel looks up.
        ViewModelProviders.of(page, MdServiceViewModelFactory).get(WalkPosViewModel::class.java)
        CheckoutPanel(page).findViewById<View>(R.id.btn_pocb_checkout).performClick()
        val table = ShadowDialog.getLatestDialog().apply { model.until { isShowing } }
        table.findViewById<EditText>(R.id.et_table_input).setText("8")
        table.findViewById<View>(R.id.btn_table_input_confirm).performClick()
        return Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted()).setup().get()
    }

    /** Picks the pay subject [key] on [checkout] (as its subject list does) and confirms [amount] on its pad. */
    private fun pay(checkout: CheckoutPageActivity, key: String, amount: String) {
        select(checkout, key)
        val paid = checkout.orderViewModel.orderValue.payLst.size
        checkout.findViewById<NumberPadView>(R.id.npv_cpc_pad).onInputListener!!.onConfirmed(BigDecimal(amount))
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size > paid }
    }

    /** Picks the pay subject [key] on [checkout], as its subject list does. */
    private fun select(checkout: CheckoutPageActivity, key: String) {
        val subjects = ViewModelProviders.of(checkout, MdServiceViewModelFactory).get(PaySubjectViewModel::class.java).paySubjects
        checkout.orderViewModel.until { subjects.value!!.any { it.subjectKey == key } }
        checkout.onPaySubjectSelected(subjects.value!!.first { it.subjectKey == key })
        checkout.orderViewModel.until { checkout.orderViewModel.loading.value != true } // the rounding a pick asks for
    }

    private fun member(cardID: String) = server.state.getAsJsonArray("memberCards").map { it.asJsonObject }.first { it.get("cardID").asString == cardID }

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    /** Whether the latest toast says [text]. */
    private fun toasted(text: String) = ShadowToast.getLatestToast()?.view?.let { view -> texts(view).any { text in it } } == true

    @Test
    fun job48QuickCashPaysTheRestAndChecksOutAfterwardsNoPayIsTaken() {
        model.addBankCard(BigDecimal("20"))
        model.until { model.orderValue.payLst.size == 1 }
        model.quickCashCheckout()

        model.until { stored().get("orderStatus").asInt == 40 }
        assertEquals(listOf("银行卡" to BigDecimal("20"), "现金" to BigDecimal("22")), storedPays())
        model.until { printer.tickets.any { "结账单" in it } }
        model.addCash(BigDecimal.TEN) // the order is checked out: the page refuses before asking the server
        assertTrue(model.error.value != null)
        assertEquals(2, server.orders.pays(stored()).size)
    }

    @Test
    fun job49CheckoutPageTakesTwoPaysAndChecksOutWithTheReceipt() {
        val checkout = checkoutPage()
        pay(checkout, "ps_10020001", "20")
        pay(checkout, "ps_10010001", "22")
        val button = checkout.findViewById<View>(R.id.btn_checkout_page_checkout)
        assertTrue(button.isEnabled)
        button.performClick()

        model.until { stored().get("orderStatus").asInt == 40 }
        assertEquals(listOf("银行卡" to BigDecimal("20"), "现金" to BigDecimal("22")), storedPays())
        model.until { printer.tickets.any { "结账单" in it } }
        val receipt = printer.tickets.first { "结账单" in it }
        assertTrue(receipt, "银行卡：20" in receipt && "现金：22" in receipt)
    }

    @Test
    fun job50CashOverTheTotalIsCheckedOutWithTheChange() {
        model.addCash(BigDecimal("50"))
        model.until { model.orderValue.payLst.size == 1 }
        assertAmount("-8", model.orderValue.totalUnpaidAmount)
        model.checkout()

        model.until { stored().get("orderStatus").asInt == 40 }
        model.until { printer.tickets.any { "结账单" in it } }
        assertTrue("找零：8" in printer.tickets.first { "结账单" in it })
    }

    @Test
    fun job51OtherPaySubjectTakesTheAmountTypedButNotNothingNorAProvidersSubject() {
        val checkout = checkoutPage()
        pay(checkout, "ps_80000001", "30")
        checkout.findViewById<NumberPadView>(R.id.npv_cpc_pad).onInputListener!!.onConfirmed(BigDecimal.ZERO)
        assertTrue(toasted(checkout.getString(R.string.m_checkout_page_input_amount_is_zero)))
        val wechat = App.service.basicData.paySubjectInfo.getPaySubjectFor(QrCodeType.WECHAT)!!
        assertEquals("0102050002", checkout.orderViewModel.refusal { checkout.orderViewModel.addPaySubject(wechat, BigDecimal("12")) })

        assertEquals(listOf("签单挂账" to BigDecimal("30")), storedPays())
        assertEquals("其他", server.orders.pays(stored()).single().get("paySubjectGroupName").asString)
    }

    @Test
    fun job52CashRoundsOffTheJiaoAndFenButABankCardDoesNot() {
        model.addBankCard(BigDecimal("20.6"))
        model.until { model.orderValue.payLst.size == 1 }
        var paysAfterCardRound = 0
        model.roundOrderPaySet("ps_10020001", { paysAfterCardRound = it.payLst.size; model.roundOrderPaySet() })
        model.until { model.orderValue.payLst.size == 2 }
        assertEquals(1, paysAfterCardRound)

        assertEquals(listOf("银行卡" to BigDecimal("20.6"), "抹零" to BigDecimal("0.4")), storedPays())
        assertAmount("21", model.orderValue.totalUnpaidAmount)
        model.delRoundOrderPaySet()
        model.until { model.orderValue.payLst.size == 1 }
        assertAmount("21.4", model.orderValue.totalUnpaidAmount)
    }

    @Test
    fun job53DeletedPayIsGoneAndAnOnlinePayIsRefundedInPartNoMoreThanItCame() {
        val checkout = checkoutPage()
        pay(checkout, "ps_10020001", "20")
        checkout.findViewById<RecyclerView>(R.id.rv_checkout_page_order_pay_list).row(0).findViewById<View>(R.id.btn_cpop_delete).performClick()
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.isEmpty() }
        assertEquals(emptyList<Any>(), storedPays())

        // A WeChat payment as the provider's confirmation leaves it on the order.
        stored().getAsJsonArray("payLst").add(JsonObject().apply {
            for ((k, v) in listOf("itemID" to "wx-1", "paymentID" to "wx-1", "paySubjectKey" to "ps_11311010", "paySubjectName" to "微信支付",
                    "debitAmount" to "42", "paySubjectRealAmount" to "42")) addProperty(k, v)
        })
        server.orders.save(stored())
        checkout.orderViewModel.getCurrentOrderByOrderKey()
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size == 1 }
        // As the pay list's delete key offers it for an online pay (OrderPayDeleteListener).
        val order = checkout.orderViewModel.orderValue
        val refund = PartRefundDialog(checkout, order.payLst[0], order.payLst, order.totalUnpaidAmount).apply { show() }
        refund.mListener = object : PartRefundDialog.OnConfirmListener {
            override fun onConfirm(refundPrice: BigDecimal) = checkout.orderViewModel.deletePaySubject(0, refundPrice)
        }
        val pad = refund.findViewById<NumberPadView>(R.id.npv_cpc_pad)
        pad.onInputListener!!.onConfirmed(BigDecimal("50"))
        assertTrue(toasted(checkout.getString(R.string.m_checkout_part_refund_input_amount_is_error)))
        pad.onInputListener!!.onConfirmed(BigDecimal("12"))

        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size == 2 }
        assertEquals(listOf("微信支付" to BigDecimal("42"), "微信支付" to BigDecimal("-12")), storedPays())
        assertEquals("wx-1", server.orders.pays(stored())[1].get("refundBy").asString)
    }

    @Test
    fun job54ScannedPayCodeIsNotPaidSoTheCashierRecordsItByHand() {
        var failed: Throwable? = null
        model.submitQrAuthCode("134567890123456789", onError = { failed = it }) { }
        model.until { failed != null }
        assertEquals("0102050002", (failed as RequestFailedException).code)
        model.submitQrAuthCode("990000", onError = { failed = it }) { }
        assertTrue(failed is IllegalArgumentException) // not a pay code: refused before any request

        model.addManualRecord(QrCodeType.WECHAT, autoCheckout = true)
        model.until { stored().get("orderStatus").asInt == 40 }
        assertEquals(listOf("微信手动补录" to BigDecimal("42")), storedPays())
    }

    @Test
    fun job55QrCodeShownForTheUnpaidAmountStaysUnpaid() {
        model.addCash(BigDecimal("12"))
        model.until { model.orderValue.payLst.size == 1 }
        var qr: QrCodeModel? = null
        model.queryQrCode(QrCodeType.WECHAT) { qr = it }
        model.until { qr != null }

        assertTrue(qr!!.QRCodeTxt, qr!!.QRCodeTxt.startsWith(server.url))
        assertAmount("30", qr!!.payableAmount)
        val status = App.service.mdService.queryOrderPayStatusResult(QueryOrderPayStatusResultParams(model.orderValue.saasOrderKey)).blockingFirst()
        assertEquals(OrderStatus.SUBMITTED, status.orderStatus)
    }

    @Test
    fun job56MemberCardPaysFromBalanceAndPointsAndADeletedCardPayGoesBackToTheCard() {
        val card = App.service.mdService.getMemberLst(GetMemberLstParams(cardNoOrMobile = "8800001")).blockingFirst().single()
        model.memberAutoCheckout(card, cardPWD = CipherUtil.cipherPassword("8800001", "000000")!!, paidBalance = "37")
        model.until { model.error.value != null }
        assertEquals("会员卡密码错误", model.error.value!!.message)
        model.error.value = null

        model.memberAutoCheckout(card, cardPWD = CipherUtil.cipherPassword("8800001", "123456")!!, paidBalance = "37", paidPoint = "5")
        model.until { model.orderValue.payLst.size == 2 }
        assertEquals(listOf("会员卡值" to BigDecimal("37"), "会员积分抵扣" to BigDecimal("5")), storedPays())
        assertEquals("263.00", member("mc_1").get("moneyBalance").asString)

        model.deletePayment(model.orderValue.payLst[0])
        model.until { model.orderValue.payLst.isEmpty() }
        assertEquals(listOf("300.00", "500"), listOf(member("mc_1").get("moneyBalance").asString, member("mc_1").get("pointBalance").asString))
    }

    @Test
    fun job57AngJieCardPaysUpToItsBalanceButNotWhenLost() {
        val checkout = checkoutPage()
        select(checkout, "ps_90000001")
        val number = checkout.findViewById<EditText>(R.id.et_card_number)
        number.setText("AJ000009")
        checkout.findViewById<View>(R.id.tv_search_card).performClick()
        val consume = checkout.findViewById<EditText>(R.id.et_card_consume_balance)
        checkout.orderViewModel.until { consume.text.toString() == "42" }
        val pad = checkout.findViewById<MemberNumberPadContentPayModelView>(R.id.np_pad)
        assertEquals("0102060002", checkout.orderViewModel.refusal { pad.onInputListener!!.onConfirmed(BigDecimal.ZERO) })

        number.setText("AJ000001")
        checkout.findViewById<View>(R.id.tv_search_card).performClick()
        checkout.orderViewModel.until { checkout.findViewById<TextView>(R.id.tv_balance).text.toString() == "200" }
        consume.setText("30")
        pad.onInputListener!!.onConfirmed(BigDecimal.ZERO)
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size == 1 }

        assertEquals(listOf("昂捷卡" to BigDecimal("30")), storedPays())
        assertEquals("170.00", server.state.getAsJsonArray("angJieCards")[0].asJsonObject.get("decDeposit").asString)
    }

    @Test
    fun job58GiftCardPaysFromItsMoneyThenItsGiftMoneyAndAnUnknownCardIsNotFound() {
        val checkout = checkoutPage()
        select(checkout, "ps_11310096")
        val number = checkout.findViewById<EditText>(R.id.et_number)
        number.setText("9100000009")
        checkout.findViewById<View>(R.id.tv_search_card).performClick()
        checkout.orderViewModel.until { toasted(checkout.getString(R.string.msg_trd_gift_card_use)) }

        number.setText("9100000001")
        checkout.findViewById<View>(R.id.tv_search_card).performClick()
        val balance = checkout.findViewById<EditText>(R.id.et_balance)
        checkout.orderViewModel.until { balance.text.toString() == "42" }
        balance.setText("40")
        checkout.findViewById<MemberNumberPadView>(R.id.np_checkout_page_member_pad).onInputListener!!.onConfirmed(BigDecimal.ZERO)
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size == 1 }

        assertEquals(listOf("微信礼品卡" to BigDecimal("40")), storedPays())
        val card = server.state.getAsJsonArray("giftCards")[0].asJsonObject
        assertEquals(listOf("0.00", "10.00"), listOf(card.get("moneyBalance").asString, card.get("giveBalance").asString))
    }

    @Test
    fun job59VoucherPaysOnceAndOnlyFromItsLeastSpend() {
        val checkout = checkoutPage()
        select(checkout, "ps_51010507")
        val code = checkout.findViewById<EditText>(R.id.et_checkout_page_coupon_number)
        fun query(text: String) {
            code.setText(text)
            checkout.findViewById<View>(R.id.tv_search_coupon).performClick()
        }
        query("880000000001")
        checkout.orderViewModel.until { checkout.orderViewModel.orderValue.payLst.size == 1 }
        assertEquals(listOf("代金券" to BigDecimal("10")), storedPays())

        for ((voucher, refused) in listOf("880000000001" to "券已使用", "880000000002" to "消费满 100 元才能用此券")) {
            query(voucher)
            checkout.orderViewModel.until { (ShadowDialog.getLatestDialog() as? MessageDialog)?.isShowing == true }
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { refused in it })
            ShadowDialog.getLatestDialog().dismiss()
        }
        assertEquals(1, server.orders.pays(stored()).size)
    }

    @Test
    fun job60GroupBuyCouponsAreVerifiedAgainstTheOrderAndAUsedOneIsRefused() {
        val checkout = checkoutPage()
        select(checkout, "ps_11310020")
        val dialog = shown<PromotionMeiTuanGroupBuyDialog>()
        val code = dialog.findViewById<EditText>(R.id.edit_checkout_promotion_coupon_number)
        code.setText("1234567899")
        dialog.findViewById<View>(R.id.tv_checkout_promotion_coupon_query).performClick()
        checkout.orderViewModel.until { (ShadowDialog.getLatestDialog() as? MessageDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()

        code.setText("1234567890")
        dialog.findViewById<View>(R.id.tv_checkout_promotion_coupon_query).performClick()
        checkout.orderViewModel.until { dialog.findViewById<View>(R.id.ll_coupon_data).visibility == View.VISIBLE }
        dialog.findViewById<MemberNumberPadView>(R.id.number_pad_view).onInputListener!!.onConfirmed(BigDecimal.ZERO)
        checkout.orderViewModel.until { !dialog.isShowing }

        assertEquals(listOf("美团团购" to BigDecimal("30")), storedPays())
        assertEquals(1, server.state.getAsJsonArray("groupBuyCoupons")[0].asJsonObject.get("count").asInt)
    }

    @Test
    fun job61WeChatFacePayAuthIsRefused() {
        val auth = GetWxFacePayAuthInfoParams("1155", "演示餐饮集团", "81001", "WXPAY", "演示门店", "1", "1", "raw", "", "device-1")
        val refused = runCatching { App.service.create(::GetWxFacePayAuthinfoUseCase).buildUseCaseObservable(auth).blockingFirst() }
        assertEquals("0102050002", (refused.exceptionOrNull() as RequestFailedException).code)
    }

    @Test
    fun job63FlashPayByAPasswordFreeCardChecksOutButNotByAScannedCode() {
        model.createFlashOrder(page, BigDecimal("30"))
        var refused: Throwable? = null
        model.updateFlashOrderToServer {
            model.submitFlashCalculatorQrAuthCode("134567890123456789", QrCodeType.WECHAT, { refused = it }) { }
        }
        model.until { refused != null }
        assertEquals("0102050002", (refused as RequestFailedException).code)

        // A shop whose 积分卡 asks for no password, as flash pay needs.
        server.state.getAsJsonArray("memberCardTypes")[1].asJsonObject.addProperty("transSafeLevel", "0")
        val card = App.service.mdService.getMemberLst(GetMemberLstParams(cardNoOrMobile = "8800003")).blockingFirst().single()
        model.memberAutoCheckout(card, paidBalance = "30") { model.checkout() }
        model.until { stored().get("orderStatus").asInt == 40 }
        assertEquals(listOf("会员卡值" to BigDecimal("30")), storedPays())
        assertEquals("0.00", member("mc_3").get("moneyBalance").asString)
    }
}
