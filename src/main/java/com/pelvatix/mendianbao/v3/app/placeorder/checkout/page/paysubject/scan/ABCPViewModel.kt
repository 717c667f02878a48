/*
 * Drives an external device's screens for checkout: face verification, payment results, QR codes,
 * member login, toasts and page pops. Every public entry point first checks
 * ABCPProvider.isAbcpPos() and isOnLine(), and does nothing at all when either is false. When the
 * check passes, it builds a request with the matching use case's Param builder and executes it
 * with an inner observer. The observers publish outcomes into paired success and error LiveData
 * events for the view. Face verification and member login are chained: popPage must succeed first,
 * and only then is the real request sent from the pop callback.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.scan

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.content.Context

import com.pelvatix.mendianbao.v3.abcp.ABCPPopPageUseCase
import com.pelvatix.mendianbao.v3.abcp.ABCPProvider
import com.pelvatix.mendianbao.v3.abcp.ABCPShowToastUseCase
import com.pelvatix.mendianbao.v3.abcp.OperateType
import com.pelvatix.mendianbao.v3.abcp.TemplatePosPage
import com.pelvatix.mendianbao.v3.abcp.face.ABCPParam
import com.pelvatix.mendianbao.v3.abcp.face.ABCPResultUseCase
import com.pelvatix.mendianbao.v3.abcp.face.ABCPShowFaceVerifyUseCase
import com.pelvatix.mendianbao.v3.abcp.face.payresult.AbcpShowFaceVerifyModel
import com.pelvatix.mendianbao.v3.abcp.face.payresult.PayType
import com.pelvatix.mendianbao.v3.abcp.member.ABCPMemberUseCase
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.bill.isOnLine
import com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.abcp.setFacePayment
import com.pelvatix.mendianbao.v3.base.consts.enums.order.QrCodeType
import com.pelvatix.mendianbao.v3.base.util.getQrCodeType
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

import java.math.BigDecimal

import org.json.JSONException

import timber.log.Timber

/**
 *  农行设备 交易
 */
