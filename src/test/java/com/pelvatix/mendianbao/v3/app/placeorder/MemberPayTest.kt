package com.pelvatix.mendianbao.v3.app.placeorder

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.await
import com.pelvatix.mendianbao.v3.app.loggedIn
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMobileMemberTransLstUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberDeductMoneyUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberQueryTransDetailsByTransIdUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberRechargeRefundUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberTransRevokeUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberConsumeVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumePayParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeTransRevokeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.GetMemberTransLstParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberQueryTransDetailsByTransIdParams
import com.pelvatix.mendianbao.v3.core.service.member.transaction.MemberRechargeRefundParams
import com.pelvatix.mendianbao.v3.stubserver.ShopServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 156 (the member use cases without a screen), against the stand-in shop server's members.
 */
@RunWith(RobolectricTestRunner::class)
class MemberPayTest {

    private val server = ShopServer().start()

    @Before
    fun setUp() {
        loggedIn(server.port)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun card(cardID: String) = server.state.getAsJsonArray("memberCards")
        .map { it.asJsonObject }.first { it.get("cardID").asString == cardID }

    /** The answer of [useCase] to [params] as the app runs it (or its error, thrown). */
    private fun <T, P> run(useCase: (CoreService) -> CoreUseCase<T, P>, params: P): T = App.service.create(useCase).await(params).getOrThrow()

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
