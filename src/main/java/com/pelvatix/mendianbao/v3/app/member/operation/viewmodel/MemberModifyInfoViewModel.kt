/*
 * Backs the member-info editing screens: each public request method starts one use case with an
 * inner observer, and that observer reports the result either as an event on one of two LiveData
 * fields or through a callback the caller passed in. The validation helpers check form values
 * before a request is sent. On any failed check they show a negative toast and return false, so
 * callers only continue on true. `printContent` sends text to the printer manager. `onCleared`
 * disposes all five use cases when the ViewModel is destroyed.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberCardOperationSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberModifyInfoChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberModifyInfoSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeNewSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeNormalSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeOldSuccessEvent
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.CheckCustomerByMobileUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.ModifyCustomerInfoUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberCardOperationUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberModifyInfoUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardCustomerCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.ModifyCustomerInfoModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberModifyInfoParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.query.CheckCustomerByMobileParams
import com.pelvatix.mendianbao.v3.core.service.member.query.ModifyCustomerInfoParams

import java.math.BigDecimal

class MemberModifyInfoViewModel(application: Application, val service: CoreService): BaseRequestAndroidViewModel(application) {

    /**
     * Use cases are built through `App.service` rather than the constructor's `service`, and each
     * one created here must also be disposed in `onCleared`.
     */
    private val postModifyInfoUseCase: PostMemberModifyInfoUseCase = App.service.create(::PostMemberModifyInfoUseCase)
    private val postVerifyUseCase: PostMemberVerifyCodeUseCase = App.service.create(::PostMemberVerifyCodeUseCase)

    /**
     * Receives the normal, old or new verification-code success event, depending on the `codeType`
     * given to `verifyCode`.
     */
    val postVerifyCodeEvent: MutableLiveData<MemberVerifyCodeChangedEvent> = MutableLiveData()
    /**
     * Shared by modify-info results and card-operation results, so observers tell them apart by
     * event class.
     */
    val postModifyInfoEvent: MutableLiveData<MemberModifyInfoChangedEvent> = MutableLiveData()

    private val printerManager = service.printerManager

    private val checkCustomerByMobileUseCase: CheckCustomerByMobileUseCase = App.service.create(::CheckCustomerByMobileUseCase)

    private val modifyCustomerInfoUseCase: ModifyCustomerInfoUseCase = App.service.create(::ModifyCustomerInfoUseCase)

    /**
     * `postCardOperationUseCase` is declared further down, but property initializers run at
     * construction, so it is already set by the time this runs.
     */
    override fun onCleared() {
        postModifyInfoUseCase.dispose()
        postVerifyUseCase.dispose()
        checkCustomerByMobileUseCase.dispose()
        modifyCustomerInfoUseCase.dispose()
        postCardOperationUseCase.dispose()
        super.onCleared()
    }

    /**
     * `onSuccess` fires only when the lookup returns at least one card. `onFailed` fires for an
     * empty list and for an error.
     */
    fun checkCustomerByMobile(params: CheckCustomerByMobileParams, onSuccess: (()->Unit)? = null, onFailed: (()->Unit)? = null) {
        checkCustomerByMobileUseCase.execute(CheckCustomerByMobileObserver(onSuccess, onFailed), params)
    }

    fun modifyCustomerInfo(params: ModifyCustomerInfoParams, onSuccess: (()->Unit)? = null) {
        // No failure callback is offered here; `onSuccess` runs only from `onNext`.
        modifyCustomerInfoUseCase.execute(ModifyCustomerInfoObserver(onSuccess), params)
    }

    fun postModifyInfo(params: MemberModifyInfoParams) {
        postModifyInfoUseCase.execute(MemberModifyInfoObserver(), params)
    }

    /**
     * `codeType` 0, 1 or 2 selects the success event posted. Any other value completes the request
     * but posts nothing.
     */
    fun verifyCode(params: MemberVerifyCodeParams, codeType: Int) {
        postVerifyUseCase.execute(MemberVerifyCodeObserver(codeType), params)
    }

    private val postCardOperationUseCase: PostMemberCardOperationUseCase = App.service.create(::PostMemberCardOperationUseCase)

    fun cardOperation(params: MemberCardOperationParams) {
        postCardOperationUseCase.execute(MemberCardOperationObserver(), params)
    }

    /**
     * `TextUtils.isEmpty` rejects only null or zero-length text, so a whitespace-only card number
     * passes.
     */
    fun cardValidate(card: String): Boolean{
        if (TextUtils.isEmpty(card)) {
            ToastUtil.showNegativeIconToast(App.context, R.string.caption_member_input_entity_card)
            return false
        }
        return true
    }

    fun verifyCodeValidate(codeType: Int, phone: String): Boolean {
        // Stays at its initial value when `codeType` is outside 0–2, and that value is what the
        // toast shows.
        var message = ""
        when(codeType) {
            0 -> message = getAppContext().resources.getString(R.string.msg_member_please_input_mobile_phone_first)
            1 -> message = getAppContext().resources.getString(R.string.msg_member_please_input_old_moblie)
            2 -> message = getAppContext().resources.getString(R.string.msg_member_please_input_new_mobile)
        }
        // Length only, no trimming or digit check. For example, "1380000000" (10 chars) fails,
        // while any 11-character string passes.
        if(!TextUtils.isEmpty(phone)&&phone.length == 11) {

        } else {
            ToastUtil.showNegativeIconToast(getAppContext(), message)
            return false
        }
        return true
    }

    /**
     * 新手机号为空时直接通过；否则依次校验新验证码、旧手机号、新手机号、旧验证码是否与接口返回一致
     */
    fun verifyCustomerValidate(verifyCodeNew: String, etCheckCodeNewValue: String, phoneFromOldServer: String, tvPhoneValueOld: String, phoneFromNewServer: String, etPhoneValueNew: String, verifyCodeOld: String, etCheckCodeOldValue: String): Boolean{
        // All comparisons below ignore case. The order decides which toast appears: if both the
        // new code and the old phone are wrong, only the verification-code message is shown.
        if (TextUtils.isEmpty(etPhoneValueNew)) {
            return true
        }
        if(!TextUtils.isEmpty(verifyCodeNew)&&verifyCodeNew.equals(etCheckCodeNewValue, true)) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_right_verification_code)
            return false
        }
        if (!TextUtils.isEmpty(phoneFromOldServer)&&phoneFromOldServer.equals(tvPhoneValueOld, true)) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_old_moblie)
            return false
        }
        //再判断新手机号
        if (!TextUtils.isEmpty(phoneFromNewServer)&&phoneFromNewServer.equals(etPhoneValueNew, true)) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_new_mobile)
            return false
        }

        if (!TextUtils.isEmpty(verifyCodeOld)&&verifyCodeOld.equals(etCheckCodeOldValue, true)) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_right_verification_code)
            return false
        }

        return true
    }

    fun bindPhoneValidate(phoneFromServer: String, etPhoneValue: String, verifyCode: String, etCheckCodeValue: String): Boolean{

        // Trimming applies only to the length check. " 13800000000" passes here but is compared
        // untrimmed against `phoneFromServer` below, so it then fails.
        if(!TextUtils.isEmpty(etPhoneValue)&&etPhoneValue.trim().length == 11) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_card_input_phone)
            return false
        }

        // An empty code is reported before the phone comparison, so a correct phone with no code
        // still gets the code message.
        if (TextUtils.isEmpty(etCheckCodeValue)) {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_right_verification_code)
            return false
        }

        if(!TextUtils.isEmpty(phoneFromServer)&&phoneFromServer.equals(etPhoneValue, true)) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_card_input_phone)
            return false
        }

        // Unlike `verifyCustomerValidate`, this code comparison is case-sensitive.
        if(!TextUtils.isEmpty(verifyCode)&&verifyCode==etCheckCodeValue) {

        } else {
            ToastUtil.showNegativeIconToast(App.context, R.string.msg_member_please_input_right_verification_code)
            return false
        }
        return true
    }

    fun refundValidate(cardMoney: String, moneyBalance: String, cardGiftMoney: String, giveBalance: String, cardPoint: String, pointBalance: String):Boolean{

        // Each entered amount may equal but not exceed its balance. `compareTo` ignores scale, so
        // "10.00" against "10" gives 0 and passes. `BigDecimal(String)` throws
        // `NumberFormatException` for empty or non-numeric text, so callers must pass numeric
        // strings.
        if(BigDecimal(cardMoney).compareTo(BigDecimal(moneyBalance)) <= 0
                            && BigDecimal(cardGiftMoney).compareTo(BigDecimal(giveBalance)) <= 0
                            && BigDecimal(cardPoint).compareTo(BigDecimal(pointBalance)) <= 0) {
            return true
        }
        ToastUtil.showNegativeIconToast(App.context, App.context.resources.getString(R.string.msg_member_please_input_right_money_or_point))
        return false
    }

    fun printContent(printText: String) {
        // Empty text is dropped silently, without a toast.
        if (TextUtils.isEmpty(printText)) return

        printerManager.frontPrint(printText, 1)
    }

    inner class MemberModifyInfoObserver: RequestObserver<MemberCardOperationModel>(this@MemberModifyInfoViewModel) {
        /**
         * `super.onNext` runs before the event is posted. Setting `value` on `MutableLiveData`
         * requires the main thread, so these callbacks must be delivered there.
         */
        override fun onNext(data: MemberCardOperationModel) {
            super.onNext(data)
            postModifyInfoEvent.value = MemberModifyInfoSuccessEvent(data)
        }
    }

    inner class MemberVerifyCodeObserver(codeType: Int): RequestObserver<MemberVerifyCodeModel>(this@MemberModifyInfoViewModel) {

        /**
         * Captured per request, so overlapping requests of different types each post their own
         * event.
         */
        private var verifyCodeType = codeType

        override fun onNext(data: MemberVerifyCodeModel) {
            super.onNext(data)
            when(verifyCodeType) {
                0 -> postVerifyCodeEvent.value = MemberVerifyCodeNormalSuccessEvent(data)
                1 -> postVerifyCodeEvent.value = MemberVerifyCodeOldSuccessEvent(data)
                2 -> postVerifyCodeEvent.value = MemberVerifyCodeNewSuccessEvent(data)
            }
        }
    }

    inner class MemberCardOperationObserver : RequestObserver<MemberCardOperationModel>(this@MemberModifyInfoViewModel) {
        override fun onNext(data: MemberCardOperationModel) {
            super.onNext(data)
            // Posts to `postModifyInfoEvent` as well, with a `MemberCardOperationSuccessEvent`
            // instead of a modify-info event.
            postModifyInfoEvent.value = MemberCardOperationSuccessEvent(data)
        }
    }

    /**
     * With no `onSuccess` given, a successful modification has no visible effect from this class.
     */
    inner class ModifyCustomerInfoObserver(val onSuccess: (() -> Unit)? = null) : RequestObserver<ModifyCustomerInfoModel>(this@MemberModifyInfoViewModel) {
        override fun onNext(data: ModifyCustomerInfoModel) {
            super.onNext(data)
            onSuccess?.invoke()
        }
    }

    /**
     * Extends `DefaultObserver` rather than `RequestObserver`, and reports through callbacks
     * instead of LiveData.
     */
    inner class CheckCustomerByMobileObserver(val onSuccess: (() -> Unit)? = null, val onFailed: (() -> Unit)? = null): DefaultObserver<List<MemberCardCustomerCardModel?>>() {
        override fun onNext(data: List<MemberCardCustomerCardModel?>) {
            super.onNext(data)
            // Only emptiness is checked. A list holding only null entries still counts as found
            // and calls `onSuccess`.
            if (data.isNotEmpty()) {
                onSuccess?.invoke()
            } else {
                onFailed?.invoke()
            }
        }

        override fun onError(throwable: Throwable) {
            // An error is treated like an empty result, so the caller cannot tell "not found" from
            // a failed request.
            super.onError(throwable)
            onFailed?.invoke()
        }
    }
}
