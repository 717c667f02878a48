/*
 * Polls a weighing scale on a main-thread Handler loop, smooths the readings and publishes them,
 * with the current peel and zero offsets, as ScaleSnapShot LiveData for the home screen.
 * scheduleScale(true) posts a delayed message; AutoScaleHandler calls readScaleValue; ReadObserver
 * turns each result into onScaleChanged and posts the next message, so one chain of reads runs
 * while polling stays on. Peel and zero live in peelInGram and zeroInGram; under the FIX peel
 * style the peel is persisted through SpUtil and reloaded. The isScheduled and isCleared flags are
 * shared by every step, so late callbacks after onCleared or scheduleScale(false) cannot restart
 * polling. reportOraytMsg separately sends device and shop details through OrayReportMsgUseCase.
 */
package com.pelvatix.mendianbao.v3.app.home

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.google.gson.Gson
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.viewmodel.BaseRequestAndroidViewModel
import com.pelvatix.mendianbao.v3.app.base.viewmodel.RequestObserver
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.scale.ScaleManager
import com.pelvatix.mendianbao.v3.app.util.SpUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.api.oray.OrayReportMsgUseCase
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ControlMsg
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgContent
import com.pelvatix.mendianbao.v3.data.shopapi.entity.oray.ReportMsgParams
import com.pelvatix.mendianbao.v3.scale.PeelStyle
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.ScaleReading
import com.pelvatix.mendianbao.v3.scale.ScaleSnapShot
import com.pelvatix.mendianbao.v3.scale.ScaleStatus
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.exception.ValueErrorException

import java.lang.ref.WeakReference
import java.math.BigDecimal

