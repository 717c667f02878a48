/*
 * Drives the create-member-card screen: it loads a shop's card types, sends verification codes,
 * creates the card (directly or with a scanned payment QR code) and checks the payment result.
 * Each request runs through a use case built from App.service. Most results come back through an
 * inner RequestObserver subclass, which puts the data into a LiveData field the screen observes;
 * card creation reports to the caller's observer instead. A QR submission stores a payment subject
 * code in subjectCode, which a later checkPayResult sends, so the submission must come first.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.member.QrCodeType
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeChangedEvent
import com.pelvatix.mendianbao.v3.app.member.operation.event.MemberVerifyCodeSuccessEvent
import com.pelvatix.mendianbao.v3.app.member.store.MemberCheckPayResultEvent
import com.pelvatix.mendianbao.v3.app.member.store.PostMemberStoreChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.SingleLiveEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkQrCodeEnabled
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.CreateMemberCardUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.GetMemberCardTypeParamsUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberCreateCheckPayResultUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParams
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParamsModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.createCard.CreateCardModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.store.PostStoreMoneyModel
import com.pelvatix.mendianbao.v3.core.service.member.CreateMemberCardParams
import com.pelvatix.mendianbao.v3.core.service.member.GetMemberCardTypeParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.store.MemberStoreCheckParams
import com.pelvatix.mendianbao.v3.core.util.precondition.PreconditionException

class CreateMemberViewModel(application: Application, val service: CoreService) :
    BaseRequestAndroidViewModel(application) {

    private val getMemberCardTypeParamsUseCase =
        App.service.create { GetMemberCardTypeParamsUseCase(it) }

    private val createMemberCardUseCase = App.service.create {
        CreateMemberCardUseCase(it)
    }
    /**
     * Set by MemberCardTypeParamsObserver when the card-type request succeeds.
     */
    val cardTypeParamsModel = SingleLiveEvent<CardTypeParamsModel>()

    private val postVerifyUseCase = App.service.create { PostMemberVerifyCodeUseCase(it) }
    /**
     * Receives a MemberVerifyCodeSuccessEvent for each successful verification-code request.
     */
    val postVerifyCodeEvent = MutableLiveData<MemberVerifyCodeChangedEvent>()

    /**
     * Declared with the wider PostMemberStoreChangedEvent type but only given
     * MemberCheckPayResultEvent values here.
     */
    val postStoreMoneyEvent = MutableLiveData<PostMemberStoreChangedEvent>()
    private val checkPayResultUseCase = App.service.create { MemberCreateCheckPayResultUseCase(it) }

    /**
     * Written only by getMemberStoreChannel and read by checkPayResult; it keeps its initial value
     * until a QR code has been submitted.
     */
    private var subjectCode: String = ""

    /**
     * Disposes all four use cases before the base class cleanup, so no observer fires after the
     * view model is gone.
     */
    override fun onCleared() {
        getMemberCardTypeParamsUseCase.dispose()
        createMemberCardUseCase.dispose()
        postVerifyUseCase.dispose()
        checkPayResultUseCase.dispose()
        super.onCleared()
    }

    /**
     * Both flags are sent as the string "1". Success lands in cardTypeParamsModel and failure in
     * the inherited error field.
     */
    fun getMemberCardTypeParams(shopID: String) {
        getMemberCardTypeParamsUseCase.execute(
            MemberCardTypeParamsObserver(),
            GetMemberCardTypeParams(shopIDs = shopID, needCardLevel = "1", isActive = "1")
        )
    }

    /**
     * The caller owns the observer, so the created card is not stored in this view model.
     */
    fun createMemberCard(
        createMemberCardParams: CreateMemberCardParams,
        observer: DefaultObserver<CreateCardModel>
    ) {
        createMemberCardUseCase.execute(
            observer,
            createMemberCardParams
        )
    }

    fun verifyCode(params: MemberVerifyCodeParams) {
        postVerifyUseCase.execute(MemberVerifyCodeObserver(), params)
    }


    /**
     * Checks run in order and stop at the first failure with a toast. For example, a null card
     * type and an empty phone give only the card-type toast and return false.
     */
    fun verifyCodeValidate(phone: String, params: CardTypeParams?): Boolean {
        val mobileNoInputValidateMsg =
            getAppContext().resources.getString(R.string.msg_member_please_input_mobile_phone_first)

        if (params == null) {
            ToastUtil.showNegativeIconToast(
                getAppContext(),
                R.string.caption_member_please_choose_card_type_first
            )
            return false
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showNegativeIconToast(
                getAppContext(),
                mobileNoInputValidateMsg
            )
            return false
        }
        return true
    }

    /**
     * All three ids default to empty. isCreateMember is always true, and subjectCode comes from
     * the most recent QR submission.
     */
    fun checkPayResult(posOrderNo: String = "", cardNo: String = "", linkOrderNo: String = "") {
        // The first constructor parameter keeps its default value
        val params = MemberStoreCheckParams(
            posOrderNo = posOrderNo, cardNO = cardNo, isCreateMember = true,
            linkOrderNo = linkOrderNo, subjectCode = subjectCode
        )
        checkPayResultUseCase.execute(
            MemberCheckPayResultObserver(),
            params
        )
    }


    /**
     * There are three outcomes. An unrecognised code publishes a warning with the invalid-QR
     * message and sends no request. A recognised code for which checkQrCodeEnabled returns false
     * does nothing further here. An enabled code has its channel and raw code written into params,
     * which the caller passed in, before the card is created.
     */
    fun submitQrAuthCode(
        qrAuthCode: String,
        params: CreateMemberCardParams,
        observer: DefaultObserver<CreateCardModel>
    ) {
        val qrCodeType = getQrCodeType(qrAuthCode)
        if (qrCodeType == null) {
            publishError(
                factory = { PreconditionException.Builder.forWarning(it) },
                messageResId = R.string.m_ovm_invalid_qr_code
            )
        } else if (checkQrCodeEnabled(qrCodeType)) {

            // This call also sets subjectCode as a side effect, which checkPayResult depends on.
            val qRCodeType = getMemberStoreChannel(qrAuthCode)
            params.QRCodeType = qRCodeType
            params.QRAuthCode = qrAuthCode
            createMemberCard(
                params,
                observer
            )
        }

    }

    private fun getMemberStoreChannel(code: String): String {
        // getQrCodeType is called a second time and its result is turned into a string. Anything
        // that does not match the WECHAT or ALIPAY values, including a null result, takes the else
        // branch.
        val codeType = getQrCodeType(code).toString()
        return when (codeType) {
            QrCodeType.WECHAT.value -> {
                subjectCode = PaySubject.SubjectCode.SCAN_CARD_PAY_WECHAT
                "PELVATIX_WEIXIN"
            }
            QrCodeType.ALIPAY.value -> {
                subjectCode = PaySubject.SubjectCode.SCAN_CARD_PAY_ALIPAY
                "PELVATIX_ALIPAY"
            }
            else -> {
                // The fallback pairs the UnionPay subject code with QrCodeType.UNKNOWN's value as
                // the channel.
                subjectCode = PaySubject.SubjectCode.SCAN_CARD_PAY_PELVATIX_UNIONPAY
                QrCodeType.UNKNOWN.value
            }
        }
    }


    /**
     * Forwards card-type results to cardTypeParamsModel after the base class handling.
     */
    inner class MemberCardTypeParamsObserver :
        RequestObserver<CardTypeParamsModel>(this) {
        override fun onNext(data: CardTypeParamsModel) {
            super.onNext(data)
            cardTypeParamsModel.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Also copies the failure into error, after RequestObserver has handled it.
            error.value = throwable
        }


    }

    /**
     * Overrides only success, so failures get RequestObserver's default handling.
     */
    inner class MemberVerifyCodeObserver :
        RequestObserver<MemberVerifyCodeModel>(this) {
        override fun onNext(data: MemberVerifyCodeModel) {
            super.onNext(data)
            postVerifyCodeEvent.value = MemberVerifyCodeSuccessEvent(data)
        }


    }

    inner class MemberCheckPayResultObserver :
        RequestObserver<PostStoreMoneyModel>(this) {
        override fun onNext(data: PostStoreMoneyModel) {
            super.onNext(data)
            // Wraps the payment result so observers of postStoreMoneyEvent can tell it came from
            // member creation.
            postStoreMoneyEvent.value = MemberCheckPayResultEvent(data)

        }

    }


}
