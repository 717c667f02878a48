package com.pelvatix.mendianbao.v3.app.placeorder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.RecyclerView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.PrinterListener
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.labelled
import com.pelvatix.mendianbao.v3.app.laidOut
import com.pelvatix.mendianbao.v3.app.more.commonsettings.FlashPaySubject
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.buttonpad.ButtonPadView
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.CheckoutPageActivity
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.buildMemberPaySubject
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.promotion.PromotionMeiTuanGroupBuyDialog
import com.pelvatix.mendianbao.v3.app.placeorder.dialog.QueryQrCodeDialog
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.GetOrderByOrderKeyEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.all
import com.pelvatix.mendianbao.v3.app.row
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.scan
import com.pelvatix.mendianbao.v3.app.shown
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tableName
import com.pelvatix.mendianbao.v3.app.tapFood
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs 48-63 online: after a login, 宫保鸡丁 38 and two 米饭 at 2 (42) tapped on the home screen's
 * order page, then paid and checked out against the stand-in shop server's checkout part, on the
 * side panel and the checkout page, as the cashier taps them. OrderScreenTest takes the change
 * dialog (50) and face pay (61) through the same page offline.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    private val server = ShopServer().start()
    private val printer = PrinterListener().apply { serve(server) }
    private val home: HomeActivity by lazy {
        homeAfterLogin(server.port).apply {
            for (food in listOf("宫保鸡丁", "米饭", "米饭")) tapFood(food)
            until { orderViewModel.orderValue.totalAmount.compareTo(BigDecimal("42")) == 0 }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
        printer.close()
    }

    /** The latest order the stand-in keeps: this test's. */
    private fun stored(): JsonObject = server.orders.all.last()

    private fun storedPays() = server.orders.pays(stored()).map { it.get("paySubjectName").asString to BigDecimal(it.get("debitAmount").asString) }

    private fun checkedOut() = until { stored().get("orderStatus").asInt == 40 }

    private fun member(cardID: String) = server.state.getAsJsonArray("memberCards").map { it.asJsonObject }.first { it.get("cardID").asString == cardID }

    /** The checkout page the side panel's checkout key opens, once the table is named. */
    private fun checkoutPage(): CheckoutPageActivity {
        home.findViewById<View>(R.id.btn_pocb_checkout).performClick()
        tableName("8")
        return openedPage()
    }

    /** The checkout page the app starts, once it has read its order again after its promotions (a pay typed before that is overwritten). */
    private fun openedPage(): CheckoutPageActivity {
        val page = Robolectric.buildActivity(CheckoutPageActivity::class.java, nextStarted())
        var reread = false
        ViewModelProviders.of(page.get(), MdServiceViewModelFactory)[OrderViewModel::class.java].orderChangedEvent
            .observeForever { reread = reread || it is GetOrderByOrderKeyEvent } // the page's own model, watched from its start
        return page.setup().get().apply { orderViewModel.until { reread } }
    }

    /** Taps the group [group] in the page's pay subjects, then its subject [name]. */
    private fun CheckoutPageActivity.pick(group: String, name: String = group) {
        findViewById<RecyclerView>(R.id.rv_paysubject_group).rowWith(R.id.rb_paysubject_group) { it == group }
            .findViewById<View>(R.id.rb_paysubject_group).performClick()
        val subject = findViewById<RecyclerView>(R.id.rv_paysubject_detail).rowWith(R.id.tv_cpps_title) { it == name }
        if (!subject.isSelected) subject.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the page puts the subject's panel in on the main thread, before the next tap
        orderViewModel.until { orderViewModel.loading.value != true } // the rounding a pick asks for
    }

    /** Taps the keys of [pad] that type [keys], then its confirm key (确定, or 读卡 or 查询 while it looks a card up). */
    private fun type(pad: View, keys: String) {
        for (key in keys) pad.labelled(key.toString()).performClick()
        (pad.findViewById(R.id.btn_cpnp_confirm) ?: pad.labelled("确定")).performClick()
    }

    /** Pays [amount] on the subject [name] of [group], typed on the page's number pad. */
    private fun CheckoutPageActivity.pay(group: String, amount: String, name: String = group) {
        pick(group, name)
        val paid = orderViewModel.orderValue.payLst.size
        type(findViewById(R.id.npv_cpc_pad), amount)
        orderViewModel.until { orderViewModel.orderValue.payLst.size > paid }
    }

    /** The flash tab's page under [radio], once tapped: the view its scan gun reads into (laid out, as keys reach only a view with bounds). */
    private fun HomeActivity.flashPage(radio: Int): View {
        findViewById<View>(radio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return findViewById<ViewGroup>(R.id.vg_flash_container).getChildAt(0).laidOut()
    }

    private fun CheckoutPageActivity.checkout() {
        until { findViewById<View>(R.id.btn_checkout_page_checkout).isEnabled }
        findViewById<View>(R.id.btn_checkout_page_checkout).performClick()
        checkedOut()
    }

    @Test
    fun job48BankCardOnTheSidePanelThenQuickCashPaysTheRestAndChecksOut() {
        home.findViewById<View>(R.id.btn_pocb_bank_card).performClick()
        tableName("8")
        val pad = home.window.decorView.all<ButtonPadView>().single()
        until { pad.all<TextView>().any { it.isShown && it.text == "确定" } } // the pad turns to the pay keys
        type(pad, "20")
        home.orderViewModel.until { home.orderViewModel.orderValue.payLst.size == 1 }
        home.findViewById<View>(R.id.btn_pocb_quick_checkout).performClick()

        checkedOut()
        assertEquals(listOf("银行卡" to BigDecimal("20"), "现金" to BigDecimal("22")), storedPays())
        assertEquals("8", stored().get("tableName").asString)
        assertTrue(printer.ticket("结账单").contains("现金：22"))
    }

    @Test
    fun job49CheckoutPageTakesTwoPaysAndChecksOutWithTheReceiptAndTheChange() {
        val page = checkoutPage()
        page.pay("银行卡", "20")
        page.pay("现金", "30")
        page.checkout()

        assertEquals(listOf("银行卡" to BigDecimal("20"), "现金" to BigDecimal("30")), storedPays())
        val receipt = printer.ticket("结账单")
        assertTrue(receipt, "银行卡：20" in receipt && "现金：30" in receipt && "找零：8" in receipt)
    }

    @Test
    fun job51OtherPaySubjectTakesTheAmountTypedButNotNothing() {
        val page = checkoutPage()
        page.pick("其他", "签单挂账")
        type(page.findViewById(R.id.npv_cpc_pad), "0")
        assertEquals(page.getString(R.string.m_checkout_page_input_amount_is_zero), toast())
        page.pay("其他", "30", "签单挂账")

        assertEquals(listOf("签单挂账" to BigDecimal("30")), storedPays())
        assertEquals("其他", server.orders.pays(stored()).single().get("paySubjectGroupName").asString)
    }

    @Test
    fun job52CashRoundsOffTheJiaoButABankCardDoesNot() {
        val page = checkoutPage()
        page.pay("银行卡", "20.6")
        assertEquals(listOf("银行卡" to BigDecimal("20.6")), storedPays())

        page.pick("现金")
        until { storedPays().size == 2 }
        assertEquals("抹零" to BigDecimal("0.4"), storedPays()[1])
        assertEquals(BigDecimal("21").formatPrice(), page.findViewById<TextView>(R.id.tv_checkout_page_unpaid).text.toString())
        page.pick("银行卡")
        until { storedPays().size == 1 }
    }

    @Test
    fun job53DeletedPayIsGoneAndAScanPayIsRefundedInPartButNotByNothing() {
        var page = checkoutPage()
        page.pay("银行卡", "20")
        page.findViewById<View>(R.id.btn_checkout_page_paylist_or_foodlist).performClick()
        page.findViewById<RecyclerView>(R.id.rv_checkout_page_order_pay_list).row(0).findViewById<View>(R.id.btn_cpop_delete).performClick()
        until { storedPays().isEmpty() }

        // A WeChat payment as the provider's confirmation leaves it on the order; the page opened again shows it.
        stored().getAsJsonArray("payLst").add(JsonObject().apply {
            for ((k, v) in listOf("itemID" to "wx-1", "paymentID" to "wx-1", "paySubjectKey" to "ps_11311010", "paySubjectName" to "微信支付",
                    "debitAmount" to "42", "paySubjectRealAmount" to "42")) addProperty(k, v)
        })
        server.orders.save(stored())
        page.findViewById<View>(R.id.btn_checkout_page_back).performClick()
        Thread.sleep(1500) // the checkout key takes one tap a second
        home.findViewById<View>(R.id.btn_pocb_checkout).performClick()
        page = openedPage()
        page.findViewById<View>(R.id.btn_checkout_page_paylist_or_foodlist).performClick()
        page.findViewById<RecyclerView>(R.id.rv_checkout_page_order_pay_list).row(0).findViewById<View>(R.id.btn_cpop_delete).performClick()
        val refund = shownDialog(BigDecimal("42").formatPrice())
        val pad = refund.findViewById<View>(R.id.npv_cpc_pad)
        repeat(2) { pad.labelled("退格").performClick() }
        pad.labelled("确定").performClick()
        assertEquals(page.getString(R.string.m_checkout_part_refund_input_amount_is_zero), toast())
        type(pad, "12")

        until { storedPays().size == 2 }
        assertEquals(listOf("微信支付" to BigDecimal("42"), "微信支付" to BigDecimal("-12")), storedPays())
        assertEquals("wx-1", server.orders.pays(stored())[1].get("refundBy").asString)
    }

    @Test
    fun job54AScannedPayCodeIsNotPaidSoTheCashierRecordsItByHand() {
        val page = checkoutPage()
        page.pick("扫码支付")
        page.window.decorView.scan("134567890123456789")
        shownDialog("付款码未扣款").dismiss()

        page.pick("扫码支付", "微信二维码")
        shown<QueryQrCodeDialog>().findViewById<View>(R.id.vg_poqqc_manual_record).performClick()
        shownDialog(page.getString(R.string.c_common_confirm)).findViewById<View>(R.id.btn_dpomr_confirm).performClick()
        until { storedPays().isNotEmpty() }
        page.checkout()
        assertEquals(listOf("微信手动补录" to BigDecimal("42")), storedPays())
    }

    @Test
    fun job55QrCodeShownForTheUnpaidAmountStaysUnpaid() {
        val page = checkoutPage()
        page.pay("现金", "12")
        page.pick("扫码支付", "微信二维码")

        val qr = shown<QueryQrCodeDialog>()
        assertEquals(BigDecimal("30").formatPrice(), qr.findViewById<TextView>(R.id.tv_poqqc_waiting).text.toString())
        assertTrue(qr.findViewById<ImageView>(R.id.iv_poqqc_qr_code).drawable != null)
        assertTrue(stored().has("qrPayOrderKey"))
        assertEquals(listOf("现金" to BigDecimal("12")), storedPays())
    }

    @Test
    fun job56MemberCardPaysAfterItsPasswordButNotWithAWrongOne() {
        val page = checkoutPage()
        page.pick("会员卡")
        val pad = page.findViewById<View>(R.id.np_checkout_page_member_pad)
        type(pad, "8800001")
        until { page.findViewById<TextView>(R.id.tv_customer_name)?.text == "王小明" }
        until { pad.findViewById<TextView>(R.id.btn_cpnp_confirm).text == "确定" } // the pad turns from reading the card to paying
        page.findViewById<EditText>(R.id.et_checkout_page_member_password).requestFocus()
        Thread.sleep(1500) // the pad's confirm key takes one tap a second
        type(pad, "000000")
        until { toast() == page.getString(R.string.msg_member_please_input_right_password) }

        repeat(6) { pad.labelled("退格").performClick() }
        Thread.sleep(1500)
        type(pad, "123456")
        until { storedPays().isNotEmpty() }
        page.checkout()
        assertEquals(listOf("会员卡值" to BigDecimal("42")), storedPays())
        assertEquals("258.00", member("mc_1").get("moneyBalance").asString)
        assertEquals(stored().get("saasOrderKey").asString, server.state.getAsJsonArray("memberTransactions").last().asJsonObject.get("linkOrderNo").asString)
    }

    @Test
    fun job57AngJieCardPaysUpToItsBalanceButNotWhenLost() {
        val page = checkoutPage()
        page.pick("储值卡", "昂捷卡")
        val number = page.findViewById<EditText>(R.id.et_card_number)
        val consume = page.findViewById<EditText>(R.id.et_card_consume_balance)
        val pad = page.findViewById<View>(R.id.np_pad)
        number.setText("AJ000009")
        page.findViewById<View>(R.id.tv_search_card).performClick()
        until { consume.text.toString() == "42" }
        pad.labelled("确定").performClick()
        shownDialog("不能消费").dismiss()

        number.setText("AJ000001")
        page.findViewById<View>(R.id.tv_search_card).performClick()
        until { page.findViewById<TextView>(R.id.tv_balance).text.toString() == "200" }
        consume.requestFocus()
        repeat(2) { pad.labelled("退格").performClick() }
        Thread.sleep(1500) // the pad's confirm key takes one tap a second
        type(pad, "30")
        until { storedPays().isNotEmpty() }

        assertEquals(listOf("昂捷卡" to BigDecimal("30")), storedPays())
        assertEquals("170.00", server.state.getAsJsonArray("angJieCards")[0].asJsonObject.get("decDeposit").asString)
    }

    @Test
    fun job58GiftCardPaysFromItsMoneyThenItsGiftMoneyAndAnUnusableCardIsRefused() {
        val page = checkoutPage()
        page.pick("储值卡", "微信礼品卡")
        val pad = page.findViewById<View>(R.id.np_checkout_page_member_pad)
        type(pad, "9100000009")
        until { toast() == page.getString(R.string.msg_trd_gift_card_use) }

        page.findViewById<View>(R.id.btn_reset).performClick()
        Thread.sleep(1500) // the pad's confirm key takes one tap a second
        type(pad, "9100000001")
        val balance = page.findViewById<EditText>(R.id.et_balance)
        until { balance.text.toString() == "42" }
        balance.requestFocus()
        repeat(2) { pad.labelled("退格").performClick() }
        Thread.sleep(1500)
        type(pad, "40")
        until { storedPays().isNotEmpty() }

        assertEquals(listOf("微信礼品卡" to BigDecimal("40")), storedPays())
        val card = server.state.getAsJsonArray("giftCards")[0].asJsonObject
        assertEquals(listOf("0.00", "10.00"), listOf(card.get("moneyBalance").asString, card.get("giveBalance").asString))
    }

    @Test
    fun job59VoucherPaysOnceAndOnlyFromItsLeastSpend() {
        val page = checkoutPage()
        page.pick("抵用券", "代金券")
        fun query(code: String) {
            page.findViewById<EditText>(R.id.et_checkout_page_coupon_number).setText(code)
            page.findViewById<View>(R.id.tv_search_coupon).performClick()
        }
        query("880000000001")
        until { storedPays().isNotEmpty() }
        assertEquals(listOf("代金券" to BigDecimal("10")), storedPays())

        for ((voucher, refused) in listOf("880000000001" to "券已使用", "880000000002" to "消费满 100 元才能用此券")) {
            query(voucher)
            shownDialog(refused).dismiss()
        }
        assertEquals(1, storedPays().size)
    }

    @Test
    fun job59VoucherIsNotQueriedForAPaidOrder() {
        val page = checkoutPage()
        page.pay("银行卡", "20.5")
        page.pay("银行卡", "21.5")
        page.pick("抵用券", "代金券")
        page.findViewById<EditText>(R.id.et_checkout_page_coupon_number).setText("880000000001")
        page.findViewById<View>(R.id.tv_search_coupon).performClick()
        assertEquals(page.getString(R.string.m_checkout_page_unpaid_amount_is_zero), toast())
        assertEquals(listOf("银行卡" to BigDecimal("20.5"), "银行卡" to BigDecimal("21.5")), storedPays())
    }

    @Test
    fun job60GroupBuyCouponsAreVerifiedAgainstTheOrderAndAUsedOneIsRefused() {
        val page = checkoutPage()
        page.pick("团购", "美团团购")
        val dialog = shown<PromotionMeiTuanGroupBuyDialog>()
        val pad = dialog.findViewById<View>(R.id.number_pad_view)
        type(pad, "1234567899")
        shownDialog("券已验证").dismiss()

        repeat(10) { pad.labelled("退格").performClick() }
        Thread.sleep(1500) // the pad's confirm key takes one tap a second
        type(pad, "1234567890")
        until { dialog.findViewById<View>(R.id.ll_coupon_data).visibility == View.VISIBLE }
        Thread.sleep(1500)
        pad.labelled("核销").performClick()
        until { !dialog.isShowing }

        assertEquals(listOf("美团团购" to BigDecimal("30")), storedPays())
        assertEquals(1, server.state.getAsJsonArray("groupBuyCoupons")[0].asJsonObject.get("count").asInt)
    }

    @Test
    fun job63FlashPayTakesAPasswordFreeCardForTheSetAmountButNotAScannedPayCode() {
        // A shop with flash pay, set on the More page to 30 by member card, whose 积分卡 asks for no password.
        server.state.getAsJsonObject("shopParams").addProperty("secondPaySwitch", "1")
        server.state.getAsJsonArray("memberCardTypes")[1].asJsonObject.addProperty("transSafeLevel", "0")
        Config.flashModelType = Config.KEY_FLASH_MODE_TYPE_OF_AUTOMATIC
        Config.flashPaySubjectModel = FlashPaySubject(BigDecimal("30"), buildMemberPaySubject())
        val flash = homeAfterLogin(server.port)
        until { flash.findViewById<View>(R.id.group_pay).isShown } // the shop's pay subjects have come
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the home turns a new flash page to its set subject after 500 ms

        flash.flashPage(R.id.radio_scan).scan("134567890123456789")
        shownDialog("付款码未扣款").dismiss()
        flash.flashPage(R.id.radio_member).scan("8800003")

        checkedOut()
        assertEquals(listOf("会员卡值" to BigDecimal("30")), storedPays())
        assertEquals("0.00", member("mc_3").get("moneyBalance").asString)
    }
}