class HomeViewModel(application: Application, val service: CoreService)
    : BaseRequestAndroidViewModel(application) {

    /**
     * Latest reading with peel and zero attached; it holds ScaleSnapShot.forNull() whenever
     * polling is off or the scale is disabled.
     */
    private val scaleSnapShot = MutableLiveData<ScaleSnapShot>()

    fun getScaleSnapShot(): MutableLiveData<ScaleSnapShot> {
        return scaleSnapShot
    }

    /**
     * After init this stays null under FIX style when no positive peel is stored, which is why
     * isExcludePeelValue falls back to false.
     */
    val isExcludePeel = MutableLiveData<Boolean>()
        get()=field

    fun isExcludePeelValue(): Boolean = isExcludePeel.value ?: false

    private val orayReportMsgUseCase: OrayReportMsgUseCase
    private val scaleManager: ScaleManager
    private val scaleHandler: Handler
    private var isScheduled: Boolean = false
    private var isCleared: Boolean = false
    private var lastScaleValue: BigDecimal = BigDecimal.ZERO
    private var peelInGram: BigDecimal = BigDecimal.ZERO
    private var zeroInGram: BigDecimal = BigDecimal.ZERO
    /**
     * Counts consecutive identical readings; any first reading leaves it at 0. For example,
     * readings 5, 5, 5 give 0, 1, 2, and only the third is published as fine.
     */
    private var readingKeepTimes: Int = -1

    /**
     * An empty stored string, or one BigDecimal cannot parse, yields zero instead of throwing.
     */
    private fun getFixPeelInGram(): BigDecimal {
        val value = SpUtil.getString(KEY_EXTRA_SCALE_PEEL_VALUE, "0")
        try {
            if (TextUtils.isEmpty(value)){
                return BigDecimal.ZERO
            }else{
                return BigDecimal(value)
            }
        }catch (e:Exception){
            return BigDecimal.ZERO
        }
    }

    /**
     * The plain-string form is what getFixPeelInGram parses back.
     */
    private fun setFixPeelInGram(gram: BigDecimal) {
        SpUtil.putString(KEY_EXTRA_SCALE_PEEL_VALUE, gram.toPlainString())
    }

    /**
     * Under FIX style this only ever sets the flag to true, leaving it untouched when no positive
     * peel is stored. swithcPeelStyle always writes the flag.
     */
    fun initPeelStyle(){
        if (Config.peelStyle == PeelStyle.FIX){
            peelInGram = getFixPeelInGram()
            if (peelInGram>BigDecimal.ZERO){
                isExcludePeel.value = true
            }
        }else{
            peelInGram = BigDecimal.ZERO
            isExcludePeel.value = false
        }
    }

    fun swithcPeelStyle(){
        if (Config.peelStyle == PeelStyle.FIX){
            peelInGram = getFixPeelInGram()
            isExcludePeel.value = peelInGram>BigDecimal.ZERO
        }else{
            peelInGram = BigDecimal.ZERO
            isExcludePeel.value = false
        }
    }

    /**
     * The handler must exist before initPeelStyle or any later postScaleMessage call uses it.
     */
    init {
        orayReportMsgUseCase = service.create { OrayReportMsgUseCase(it) }
        scaleManager = ScaleManager.getInstance()
        scaleHandler = AutoScaleHandler(this)
        initPeelStyle()

    }

    /**
     * isCleared is set before removing messages, so a read already in flight cannot post a new one
     * afterwards.
     */
    override fun onCleared() {
        orayReportMsgUseCase.dispose()
        isCleared = true
        removeScaleMessage()
        super.onCleared()
    }

    /**
     * Device and shop fields go into a ReportMsgContent, which is serialized to JSON with Gson and
     * sent with the current time in milliseconds as a string.
     */
    fun reportOraytMsg() {
        val Content = ReportMsgContent(service.config.deviceId,
                service.basicData.shopInfo.groupID,
                service.basicData.shopInfo.groupName?:"",
                service.basicData.shopInfo.shopID,
                service.basicData.shopInfo.shopName,
                "",
                service.config.deviceName,
                "0",
                "",
                "3.2.36",
                ControlMsg(),
                "1",
                systemVersion = "Android")
        val ContentJsonString = Gson().toJson(Content)
        val params = ReportMsgParams("1", "1", ContentJsonString, System.currentTimeMillis().toString())
        orayReportMsgUseCase.execute(ReportOraytMsgObserver(), params)
    }

    /**
     * Removing before posting keeps at most one pending read message, so a reconnect cannot start
     * a second polling chain.
     */
    fun updateOnReconnect() {
        if (isScheduled && scaleManager.isEnabled) {
            removeScaleMessage()
            postScaleMessage()
        }
    }

    /**
     * Turning polling off, or asking for it while the scale is disabled, clears the displayed
     * reading to a null snapshot.
     */
    fun scheduleScale(on: Boolean) {
        isScheduled = on
        if (on && scaleManager.isEnabled) {
            removeScaleMessage()
            postScaleMessage()
        } else {
            removeScaleMessage()
            scaleSnapShot.value = ScaleSnapShot.forNull()
        }
    }

    /**
     * The peel is the current value minus zero, so a reading of 520 with zero 20 stores 500. The
     * value is persisted, so it survives restarts under FIX style.
     */
    fun setFixPeelWeight(){
        val snapShot = scaleSnapShot.value
        if (snapShot == null || snapShot.status == ScaleStatus.NULL || snapShot.status == ScaleStatus.ERROR){
           ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_not_in_action.not())
           return
        }
        if (snapShot.value.subtract(zeroInGram)<=BigDecimal.ZERO){
            ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_fix_peel_below_zero.not())
            return
        }
        peelInGram = snapShot.value.subtract(zeroInGram)
        setFixPeelInGram(peelInGram)
        isExcludePeel.value = true
        updateScaleShot()
    }

    /**
     * For the two scale kinds checked first, zeroing is done on the device and zeroInGram is left
     * alone. Otherwise the current raw value becomes the zero, which is refused while a peel is
     * applied.
     */
    fun readZeroGram() {
        if (scaleManager.isAclasScale) {
            scaleManager.setZero()
            return
        }
        if (scaleManager.isHicsScale) {
            scaleManager.setZero()
            return
        }

        val snapShot = scaleSnapShot.value
        if (snapShot == null || snapShot.status == ScaleStatus.NULL || snapShot.status == ScaleStatus.ERROR){
            ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_not_in_action.not())
            return
        }

        if (peelInGram>BigDecimal.ZERO){
            ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_clear_before_zero.not())
            return
        }
        zeroInGram = snapShot.value
        updateScaleShot()
    }

    /**
     * Under FIX style the stored peel is applied. Otherwise the current value minus zero becomes
     * the peel and must be positive, like the check in setFixPeelWeight.
     */
    fun readPeelGram() {
        val snapShot = scaleSnapShot.value
        if (snapShot == null || snapShot.status == ScaleStatus.NULL || snapShot.status == ScaleStatus.ERROR){
            ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_not_in_action.not())
            return
        }

        if (Config.peelStyle == PeelStyle.FIX) {
            if (getFixPeelInGram() <=BigDecimal.ZERO ){
                ToastUtil.showNegativeIconToast(App.getContext(),R.string.m_place_order_detail_scale_set_fix_peel_first.not())
                return
            }
            peelInGram = getFixPeelInGram()
            isExcludePeel.value = true
            updateScaleShot()
        }else{
            if (snapShot.value.subtract(zeroInGram)<=BigDecimal.ZERO){
                ToastUtil.showNegativeIconToast(App.getContext(), R.string.m_place_order_detail_scale_peel_below_zero.not())
                return
            }
            peelInGram = snapShot.value.subtract(zeroInGram)
            isExcludePeel.value = true
            updateScaleShot()
        }
    }

    /**
     * Only the in-memory and device peel are cleared; the persisted fixed peel stays and is
     * reloaded by readPeelGram or swithcPeelStyle.
     */
    fun clearPeelGram() {
        peelInGram = BigDecimal.ZERO
        isExcludePeel.value = false
        scaleManager.clearPeel()
        updateScaleShot()
    }

    /**
     * Re-emits the last snapshot with the new offsets, so the screen updates without waiting for
     * the next reading. It does nothing before the first snapshot.
     */
    private fun updateScaleShot() {
        val snapShot = scaleSnapShot.value
        if (snapShot != null) {
            scaleSnapShot.value = snapShot.copy(peel = peelInGram, zero = zeroInGram)
        }
    }

    /**
     * When the scale is disabled, no message is posted and the chain stops until updateOnReconnect
     * or scheduleScale posts again.
     */
    private fun postScaleMessage(interval: Long = 200L) {
        // Read callbacks can still arrive after onCleared or after scheduling is turned off. This
        // check stops them from starting a new polling chain.
        if (isCleared || !isScheduled) {
            return
        }
        val enable = scaleManager.isEnabled
        if (enable) {
            scaleHandler.sendEmptyMessageDelayed(HANDLER_MSG_SCALE, interval)
        } else {
            scaleSnapShot.value = ScaleSnapShot.forNull()
        }
    }

    private fun removeScaleMessage() {
        scaleHandler.removeMessages(HANDLER_MSG_SCALE)
    }

    /**
     * The read is asynchronous; ReadObserver continues the chain from its callbacks.
     */
    private fun readScaleValue() {
        scaleManager.getReading(ReadObserver())
    }

    /**
     * On error, lastScaleValue and readingKeepTimes are left as they were, so the count of equal
     * readings carries on past an error snapshot.
     */
    private fun onScaleChanged(value: BigDecimal, unit: ScaleUnit, throwable: Throwable? = null) {
        if (isScheduled && !isCleared) {
            if (throwable == null) {
                if (value == lastScaleValue) {
                    readingKeepTimes++
                } else {
                    readingKeepTimes = 0
                }
                lastScaleValue = value
                if (readingKeepTimes >= 2) {
                    scaleSnapShot.value = ScaleSnapShot.forFine(value, peelInGram, zeroInGram, unit)
                } else {
                    scaleSnapShot.value = ScaleSnapShot.forChecking(value, peelInGram, zeroInGram, unit)
                }
            } else {
                scaleSnapShot.value = ScaleSnapShot.forError(throwable)
            }
        }
    }

    /**
     * Both callbacks just defer to RequestObserver; the result is not used here.
     */
    inner class ReportOraytMsgObserver : RequestObserver<Boolean>(this@HomeViewModel) {
        override fun onNext(data: Boolean) {
            super.onNext(data)
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
        }
    }

    /**
     * The weak reference lets a pending delayed message fire after the ViewModel is gone without
     * keeping it alive. The no-argument Handler binds to the looper of the thread that constructs
     * it.
     */
    private class AutoScaleHandler(viewModel: HomeViewModel) : Handler() {

        private val ref: WeakReference<HomeViewModel> = WeakReference(viewModel)

        override fun handleMessage(msg: Message) {
            val viewModel = ref.get()
            viewModel?.readScaleValue()
        }
    }

    /**
     * onNext, read the value, show it and schedule the next reading.
     * onError, show the error; reconnect the scale device unless the value itself was wrong.
     */
    private inner class ReadObserver : ReadScaleObserver() {

        override fun onNext(reading: ScaleReading) {
            super.onNext(reading)
            onScaleChanged(reading.value, scaleManager.scaleUnit)
            postScaleMessage()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            // The zero value and unit only fill the signature; onScaleChanged uses the throwable
            // and publishes an error snapshot.
            onScaleChanged(BigDecimal.ZERO, ScaleUnit.G, throwable)
            if (throwable is ValueErrorException) {
                postScaleMessage()
            } else {
                // Any other failure is treated as a lost connection: reconnect, then wait 6000 ms
                // before the next read instead of 200 ms.
                scaleManager.tryConnect()
                postScaleMessage(6000L)
            }
        }
    }

    companion object {
        /**
         * The message what code used both to post and to remove polling messages.
         */
        private const val HANDLER_MSG_SCALE = 0X01

        /**
         * The SpUtil key for the persisted fixed peel, stored as a plain decimal string in grams.
         */
        private const val KEY_EXTRA_SCALE_PEEL_VALUE = "com.pelvatix.mendianbao.v3.config.scale_peel_value"
    }
}
