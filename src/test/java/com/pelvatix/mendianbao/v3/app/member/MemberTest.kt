package com.pelvatix.mendianbao.v3.app.member

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.google.gson.JsonObject
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.homeAfterLogin
import com.pelvatix.mendianbao.v3.app.member.createmember.CreateMemberActivity
import com.pelvatix.mendianbao.v3.app.member.createmember.CreateMemberViewModel
import com.pelvatix.mendianbao.v3.app.member.misc.MemberInputView
import com.pelvatix.mendianbao.v3.app.member.operation.MemberOperationActivity
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeNormalSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.viewmodel.MemberModifyInfoViewModel
import com.pelvatix.mendianbao.v3.app.member.store.MemberStoreActivity
import com.pelvatix.mendianbao.v3.app.nextStarted
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.MdServiceViewModelFactory
import com.pelvatix.mendianbao.v3.app.press
import com.pelvatix.mendianbao.v3.app.rowWith
import com.pelvatix.mendianbao.v3.app.shownDialog
import com.pelvatix.mendianbao.v3.app.tab
import com.pelvatix.mendianbao.v3.app.toast
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Jobs 90-102: the member tab and the screens it opens, after a login, against the stand-in shop
 * server's members (8800001 王小明 gold card, 8800002 and 8800003 李小红, 8800009 frozen).
 */
