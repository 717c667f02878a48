/*
 * Runs member-card operations for the UI: point adjustments, invoice value query and issue,
 * password change and reset, verification codes, card operations and money transfers. Each public
 * method builds a params object and passes it to one of eight use cases, each paired with a new
 * inner observer. Every observer extends RequestObserver bound to this view model. On success,
 * most observers set refreshMemberInfoEvent so the screen reloads the member, while the invoice
 * query publishes its model through queryCardInvoiceValueValueEvent. onCleared disposes every use
 * case before the base cleanup.
 */
package com.pelvatix.mendianbao.v3.app.member.operation.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.member.operation.UpdateCardInfoType
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberChangeCardPwdUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberDeductPointUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberMoneyTransferUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberOutInvoiceUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.MemberQueryCardInvoiceValueUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberCardOperationUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberConsumeVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.member.PostMemberVerifyCodeUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice.MemberQueryCardInvoiceValueModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberCardOperationModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.operation.MemberVerifyCodeModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberCardOperationParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberChangeCardPwdParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberDeductPointParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberMoneyTransferParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberOutInvoiceParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberQueryCardInvoiceValueParams
import com.pelvatix.mendianbao.v3.core.service.member.operation.MemberVerifyCodeParams
import com.pelvatix.mendianbao.v3.core.service.member.pay.MemberConsumeVerifyCodeParams
import java.math.BigDecimal

class MemberOperationViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {

    /**
     * Each use case is created once per view model and reused by every call of its method until
     * onCleared disposes it.
     */
    private val deductPointUseCase = App.service.create(::MemberDeductPointUseCase)
    private val queryCardInvoiceUseCase = App.service.create(::MemberQueryCardInvoiceValueUseCase)
    private val outInvoiceUseCase = App.service.create(::MemberOutInvoiceUseCase)
    private val changeCardPwdUseCase = App.service.create(::MemberChangeCardPwdUseCase)
    private val postVerifyUseCase = App.service.create(::PostMemberVerifyCodeUseCase)
    private val cardOperationUseCase = App.service.create(::PostMemberCardOperationUseCase)
    private val verifyCodeUseCase = App.service.create(::PostMemberConsumeVerifyCodeUseCase)
    private val moneyTransferUseCase = App.service.create(::MemberMoneyTransferUseCase)

    /**
     * Only ever set to true, after a successful point, invoice, password, card operation or
     * transfer request, so observers should treat each emission as a reload signal.
     */
    val refreshMemberInfoEvent = MutableLiveData<Boolean>()

    /**
     * Receives the model returned by queryCardInvoiceValue; nothing else writes it.
     */
    val queryCardInvoiceValueValueEvent = MutableLiveData<MemberQueryCardInvoiceValueModel>()

    /**
     * All eight use cases are disposed here, and the base cleanup runs last.
     */
    override fun onCleared() {
        deductPointUseCase.dispose()
        outInvoiceUseCase.dispose()
        changeCardPwdUseCase.dispose()
        postVerifyUseCase.dispose()
        cardOperationUseCase.dispose()
        moneyTransferUseCase.dispose()
        queryCardInvoiceUseCase.dispose()
        verifyCodeUseCase.dispose()
        super.onCleared()
    }

    /**
     * Any transformationType other than exactly "deduction" is treated as an addition. For
     * example, 50 with "deduction" is sent as "-50", and 50 with any other type is sent as "50".
     */
    fun deductPoint(pointValue: BigDecimal = BigDecimal.ZERO, transformationType: String, cardID: String, cardNO: String, transRemark: String) {
        // A deduction is sent as a negative point amount
        val pointIncrementValue = if (transformationType == "deduction")
            // toPlainString avoids exponent notation, so a value of 1E+2 is sent as "-100" rather
            // than "-1E+2".
            pointValue.negate().toPlainString()
        else
            pointValue.toPlainString()
        // The request number is the current epoch time in milliseconds, written as decimal text.
        val requestNo = System.currentTimeMillis().toString()
        val params = MemberDeductPointParams(cardID, pointIncrementValue, requestNo, cardNO, transRemark)
        deductPointUseCase.execute(DeductPointObserver(), params)
    }

    /**
     * A null model, or a null cardID or cardNO, becomes an empty string, and the request is still
     * sent.
     */
    fun queryCardInvoiceValue(model: MemberCardLstModel?) {
        val cardID = model?.cardID ?: ""
        val cardNO = model?.cardNO ?: ""
        val params = MemberQueryCardInvoiceValueParams(cardID, cardNO)
        queryCardInvoiceUseCase.execute(QueryCardInvoiceValueObserver(), params)
    }

