/*
 * Drives a second-screen payment device for the cashier UI, gating each action on the enabled flag
 * in Config and, for most actions, on the device's connection state from App.walkPosManager.
 * Simple screen and voice commands go straight to App.walkPosManager, while paying, showing order
 * details, ending a payment and rotating run through use cases built from CoreService. The result
 * of a scan payment comes back through WalkPosObserver and is published on payForScanEvent for the
 * UI to observe. Enabling binds the device service and disabling ends any payment and unbinds it.
 * onCleared releases all four use cases.
 */
package com.pelvatix.mendianbao.v3.app.more.pos

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.text.TextUtils

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.pos.case_.WalkPosAddDisplayDetailsUseCase
import com.pelvatix.mendianbao.v3.app.more.pos.case_.WalkPosPayForScanQrCodeUseCase
import com.pelvatix.mendianbao.v3.app.more.pos.case_.WalkPosPaymentEndUseCase
import com.pelvatix.mendianbao.v3.app.more.pos.case_.WalkPosRotationUseCase
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.walk.pos.WalkPosPayResultModel

import timber.log.Timber

/**
 * 行云交互实现类
 * 1. 付款，2. 取消支付，3. 支付成功
 */

class WalkPosViewModel(application: Application, val service: CoreService) : BaseRequestAndroidViewModel(application) {

    /**
     * Each use case is created once per view model and disposed in onCleared, so no request
     * outlives the view model.
     */
    private val walkPosUseCase: WalkPosPayForScanQrCodeUseCase = service.create(::WalkPosPayForScanQrCodeUseCase)
    private val addDisplayDetailsUseCase: WalkPosAddDisplayDetailsUseCase = service.create(::WalkPosAddDisplayDetailsUseCase)
    private val paymentEndUseCase: WalkPosPaymentEndUseCase = service.create(::WalkPosPaymentEndUseCase)
    private val rotationUseCase: WalkPosRotationUseCase = service.create(::WalkPosRotationUseCase)

    /**
     * Receives the url from a scan payment result, and only when that url is non-empty.
     */
    var payForScanEvent = MutableLiveData<String>()

    /**
     * A view model created while the device is already enabled binds at once, without waiting for
     * setWalkPosEnabled.
     */
    init {
        if (isWalkPosEnabled()) {
            bindWalkPosService()
        }
    }

    // 是否启用行云设备.
    fun isWalkPosEnabled(): Boolean {
        return Config.walkPosEnabled == WalkPosEnabledStatus.ENABLED
    }

    /**
     * When disabling, the end-of-payment request is sent before unbinding, so it goes out while
     * the service is still bound; walkPosPayEnd checks only the connection, so clearing the flag
     * first does not stop it.
     */
    fun setWalkPosEnabled(value: Boolean) {
        if (value) {
            // 启用行云功能.
            Config.walkPosEnabled = WalkPosEnabledStatus.ENABLED
            bindWalkPosService()
        } else {
            // 🚫 - 解绑行云设备.
            Config.walkPosEnabled = WalkPosEnabledStatus.DISABLED
            walkPosPayEnd()
            unBindWalkPosService()
        }
    }

    // 是否横屏.
    fun isWalkRotation(): Boolean {
        return Config.walkPosRotationEnabled == WalkPosEnabledStatus.ROTATION
    }

    /**
     * The orientation is saved even when the device is disabled, but walkPosRotation then sends
     * nothing to the device.
     */
    fun setWalkRotation(value: Boolean) {
        if (value) {
            // 横屏.
            Config.walkPosRotationEnabled = WalkPosEnabledStatus.ROTATION
            walkPosRotation(true)
        } else {
            // 竖屏.
            Config.walkPosRotationEnabled = WalkPosEnabledStatus.DISROTATION
            walkPosRotation(false)
        }
    }

    /**
     * 绑定行云Service
     */
    private fun bindWalkPosService() {
        // The manager is created lazily on the first bind and then reused by every later call.
        if (App.walkPosManager == null) {
            App.initWalkPosManager(getAppContext())
        }
        App.walkPosManager?.bindService()
    }