@RunWith(RobolectricTestRunner::class)
class MemberTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ShopServer().start()
    private lateinit var home: HomeActivity

    @Before
    fun setUp() {
        home = homeAfterLogin(server.port).apply { tab("会员") }
    }

    @After
    fun tearDown() = server.shutdown()

    private val tab get() = home.currentFragment!!.view!!

    /** Looks [key] up on the member tab. */
    private fun search(key: String) {
        tab.findViewById<EditText>(R.id.et_member_id).setText(key)
        tab.findViewById<View>(R.id.btn_search).performClick()
    }

    /** Looks [key] up and waits until the card (or the list of cards) shows. */
    private fun lookUp(key: String) {
        search(key)
        until { listOf(R.id.lin_member_info, R.id.rcv_member).any { tab.findViewById<View>(it).visibility == View.VISIBLE } }
    }

    private fun text(id: Int) = tab.findViewById<TextView>(id).text.toString()

    private fun card(cardID: String): JsonObject = server.state.getAsJsonArray("memberCards")
        .map { it.asJsonObject }.first { it.get("cardID").asString == cardID }

    private fun JsonObject.of(key: String): String = get(key).asString

    /** The SMS code the server sent to [mobile], once it has sent one. */
    private fun smsTo(mobile: String): String {
        until { server.state.getAsJsonObject("memberSms")?.has(mobile) == true }
        return server.state.getAsJsonObject("memberSms").get(mobile).asString
    }

    private fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /** Opens the operations on the card [cardNO] at [option] and gives the activity and the option's page. */
    private fun operation(cardNO: String, option: Int): Pair<MemberOperationActivity, View> {
        lookUp(cardNO)
        tab.tap(R.id.btn_member_ops)
        val ops = Robolectric.buildActivity(MemberOperationActivity::class.java, nextStarted()).setup().get()
        ops.findViewById<RadioButton>(option).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        return ops to ops.supportFragmentManager.fragments.single { !it.isHidden }.view!!
    }

    /** Runs until the operations screen closes with the changed card's number. */
    private fun MemberOperationActivity.done(): String {
        until { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getStringExtra("cardNO")!!
    }

    @Test
    fun job90LookUpByMobileListsTheMembersCardsByCardNumberShowsTheCardAndAnUnknownNumberIsRefused() {
        lookUp("13900000002")
        until { tab.findViewById<RecyclerView>(R.id.rcv_member).adapter!!.itemCount == 2 }

        lookUp("8800001")
        assertEquals("王小明", text(R.id.tv_value_member_name))
        assertEquals("500", text(R.id.tv_score_balance))
        assertTrue(text(R.id.tv_stored_balance).contains("350.00"))

        tab.findViewById<RadioButton>(R.id.rb_member_wechat).isChecked = true
        lookUp("13900000001")
        assertEquals("8800005", text(R.id.tv_value_member_card_no)) // 王小明's WeChat card, not the shop's own
        search("8899999")
        shownDialog("会员卡不存在")
    }

    @Test
    fun job91OpensACardForANewMobileWithTheSmsCodeTheMemberGotAndRefusesAWrongCode() {
        tab.tap(R.id.btn_right)
        val create = Robolectric.buildActivity(CreateMemberActivity::class.java, nextStarted()).setup().get()
        val types = create.findViewById<RecyclerView>(R.id.rcv_card_type)
        until { types.adapter?.itemCount == 2 }
        types.rowWith(R.id.tv_vip_level) { it == "储值卡" }.performClick() // its default level 普通会员
        create.findViewById<MemberInputView>(R.id.view_name_input).setKeyValue("周新")
        create.findViewById<EditText>(R.id.et_phone_value).setText("13900000005")
        create.findViewById<View>(R.id.tv_get_verify_code).performClick()
        val code = smsTo("13900000005")
        val sent = ViewModelProviders.of(create, MdServiceViewModelFactory)[CreateMemberViewModel::class.java].postVerifyCodeEvent
        until { sent.value != null }

        val typed = create.findViewById<MemberInputView>(R.id.view_verify_code_input)
        typed.setKeyValue(if (code == "11111") "22222" else "11111")
        create.findViewById<View>(R.id.btn_finish).performClick()
        assertEquals(app.getString(R.string.msg_member_please_input_right_verification_code), toast())

        typed.setKeyValue(code)
        create.findViewById<View>(R.id.btn_finish).performClick()
        until { create.isFinishing }
        val opened = server.state.getAsJsonArray("memberCards").map { it.asJsonObject }.last()
        assertEquals(listOf("ct_1", "cl_11", "10", "8800010"), listOf("cardTypeID", "cardLevelID", "cardStatus", "cardNO").map { opened.of(it) })
        val holder = server.state.getAsJsonArray("memberCustomers").map { it.asJsonObject }.last()
        assertEquals(listOf(opened.of("customerID"), "周新", "13900000005"), listOf("customerID", "customerName", "customerMobile").map { holder.of(it) })
        assertEquals("13900000005", shadowOf(create).resultIntent.getStringExtra("cardNO"))
    }

    @Test
    fun job92StoresThePackageInCashAndAFrozenCardCannotStore() {
        lookUp("8800009")
        tab.tap(R.id.btn_member_store)
        assertEquals(app.getString(R.string.msg_member_card_type_not_normal), toast())

        lookUp("8800002")
        tab.tap(R.id.btn_member_store)
        val store = Robolectric.buildActivity(MemberStoreActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = store.supportFragmentManager.fragments.single { !it.isHidden }.view!!
        store.findViewById<RadioButton>(R.id.rb_member_stored_value).isChecked = true // a custom amount, left empty
        shadowOf(Looper.getMainLooper()).idle()
        val custom = store.supportFragmentManager.fragments.single { !it.isHidden }.view!!
        until { custom.findViewById<ViewGroup>(R.id.radio_flow).childCount > 0 }
        custom.tap(R.id.btn_submit)
        shownDialog("储值金额须大于0").dismiss()
        store.findViewById<RadioButton>(R.id.rb_member_stored_value_package).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("500", page.findViewById<TextView>(R.id.tv_money).text.toString()) // 充500送50, the first package
        until { page.findViewById<ViewGroup>(R.id.radio_flow).childCount > 0 } // pay subjects, cash first
        page.tap(R.id.btn_submit)
        until { store.isFinishing }
        assertEquals(listOf("520.00", "50.00", "180", "600.00"), listOf("moneyBalance", "giveBalance", "pointBalance", "invoiceValue").map { card("mc_2").of(it) })
        assertEquals("现金", server.state.getAsJsonArray("memberTransactions").last().asJsonObject.of("subjectName"))
    }

    @Test
    fun job93TradeDetailListsTheCardsTransactionsNewestFirst() {
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        for (trans in server.state.getAsJsonArray("memberTransactions").map { it.asJsonObject }) {
            trans.addProperty("transTimeFormat", today + trans.of("transTimeFormat").drop(10))
        }
        lookUp("8800001")
        tab.tap(R.id.btn_trade_detail)
        val views = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views
        val list = views.mapNotNull { it.findViewById<RecyclerView>(R.id.rv_trans_detail_list) }.single()
        until { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        fun texts(id: Int) = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
        assertEquals(listOf("消费", "储值"), texts(R.id.tv_consume_money_type))
        assertEquals(listOf("积分变动：400积分", "积分变动：100积分"), texts(R.id.tv_score))
    }

    @Test
    fun job94AFrozenCardCannotBeFrozenAgainButThawsAndANormalCardIsReportedLost() {
        val (frozen, freeze) = operation("8800009", R.id.rb_dj)
        assertFalse(freeze.findViewById<View>(R.id.btn_operation).isEnabled)
        frozen.findViewById<RadioButton>(R.id.rb_jd).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        frozen.supportFragmentManager.findFragmentByTag(MemberOperationActivity.TAG_UNFREEZE_CARD)!!.view!!.tap(R.id.btn_operation)
        assertEquals("8800009", frozen.done())
        assertEquals("10", card("mc_4").of("cardStatus"))

        val (normal, loss) = operation("8800002", R.id.rb_gs)
        loss.tap(R.id.btn_operation)
        normal.done()
        assertEquals("20", card("mc_2").of("cardStatus"))
    }

    @Test
    fun job95ReplacesTheCardWithAFreeNumberButNotWithOneInUse() {
        val (ops, page) = operation("8800002", R.id.rb_kysbb)
        page.type(R.id.et_remark, "8800001")
        page.tap(R.id.btn_replace)
        shownDialog("卡号已被使用").dismiss()

        page.type(R.id.et_remark, "8800012")
        page.tap(R.id.btn_replace)
        assertEquals("8800012", ops.done())
        assertEquals("8800012", card("mc_2").of("cardNO"))
    }

    @Test
    fun job96ChangesNameAndSexButANewMobileNeedsItsCode() {
        val (ops, page) = operation("8800001", R.id.rb_change)
        page.type(R.id.et_name, "王大明")
        page.findViewById<RadioButton>(R.id.rb_female).isChecked = true
        page.type(R.id.et_phone_new, "13900000007")
        page.tap(R.id.btn_submit)
        assertEquals(app.getString(R.string.msg_member_please_input_right_verification_code), toast())

        page.type(R.id.et_phone_new, "")
        page.tap(R.id.btn_submit)
        ops.done()
        val customer = server.state.getAsJsonArray("memberCustomers").first().asJsonObject
        assertEquals(listOf("王大明", "0", "13900000001"), listOf("customerName", "customerSex", "customerMobile").map { customer.of(it) })
    }

    @Test
    fun job97BindsAFreeMobileWithItsSmsCodeButNotAnotherMembersMobile() {
        val (ops, page) = operation("8800004", R.id.rb_bdxg)
        val sent = ViewModelProviders.of(ops, MdServiceViewModelFactory)[MemberModifyInfoViewModel::class.java].postVerifyCodeEvent
        fun bind(mobile: String) {
            page.type(R.id.et_phone, mobile)
            page.tap(R.id.tv_get_checkcode)
            page.type(R.id.et_checkcode, smsTo(mobile))
            until { (sent.value as? MemberVerifyCodeNormalSuccessEvent)?.model?.customerMobile == mobile }
            page.tap(R.id.btn_bind)
        }
        bind("13900000001")
        shownDialog("手机号已被其他会员使用").dismiss()
        bind("13900000008")
        assertEquals("8800004", ops.done())
        assertEquals("13900000008", server.state.getAsJsonArray("memberCustomers")[3].asJsonObject.of("customerMobile"))
    }

    @Test
    fun job98ChangesThePasswordWithTheOldOneAndResetsAnotherCardsToItsMobile() {
        val (ops, page) = operation("8800001", R.id.rb_pwd_change)
        page.type(R.id.edit_member_pwd_new, "888888")
        page.type(R.id.edit_member_pwd_new_repeat, "888888")
        page.type(R.id.edit_member_pwd_old, "000000")
        page.tap(R.id.btn_submit)
        shownDialog("原密码错误").dismiss()
        Thread.sleep(1500) // the button takes one tap a second
        page.type(R.id.edit_member_pwd_old, "123456")
        page.tap(R.id.btn_submit)
        ops.done()
        assertEquals("888888", card("mc_1").of("password"))

        val (reset, resetPage) = operation("8800002", R.id.rb_pwd_reset)
        resetPage.tap(R.id.btn_submit)
        reset.done()
        assertEquals("000002", card("mc_2").of("password"))
    }

    @Test
    fun job99MovesMoneyFromTheSearchedCardAfterItsPasswordButNoMoreThanItHolds() {
        val (ops, page) = operation("8800002", R.id.rb_card_between_transfer)
        page.type(R.id.et_member_id, "8800001")
        page.tap(R.id.btn_search)
        until { page.findViewById<TextView>(R.id.tv_value_member_card_no)?.text?.toString() == "8800001" }
        page.type(R.id.edit_card_cash_calorific_value, "400")
        page.type(R.id.edit_verify_code, "123456")
        page.tap(R.id.btn_commit)
        assertEquals(app.getString(R.string.msg_member_card_transfer_cash_balance_error), toast())

        Thread.sleep(1500) // the button takes one tap a second
        page.type(R.id.edit_card_cash_calorific_value, "50")
        page.tap(R.id.btn_commit)
        ops.done()
        assertEquals(listOf("250.00", "70.00"), listOf("mc_1", "mc_2").map { card(it).of("moneyBalance") })
    }

    @Test
    fun job100RefundsPartOfOneCardButNotMoreThanItHoldsAndAllOfAnother() {
        val (ops, page) = operation("8800001", R.id.rb_tk)
        page.type(R.id.et_card_money, "400")
        page.tap(R.id.btn_operation)
        assertEquals(app.getString(R.string.msg_member_please_input_right_money_or_point), toast())
        page.type(R.id.et_card_money, "100")
        page.type(R.id.et_card_gift_money, "50")
        page.tap(R.id.btn_operation)
        ops.done()
        assertEquals(listOf("200.00", "0.00", "500"), listOf("moneyBalance", "giveBalance", "pointBalance").map { card("mc_1").of(it) })

        val (all, allPage) = operation("8800002", R.id.rb_pay_back_all)
        allPage.tap(R.id.btn_operation)
        all.done()
        assertEquals(listOf("0.00", "0"), listOf("moneyBalance", "pointBalance").map { card("mc_2").of(it) })
    }

    @Test
    fun job101TakesPointsOffWithARemarkButNoMoreThanTheCardHas() {
        val (ops, page) = operation("8800001", R.id.rb_integral_transform)
        page.findViewById<RadioButton>(R.id.rb_deduction).isChecked = true
        page.type(R.id.edit_remark, "兑换餐具")
        page.type(R.id.edit_limit, "600")
        page.tap(R.id.btn_submit)
        assertEquals(app.getString(R.string.msg_member_integral_transform_limit_error), toast())

        Thread.sleep(1500) // the button takes one tap a second
        page.type(R.id.edit_limit, "200")
        page.tap(R.id.btn_submit)
        shownDialog().press(app.getString(R.string.c_common_confirm))
        ops.done()
        assertEquals("300", card("mc_1").of("pointBalance"))
    }

    @Test
    fun job102InvoicesStoredValueUpToWhatIsLeftToInvoice() {
        val (ops, page) = operation("8800001", R.id.rb_store_record)
        until { page.findViewById<TextView>(R.id.tv_member_store_price_total).text.toString() == "500.00" }
        page.type(R.id.edit_member_store_price, "600")
        page.tap(R.id.btn_submit)
        assertEquals(app.getString(R.string.msg_member_store_record_price_error), toast())

        Thread.sleep(1500) // the button takes one tap a second
        page.type(R.id.edit_member_store_price, "200")
        page.tap(R.id.btn_submit)
        ops.done()
        assertEquals("300.00", card("mc_1").of("invoiceValue"))
    }
}