    /**
     * The model must be non-null here, and invoiceValue defaults to zero when omitted.
     */
    fun outInvoice(model: MemberCardLstModel, invoiceValue: BigDecimal = BigDecimal.ZERO) {
        val params = MemberOutInvoiceParams(model.cardID, model.cardNO, invoiceValue)
        outInvoiceUseCase.execute(OutInvoiceObserver(), params)
    }

    /**
     * Null model fields fall back to empty strings. The params take the new password before the
     * old one, which is the reverse of this method's parameter order.
     */
    fun changeCardPwd(model: MemberCardLstModel?, oldPwd: String = "", cardPwd: String = "") {
        val cardTypeID = model?.cardTypeID ?: ""
        val cardID = model?.cardID ?: ""
        val cardNO = model?.cardNO ?: ""
        val params = MemberChangeCardPwdParams(
            cardTypeID, cardID, cardNO, UpdateCardInfoType.CHANGE_PWD.value, cardPwd, oldPwd)
        changeCardPwdUseCase.execute(ChangeCardPwdObserver(), params)
    }

    /**
     * Uses the same use case and observer as changeCardPwd but sends RESET_PWD with no passwords,
     * so the params constructor's defaults fill those fields.
     */
    fun restCardPwd(model: MemberCardLstModel?) {
        val cardTypeID = model?.cardTypeID ?: ""
        val cardID = model?.cardID ?: ""
        val cardNO = model?.cardNO ?: ""
        val params = MemberChangeCardPwdParams(
            cardTypeID, cardID, cardNO, UpdateCardInfoType.RESET_PWD.value)
        changeCardPwdUseCase.execute(ChangeCardPwdObserver(), params)
    }

    /**
     * Kotlin picks this overload or the next one from the static type of params. Both overloads
     * report to MemberVerifyCodeObserver, so neither triggers a member refresh.
     */
    fun verifyCode(params: MemberVerifyCodeParams) {
        postVerifyUseCase.execute(MemberVerifyCodeObserver(), params)
    }

    fun verifyCode(params: MemberConsumeVerifyCodeParams) {
        verifyCodeUseCase.execute(MemberVerifyCodeObserver(), params)
    }

    fun cardOperation(params: MemberCardOperationParams) {
        cardOperationUseCase.execute(MemberCardOperationObserver(), params)
    }

    fun cardMoneyTransfer(params: MemberMoneyTransferParams) {
        moneyTransferUseCase.execute(MemberMoneyTransferObserver(), params)
    }

    /**
     * The refresh is signalled whatever Boolean the request returns, false included, and only
     * after the base onNext has run.
     */
    inner class DeductPointObserver : RequestObserver<Boolean>(this@MemberOperationViewModel) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            refreshMemberInfoEvent.value = true
        }
    }

    /**
     * Publishes the query result unchanged after the base handling has run.
     */
    inner class QueryCardInvoiceValueObserver : RequestObserver<MemberQueryCardInvoiceValueModel>(
        this@MemberOperationViewModel) {
        override fun onNext(data: MemberQueryCardInvoiceValueModel) {
            super.onNext(data)
            queryCardInvoiceValueValueEvent.value = data
        }

    }

    inner class OutInvoiceObserver : RequestObserver<Boolean>(this@MemberOperationViewModel) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            refreshMemberInfoEvent.value = true
        }

    }

    inner class ChangeCardPwdObserver : RequestObserver<Boolean>(this@MemberOperationViewModel) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            refreshMemberInfoEvent.value = true
        }
    }

    /**
     * Adds nothing to the base handling, so a verification result emits no event from this view
     * model.
     */
    inner class MemberVerifyCodeObserver : RequestObserver<MemberVerifyCodeModel>(this@MemberOperationViewModel) {
        override fun onNext(data: MemberVerifyCodeModel) {
            super.onNext(data)
        }
    }

    /**
     * The returned operation model is not exposed; only the refresh signal is emitted.
     */
    inner class MemberCardOperationObserver : RequestObserver<MemberCardOperationModel>(this@MemberOperationViewModel) {
        override fun onNext(data: MemberCardOperationModel) {
            super.onNext(data)
            refreshMemberInfoEvent.value = true
        }
    }

    /**
     * As with the other Boolean observers, a false result still triggers a refresh.
     */
    inner class MemberMoneyTransferObserver : RequestObserver<Boolean>(this@MemberOperationViewModel) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
            refreshMemberInfoEvent.value = true
        }
    }

}