    /**
     * 解绑行云Server
     */
    private fun unBindWalkPosService() {
        App.walkPosManager?.unBindService()
    }

    /**
     * 将订单信息发送到行云二屏.
     */
    fun addDisplayDetails(model: OrderModel) {
        // A missing manager counts as not connected, so no details are sent before the service is
        // bound.
        val isConnect = App.walkPosManager?.isWalkPosConnected ?: false
        Timber.i("WalkPosManager usbState = ${App.walkPosManager?.getUsbState()} isConnect = $isConnect")
        if (!isWalkPosEnabled() || !isConnect) return
        addDisplayDetailsUseCase.execute(DefaultObserver(), model)
    }

    /**
     *  显示总金额.
     */
    fun displayTotal(model: OrderModel) {
        if (!isWalkPosEnabled()) return

        // A whole count is shown without decimals: 3.0 is shown as "3", while 2.5 stays "2.5".
        val totalCount: String = if ((model.totalNeedSubmittedFoodCount.toDouble() % 1) == 0.0) {
            model.totalNeedSubmittedFoodCount.toInt().toString()
        } else {
            model.totalNeedSubmittedFoodCount.toString()
        }

        App.walkPosManager?.displayTotal(totalCount, model.totalUnpaidAmount.toPlainString())
    }

    /**
     *  在行云二屏展示付款二维码.
     */
    fun payForShowQrcode(title: String =
                                 getAppContext().getString(R.string.c_place_order_pay_walk_pos_unpaid),
                         amount: String, url: String) {
        val isConnected = App.walkPosManager?.isWalkPosConnected ?: false

        // If the device is disabled or disconnected, the call returns silently with no QR code and
        // no voice prompt.
        if (!isWalkPosEnabled() || !isConnected) {
            return
        }
        App.walkPosManager?.payForShowQrcode(title, amount, url)
        voiceMsg(getAppContext().resources.getString(R.string.caption_walk_pos_please_scan))

    }

    /**
     * 行云支付入口方法
     * @param title     支付的标题
     * @param amount    金额
     */
    fun payForScanQrCodeEvent(title: String = getAppContext().getString(R.string.c_place_order_pay_list_unpaid),
                              amount: String, timeOut: Int = 50, isVoiceNotice: Boolean = true) {
        val isConnected = App.walkPosManager?.isWalkPosConnected ?: false

        if (!isWalkPosEnabled() || !isConnected) {
            return
        }

        // The result arrives in WalkPosObserver and does not come back from this call.
        walkPosUseCase.execute(WalkPosObserver(), WalkPosPayForScanQrCodeUseCase.Params(title, amount, timeOut))

        // The voice prompt plays right after the request starts, without waiting for any result.
        if (isVoiceNotice) voiceMsg(getAppContext().resources.getString(R.string.caption_walk_pos_please_show_qrcode))
    }

    /**
     * 改变行云状态，提供UI层调用
     */
    fun paySuccessEvent(message: String = getAppContext().getString(R.string.caption_walk_pos_payment_status_default),
                        amount: String? = null) {
        // Only the enabled flag is checked here, because walkPosPayEnd checks the connection
        // itself.
        if (!isWalkPosEnabled()) return

        voiceMsg(message, amount)

        walkPosPayEnd()
    }

