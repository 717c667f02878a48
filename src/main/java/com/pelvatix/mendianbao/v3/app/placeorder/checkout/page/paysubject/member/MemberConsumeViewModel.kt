/*
 * Backs the member-card payment step of checkout. It checks the phone number before a verification
 * code is requested, sends that request and publishes the reply through verifyCodeChangedEvent.
 * Before payment it checks the amount, the card and the password, and after a successful deduction
 * it prints receipts. MemberConsumePayObserver prints each deduction result before passing it to
 * the caller's callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.common.ui.util.CipherUtil
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberConsumeVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion.ExcuteByPromotionV2UseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member.MemberDeductMoneyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams

import java.math.BigDecimal

class MemberConsumeViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {

    /**
     * Updated by MemberVerifyCodeObserver with each successful verification-code reply.
     */
    val verifyCodeChangedEvent = MutableLiveData<MemberVerifyCodeModel>()

    private val verifyCodeUseCase = App.service.create { t -> PostMemberConsumeVerifyCodeUseCase(t) }
    private val promotionExecuteV2UseCase = App.service.create { t -> ExcuteByPromotionV2UseCase(t) }
    private val printerManager = service.printerManager

    /**
     * Releases both use cases along with the ViewModel; any use case added above needs the same
     * dispose call here.
     */
    override fun onCleared() {
        super.onCleared()
        verifyCodeUseCase.dispose()
        promotionExecuteV2UseCase.dispose()
    }

    /**
     * No phone check happens here; verifyCodeValidate does that separately.
     */
    fun verifyCode(params: MemberConsumeVerifyCodeParams) {
        verifyCodeUseCase.execute(MemberVerifyCodeObserver(), params)
    }

    /**
     * 会员消费发送验证码验证参数
     */
    fun verifyCodeValidate(phone: String): Boolean = when {
        // Only a phone of exactly 11 characters passes, so 10 or 12 characters fail; every failing
        // case shows the same "card has no mobile" toast.
        phone.isEmpty() || phone.length != 11 -> {
            ToastUtil.showNegativeIconToast(
                    getAppContext(),
                    getAppContext().resources.getString(R.string.msg_member_card_have_no_moblie))
            false
        }
        else -> true
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: zero
     * amount, then missing card, then the password rule for the card's transSafeLevel.
     */
    fun submitValidate(model : MemberCardLstModel?, inputPwd: String, totalAmount: BigDecimal): Boolean {

        if(totalAmount.isZero()){
            ToastUtil.showNegativeIconToast_M(getAppContext(),R.string.m_checkout_page_unpaid_amount_is_zero)
            return false
        }

        if (model == null) {
            ToastUtil.showNegativeIconToast(getAppContext(), R.string.msg_checkout_member_choose_card_first)
            return false
        }

        // A card with no CRM parameters, or with no level, is treated as level 0.
        val transSafeLevel = model.cardTypeCrmParam?.transSafeLevel ?: "0"
        when(transSafeLevel){

                //枚举值 0 无需输入密码  1  短密码 2 支付密码 3 两者都需要
            "1" -> {
                if(TextUtils.isEmpty(inputPwd)){
                    ToastUtil.showNegativeIconToast(getAppContext(), R.string.msg_member_please_input_right_password)
                    return false
                }

                // Level 1 is checked on the device: the input is ciphered with the card number and
                // compared with the stored cardPWD, and a null cipher result becomes empty and
                // fails.
                val inputPwdEnter = CipherUtil.cipherPassword(model.cardNO,inputPwd) ?: ""

                if(TextUtils.isEmpty(inputPwdEnter) || inputPwdEnter != model.cardPWD){
                    ToastUtil.showNegativeIconToast(getAppContext(), R.string.msg_member_please_input_right_password)
                    return false
                }
            }
            "2","3" -> {
                // Levels 2 and 3 only require some input here; the password is not compared on
                // this device.
                if(TextUtils.isEmpty(inputPwd)){
                    ToastUtil.showNegativeIconToast(getAppContext(), R.string.msg_member_please_input_right_password)
                    return false
                }
                return true
            }

            else ->{
                // Level 0 and any unknown level pass without a password.
                return true
            }
        }
        return true

    }

    /**
     * MemberConsumePayObserver calls this with the default true after each deduction; passing
     * false skips printing.
     */
    fun printEvent(printModel: MemberDeductMoneyModel, isPrint: Boolean = true) {

        if (!isPrint) return

        val isPrintCustomerTransCer = App.service.basicData.shopParam.isPrintCustomerTransCer
        val printContent = printModel.transReceiptsTxt ?: ""//顾客联凭证小票小票

        val printContent2 = printModel.transReceiptsTxt2 ?: ""//商家联凭证小票小票

        // Value 0 prints only the customer copy, and any value other than 0, 1 or 2 prints
        // nothing; printContent skips empty copies.
        when (isPrintCustomerTransCer) {
            1 -> {//都打印
                printContent(printContent)
                printContent(printContent2)
            }
            0 -> {
                printContent(printContent)
            }
            2 -> {//商家
                printContent(printContent2)
            }
        }
    }

    /**
     * 打印小票内容，内容为空时不打印
     */
    private fun printContent(printText: String?) {
        if (printText.isNullOrEmpty()) {
            return
        }
        printerManager.frontPrint(printText, 1)
    }

    /**
     * On success it prints the receipts before invoking onSuccess, so printing happens even
     * without a callback; on error the base class sees the throwable before onFailed.
     */
    inner class MemberConsumePayObserver(
            val onSuccess: ((MemberDeductMoneyModel) -> Unit)? = null,
            val onFailed: ((Throwable) -> Unit)? = null
    ) : RequestObserver<MemberDeductMoneyModel>(this@MemberConsumeViewModel) {

        override fun onNext(data: MemberDeductMoneyModel) {
            super.onNext(data)
            printEvent(data)
            onSuccess?.invoke(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            onFailed?.invoke(throwable)
        }
    }

    inner class MemberVerifyCodeObserver : RequestObserver<MemberVerifyCodeModel>(this@MemberConsumeViewModel) {
        override fun onNext(data: MemberVerifyCodeModel) {
            super.onNext(data)
            verifyCodeChangedEvent.value = data
        }
    }


}