class ABCPViewModel constructor(
    application: Application,
    val service: CoreService
) : BaseRequestAndroidViewModel(application) {
    /**
     * Each use case is obtained from service.create through a lambda that constructs it from the
     * supplied argument; all five are built once with the ViewModel and reused by every call.
     */
    private val showFaceVerifyUseCase: ABCPShowFaceVerifyUseCase = service.create {
        ABCPShowFaceVerifyUseCase(it)
    }
    private val resultUseCase: ABCPResultUseCase = service.create {
        ABCPResultUseCase(it)
    }
    private val memberUseCase: ABCPMemberUseCase = service.create {
        ABCPMemberUseCase(it)
    }

    private val popUseCase: ABCPPopPageUseCase = service.create {
        ABCPPopPageUseCase(it)
    }

    private val showToastUseCase: ABCPShowToastUseCase = service.create {
        ABCPShowToastUseCase(it)
    }

    /**
     * Success events for the view to observe; LiveData keeps the last value, so a newly attached
     * observer receives it again.
     */
    val showFaceVerifyWithAmountSuccessEvent:MutableLiveData<AbcpShowFaceVerifyModel> = MutableLiveData()
    val showVerifyFaceSuccessEvent:MutableLiveData<AbcpShowFaceVerifyModel> = MutableLiveData()
    val memberLoginSuccessEvent:MutableLiveData<String> = MutableLiveData()
    val showQrCodeSuccessEvent:MutableLiveData<String> = MutableLiveData()

    /**
     * Error counterparts of the success events above; each is set from the matching observer's
     * onError.
     */
    val showFaceVerifyWithAmountErrorEvent:MutableLiveData<Throwable> = MutableLiveData()
    val showVerifyFaceErrorEvent:MutableLiveData<Throwable> = MutableLiveData()
    val memberLoginErrorEvent:MutableLiveData<Throwable> = MutableLiveData()
    val showQrCodeErrorEvent:MutableLiveData<Throwable> = MutableLiveData()

    /**
     *  交易开始
     *  弹出刷脸页面，展示带支付金额的刷脸界面
     */
    fun showFaceVerifyWithAmount(amount: BigDecimal, transactionId: String = "") {
        // When either check fails, the call is a silent no-op, so observers waiting on these
        // events receive nothing.
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            // Set before the page is popped; abcpMember sets false on the same path, so the two
            // flows leave opposite values behind.
            setFacePayment(true)
            // The use case runs only inside the pop callback: if the pop fails, PopPageObserver
            // shows a toast but skips the callback, so neither event of this pair fires.
            popPage(TemplatePosPage.faceVerify) {
                Timber.i("===>测试 showFaceVerifyWithAmount")
                val data =
                    ABCPShowFaceVerifyUseCase.Param().showFaceVerifyWithAmount(amount, transactionId)
                showFaceVerifyUseCase.execute(ShowFaceVerifyWithAmountObserver(), ABCPParam(data, OperateType.verify))
            }
        }
    }

    /**
     *  交易开始，不带交易金额
     *  弹出刷脸页面，展示刷脸界面
     */
    fun showVerifyFace(transactionId: String) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            // Unlike showFaceVerifyWithAmount, this does not call setFacePayment, so whatever
            // value the last call left stays in effect.
            popPage(TemplatePosPage.faceVerify) {
                Timber.i("===>测试 showVerifyFace")
                val data =
                    ABCPShowFaceVerifyUseCase.Param().showVerifyFace(transactionId)
                showFaceVerifyUseCase.execute(ShowVerifyFaceObserver(), ABCPParam(data, OperateType.verify))
            }
        }
    }

    /**
     *  根据传入的交易号，更新刷脸界面的金额
     */
    @Throws(JSONException::class)
    fun updateFacePayAmount(amount: BigDecimal, transactionId: String) {
        // No page is popped here, and the request uses OperateType.update instead of verify; a
        // success is ignored and only a failure shows a toast.
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            Timber.i("===>测试 updateFacePayAmount")
            val data =
                ABCPShowFaceVerifyUseCase.Param().updateFacePayAmount(amount, transactionId)
            showFaceVerifyUseCase.execute(
                UpdateFacePayAmountObserver(),
                ABCPParam(data, OperateType.update)
            )
        }
    }

    private fun showPayResult(tradeNo: String?) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            // A null tradeNo is sent as an empty string via orEmpty.
            val data = ABCPResultUseCase.Param()
                .showPayResult(tradeNo.orEmpty())
            resultUseCase.execute(ShowPayResultObserver(TemplatePosPage.payResult), ABCPParam(data, OperateType.show, TemplatePosPage.payResult))
        }
    }

    /**
     *  展示支付结果并上报交易结果
     */
    fun uploadTradeResult(orderModel: OrderModel, payType: String = PayType.Other.name, barCode: String = "", ftoken: String = "") {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            val paymentID = orderModel.lastPaymentID
            val outTradeNo = orderModel.saasOrderKey

            // Every pay type except face first shows the result screen, keyed by lastPaymentID.
            if (payType != PayType.face.name) {
                showPayResult(paymentID)
            }

            // Other stops after displaying the result, so nothing is uploaded for it.
            if(PayType.Other.name == payType) return

            // For bar_code, only codes that getQrCodeType classifies as ALIPAY go on to be
            // uploaded. For example, a bar code of any other type shows the result and then
            // returns here.
            if(PayType.bar_code.name == payType) {
                val qrCodeType = getQrCodeType(barCode)
                if(QrCodeType.ALIPAY != qrCodeType) {
                    return
                }
            }

            // The upload sends saasOrderKey as the out trade number, paidAmount as the amount, and
            // the same paymentID that was used for display. A face payment reaches this step
            // without showPayResult ever being called.
            val data  =
                ABCPResultUseCase.Param().uploadTradeResult(
                    outTradeNo,
                    orderModel.paidAmount,
                    payType,
                    barCode,
                    ftoken,
                    paymentID
                )
            // The upload reuses ShowPayResultObserver with OperateType.show on the payResult page,
            // so a success is silent and a failure only shows a toast.
            resultUseCase.execute(ShowPayResultObserver(TemplatePosPage.payResult), ABCPParam(data, OperateType.show, TemplatePosPage.payResult))
        }
    }

    /**
     *  展示支付失败的支付结果
     */
    @Throws(JSONException::class)
    fun showFailPayResult(subCode: String, subMsg: String) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            val data = ABCPResultUseCase.Param().showFailPayResult(subCode, subMsg)
            resultUseCase.execute(ShowPayResultObserver(TemplatePosPage.payResult), ABCPParam(data, OperateType.show, TemplatePosPage.payResult))
        }
    }

    fun showQrCode(context: Context, qrCode: String, qrCodeType: QrCodeType, amount: String) {
        if(ABCPProvider.isAbcpPos() && isOnLine()) {
            // Context is passed through to the param builder; the request targets the qrcode page
            // rather than payResult.
            val data = ABCPResultUseCase.Param().showQrCode(context, qrCode, qrCodeType, amount)

            resultUseCase.execute(ShowQrCodeObserver(), ABCPParam(data, OperateType.show, TemplatePosPage.qrcode))
        }
    }
    /**
     *  农行 会员登录
     */
    fun abcpMember() {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            setFacePayment(false)
            // Both events are cleared before each login starts, so a value left from an earlier
            // login is not redelivered; observers must therefore handle null.
            memberLoginErrorEvent.value = null
            memberLoginSuccessEvent.value = null
            popPage(TemplatePosPage.faceVerify) {
                val data = ABCPMemberUseCase.Param()
                    .param()
                // The member request is passed as built, without the ABCPParam wrapper that the
                // other use cases take.
                memberUseCase.execute(MemberLoginObserver(), data)
            }
        }
    }

    /**
     * popSuccess is optional; without it, a pop only shows the page. The guard repeats the
     * caller's check, so chained calls evaluate it twice.
     */
    fun popPage(page: TemplatePosPage, popSuccess: (() -> Unit)? = null) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            popUseCase.execute(
                PopPageObserver(page, popSuccess),
                page
            )
        }
    }

    fun showToast(message: String?, duration: Int) {
        if (ABCPProvider.isAbcpPos() && isOnLine()) {
            // message may be null and is passed through unchanged; duration is whatever the caller
            // supplies, for example 3000 from the amount flow's error handler.
            val data = ABCPShowToastUseCase.Param().showToast(message, duration)
            showToastUseCase.execute(AbcpObserver(), data)
        }
    }

    /**
     * The observers are inner classes so they can write this ViewModel's LiveData. Each passes the
     * ViewModel to RequestObserver and calls super before its own handling.
     */
    private inner class ShowFaceVerifyWithAmountObserver : RequestObserver<AbcpShowFaceVerifyModel>(this) {
        override fun onNext(data: AbcpShowFaceVerifyModel) {
            super.onNext(data)
            showFaceVerifyWithAmountSuccessEvent.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // A failure is shown both on the device, via showToast, and locally via ToastUtil; a
            // null message becomes an empty string for the device toast.
            showToast(throwable.message ?: "", 3000)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
            showFaceVerifyWithAmountErrorEvent.value = throwable
        }
    }

    private inner class ShowVerifyFaceObserver : RequestObserver<AbcpShowFaceVerifyModel>(this) {
        override fun onNext(data: AbcpShowFaceVerifyModel) {
            super.onNext(data)
            showVerifyFaceSuccessEvent.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
            showVerifyFaceErrorEvent.value = throwable
        }
    }

    /**
     * A success needs no event here, so onNext only defers to the base class.
     */
    private inner class UpdateFacePayAmountObserver(val page: TemplatePosPage? = null) : RequestObserver<AbcpShowFaceVerifyModel>(this) {
        override fun onNext(data: AbcpShowFaceVerifyModel) {
            super.onNext(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
        }
    }

    private inner class MemberLoginObserver : RequestObserver<String>(this) {
        override fun onNext(data: String) {
            super.onNext(data)
            memberLoginSuccessEvent.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Unlike the face observers, a login failure shows no toast and only sets the error
            // event.
            memberLoginErrorEvent.value = throwable
        }
    }

    /**
     * Shared by the result display, upload and failure display paths; only a failure is reported,
     * as a local toast.
     */
    private inner class ShowPayResultObserver(val page: TemplatePosPage? = null) : RequestObserver<String>(this) {
        override fun onNext(data: String) {
            super.onNext(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
        }
    }

    /**
     *  展示付款码
     */
    private inner class ShowQrCodeObserver() : RequestObserver<String>(this) {
        override fun onNext(data: String) {
            super.onNext(data)
            // The string delivered by the use case is forwarded unchanged to the view.
            showQrCodeSuccessEvent.value = data
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)

            showQrCodeErrorEvent.value = throwable
        }
    }

    //消息提示
    private inner class AbcpObserver(val page: TemplatePosPage? = null, val popSuccess: (() -> Unit)? = null) : RequestObserver<Any>(this) {
        /**
         * The Any payload is cast to Boolean and handed to the overload; a payload that is not a
         * Boolean makes the cast throw ClassCastException.
         */
        override fun onNext(data: Any) {
            onNext(data as Boolean)
        }
        fun onNext(data: Boolean) {
            super.onNext(data)
            popSuccess?.invoke()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Unlike PopPageObserver, this invokes popSuccess on failure too, so a chained action
            // runs whether or not the toast succeeded.
            popSuccess?.invoke()
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
        }
    }

    //弹窗页面
    private inner class PopPageObserver(val page: TemplatePosPage? = null, val popSuccess: (() -> Unit)? = null) : RequestObserver<Any>(this) {
        override fun onNext(data: Any) {
            // Same cast and delegation as AbcpObserver; the Boolean's value is not inspected, so
            // any delivered result triggers popSuccess.
            onNext(data as Boolean)
        }
        fun onNext(data: Boolean) {
            super.onNext(data)
            popSuccess?.invoke()
        }

        /**
         * popSuccess is not invoked on failure, which is what stops the chained face verification
         * or member login request from being sent.
         */
        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            ToastUtil.showNegativeIconToast(App.context, throwable.message)
        }
    }
}