    /**
     * 按扫码支付科目播报支付结果
     */
    fun walkPosScanSuccess(order: OrderModel) {
        val isConnected = App.walkPosManager?.isWalkPosConnected ?: false

        if (!isWalkPosEnabled() || !isConnected) {
            return
        }
        // Only the first scan payment entry decides the announcement. For example, a WeChat key
        // gives the WeChat message with paidAmount, an unknown key gives the default message, and
        // no scan entry gives the default message with a null amount.
        val payLst = order.payLst.filter { pa ->
            pa.paySubjectGroupName == PaySubject.GroupName.SCAN_CARD_PAY
        }
        var params = WalkPosPaymentStatus.SCAN_CARD_PAY_PELVATIX_DEFAULT.getName(App.context)
        var amount: String? = null
        if (payLst.isNotEmpty()) {
            val key = payLst[0].paySubjectKey
            when (key) {
                // The Pelvatix and direct keys of the same wallet share one announcement.
                PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT, PaySubject.SubjectKey.SCAN_CARD_PAY_WECHAT -> {
                    params = WalkPosPaymentStatus.SCAN_CARD_PAY_PELVATIX_WECHAT.getName(App.context)
                    amount = order.paidAmount.toPlainString()
                }
                PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY, PaySubject.SubjectKey.SCAN_CARD_PAY_ALIPAY -> {
                    params = WalkPosPaymentStatus.SCAN_CARD_PAY_PELVATIX_ALIPAY.getName(App.context)
                    amount = order.paidAmount.toPlainString()
                }
                PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY, PaySubject.SubjectKey.SCAN_CARD_PAY_UNIONPAY -> {
                    params = WalkPosPaymentStatus.SCAN_CARD_PAY_PELVATIX_UNIONPAY.getName(App.context)
                    amount = order.paidAmount.toPlainString()
                }
                else -> params = WalkPosPaymentStatus.SCAN_CARD_PAY_PELVATIX_DEFAULT.getName(App.context)
            }
        }
        paySuccessEvent(params, amount)
    }

    /**
     * 强制终止
     */
    fun abortPayment() {
        if (!isWalkPosEnabled()) return

        App.walkPosManager?.abortPayment()
    }

    /**
     * The running payment is stopped first, and then the order details are shown again; each step
     * runs its own enabled and connection checks.
     */
    fun walkPosBackEvent(orderModel: OrderModel) {
        this.abortPayment()
        addDisplayDetails(orderModel)
    }

    /**
     * 获取二屏设备的版本号
     */
    fun getWalkPosVersion(): String? {
        // Returns an empty string when the device is disabled, and null when there is no manager.
        return if (!isWalkPosEnabled()) "" else App.walkPosManager?.getVersion()

    }

    /**
     * 业务逻辑层结束扫码行为.
     */
    fun walkPosPayEnd() {
        // The enabled flag is not checked here, which is what lets setWalkPosEnabled(false) still
        // end a payment.
        val isConnect = App.walkPosManager?.isWalkPosConnected ?: false
        if (!isConnect) return
        paymentEndUseCase.execute(DefaultObserver(), true)
    }

    /**
     * 横竖屏切换
     * @param rotation  是否横屏
     */
    private fun walkPosRotation(rotation: Boolean) {
        if (!isWalkPosEnabled()) return

        rotationUseCase.execute(DefaultObserver(), rotation)
    }


    // 语音播报
    private fun voiceMsg(message: String, amount: String? = null) {
        App.walkPosManager?.voiceMsg(message, amount)
    }

    // 设置 行云屏幕状态机状态
    fun setClearState(isClear: Boolean) {
        // The flag is written without checking the enabled or connected state, and nothing happens
        // while the manager is null.
        App.walkPosManager?.isClearScreen = (isClear)
    }

    /**
     * Disposing here stops use case requests from sending results to a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        walkPosUseCase.dispose()
        addDisplayDetailsUseCase.dispose()
        paymentEndUseCase.dispose()
        rotationUseCase.dispose()
    }

    /**
     * 扫码支付
     */
    private inner class WalkPosObserver : DefaultObserver<WalkPosPayResultModel>() {
        /**
         * An empty url is ignored, so payForScanEvent keeps its previous value.
         */
        override fun onNext(data: WalkPosPayResultModel) {
            super.onNext(data)
            if (!TextUtils.isEmpty(data.url)) {
                payForScanEvent.value = data.url
            }
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // Failures whose message is null show no toast.
            throwable.message?.let { ToastUtil.showNegativeIconToast(getAppContext(), it) }
        }

    }
}
