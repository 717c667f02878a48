package com.pelvatix.mendianbao.v3.app.placeorder

import android.support.v7.app.AppCompatActivity
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.await
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.app.orderPage
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMobileMemberTransLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberDeductMoneyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberQueryTransDetailsByTransIdUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberRechargeRefundUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberTransRevokeUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberConsumeVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeTransRevokeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.GetMemberLstParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberQueryTransDetailsByTransIdParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberRechargeRefundParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 56 on the order page, and job 156 (the member use cases without a screen), against
 * the stand-in shop server's members. The order lives in the local database (offline mode, as in
 * OfflineOrderTest), since the online order endpoints are another stand-in's; member calls go to
 * the stand-in shop server in either mode.
 */
@RunWith(RobolectricTestRunner::class)
class MemberPayTest {

    private val server = ShopServer().start()
    private lateinit var page: AppCompatActivity
    private lateinit var model: OrderViewModel

    @Before
    fun setUp() {
        loggedIn(server.port)
        App.service.config.isOffline = true
        page = orderPage()
        model = page.orderViewModel
        val food = App.service.mdService.getFoodLst(null).blockingFirst().foodList.first { it.foodName == "宫保鸡丁" }
        model.addFood(food, food.units[0], BigDecimal.ONE) // 38
    }

    @After
    fun tearDown() = server.shutdown()

    private fun card(cardID: String) = server.state.getAsJsonArray("memberCards")
        .map { it.asJsonObject }.first { it.get("cardID").asString == cardID }

    private fun member(cardNO: String): MemberCardLstModel =
        App.service.mdService.getMemberLst(GetMemberLstParams(cardNoOrMobile = cardNO)).blockingFirst().single()

    /** The answer of [useCase] to [params] as the app runs it (or its error, thrown). */
    private fun <T, P> run(useCase: (CoreService) -> CoreUseCase<T, P>, params: P): T = App.service.create(useCase).await(params).getOrThrow()

    @Test
    fun job56PaysTheOrderFromTheCardWithItsPasswordButNotWithAWrongOneNorBeyondTheBalance() {
        model.submitOrder()
        until { model.orderValue.orderStatus == OrderStatus.SUBMITTED }

        model.memberAutoCheckout(member("8800001"), cardPWD = CipherUtil.cipherPassword("8800001", "000000")!!, paidBalance = "38")
        until { model.error.value != null }
        assertEquals("会员卡密码错误", model.error.value!!.message)
        model.memberAutoCheckout(member("8800002"), cardPWD = CipherUtil.cipherPassword("8800002", "654321")!!, paidBalance = "38")
        until { model.error.value!!.message == "会员卡余额不足" }

        var paid: MemberDeductMoneyModel? = null
        model.memberAutoCheckout(member("8800001"), cardPWD = CipherUtil.cipherPassword("8800001", "123456")!!, paidBalance = "38") { paid = it }
        until { paid != null }
        // 300 less 38; 500 points and 2 a yuan on the gold level
        assertEquals(listOf("262.00", "576"), listOf(paid!!.transAfterMoneyBalance.toPlainString(), paid!!.transAfterPointBalance.toPlainString()))
        assertEquals("262.00", card("mc_1").get("moneyBalance").asString)
        assertEquals(model.orderValue.saasOrderKey, server.state.getAsJsonArray("memberTransactions").last().asJsonObject.get("linkOrderNo").asString)
    }

    @Test
    fun job156DeductsWithTheSmsCodeRevokesOnceAndRefundsTheStoredValue() {
        App.service.config.isOffline = false // the offline service has none of these
        run(::PostMemberConsumeVerifyCodeUseCase, MemberConsumeVerifyCodeParams("ct_2", "mc_3"))
        val code = server.state.getAsJsonObject("memberSms").get("13900000002").asString
        val pay = MemberConsumePayParams(cardID = "mc_3", cardNO = "8800003", dynamicPWD = code, posOrderNo = "order-156",
            consumptionAmount = "12", deductMoneyAmount = "10", deductPointAmount = "2")
        val paid = run(::MemberDeductMoneyUseCase, pay)!!
        assertEquals("验证码错误", runCatching { run(::MemberDeductMoneyUseCase, pay) }.exceptionOrNull()?.message) // a code is good once
        val detail = run(::MemberQueryTransDetailsByTransIdUseCase, MemberQueryTransDetailsByTransIdParams("mc_3", paid.transID))
        assertEquals(listOf("-10.00", "20.00", "310"), listOf(detail.transMoneyBalance, detail.moneyBalance, detail.pointBalance))

        val revoke = MemberConsumeTransRevokeParams(cardID = "mc_3", transID = paid.transID, saasOrderKey = "order-156")
        assertEquals(listOf("30.00", "500"), run(::MemberTransRevokeUseCase, revoke).let {
            listOf(it.transAfterMoneyBalance.toPlainString(), it.transAfterPointBalance.toPlainString()) })
        assertEquals("交易不存在或已撤销", runCatching { run(::MemberTransRevokeUseCase, revoke) }.exceptionOrNull()?.message)

        run(::MemberRechargeRefundUseCase, MemberRechargeRefundParams("mc_3", "pos_7"))
        assertEquals("0.00", card("mc_3").get("moneyBalance").asString)
        val trans = run(::GetMobileMemberTransLstUseCase, GetMemberTransLstParams(keyword = "8800003", cardID = "mc_3"))
        assertEquals(listOf("储值退款", "消费撤销", "消费", "储值", "赠送积分"), trans.map { it!!.transTypeName })
    }
}
