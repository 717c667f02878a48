/*
 * Requests a single weight from an already connected scale service and emits it as one
 * ScaleReading in grams. Before asking, it checks both the shared manager in GlobalDefines.sm and
 * the service passed in Params, and emits ScaleNotInitializedException if either is missing. The
 * weight arrives asynchronously in onWeightBack, which converts the net and tare values from
 * kilograms, adds them, emits the sum and completes. The companion fields keep the latest raw
 * values process-wide.
 */
package com.pelvatix.mendianbao.v3.scale.ht

import com.histonepos.npsdk.scale.IScaleEventListener
import com.histonepos.npsdk.scale.IScaleService
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.pos.vendor.ht.GlobalDefines
import com.pelvatix.mendianbao.v3.scale.ScaleReading
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.exception.ScaleNotInitializedException

import io.reactivex.Observable

import java.math.BigDecimal

class GetHT616ReadingUseCase : UseCase<ScaleReading, GetHT616ReadingUseCase.Params> {
    companion object {
        private const val LOG_TAG = "GetHT616ReadingUseCase"
        /**
         * Static and overwritten by every onWeightBack, from the listener's thread; they hold the
         * latest raw kilogram values, not the converted grams.
         */
        var net: Double = 0.00
        var peel: Double = 0.00
    }

    constructor(threadExecutor: ThreadExecutor) : this(threadExecutor, UiThread)

    constructor(threadExecutor: ThreadExecutor, postExecutionThread: ExecutionThread)
            : super(threadExecutor, postExecutionThread)

    override fun buildUseCaseObservable(params: Params): Observable<ScaleReading> {
        return Observable.create<ScaleReading> { e ->
            if (GlobalDefines.sm == null) {
                Logger.id("===>HT616Pos GetHT616ReadingUseCase IServiceManager = null")
                e.onError(ScaleNotInitializedException())
                return@create
            }
            if (params.service == null) {
                Logger.id("===>HT616Pos GetHT616ReadingUseCase IScaleService = null")
                e.onError(ScaleNotInitializedException())
                return@create
            }

            val it = params.service
            // Only onWeightBack emits; weightChange and dataMessage are ignored, so if
            // onWeightBack never arrives the observable never terminates.
            it!!.getWeight(object : IScaleEventListener.Stub() {
                override fun weightChange(status: String?, weightType: String?, zeroPoint: String?, weightVaule: String?, unit: String?) {
                }

                override fun dataMessage(strData: String?) {
                }

                override fun onWeightBack(status: String?, netWeight: Float, tareWeight: Float, unit: String?) {
                    //获取到的数字是单位是 KG
                    GetHT616ReadingUseCase.net = netWeight.toDouble()
                    GetHT616ReadingUseCase.peel = tareWeight.toDouble()
                    try {
                        // Going through Float.toString keeps the short decimal form rather than
                        // the binary expansion; e.g. 1.25f becomes "1.25", and movePointRight(3)
                        // gives 1250.
                        val bigDecimalNet = BigDecimal(netWeight.toString()).movePointRight(3)             //获取到的数字是单位是 KG 乘以1000转成 g
                        val bigDecimalPeel = BigDecimal(tareWeight.toString()).movePointRight(3)
                        // The emitted weight is net plus tare; e.g. net 1.25 kg and tare 0.1 kg
                        // give 1250 + 100 = 1350.
                        e.onNext(ScaleReading.forReading(bigDecimalNet.add(bigDecimalPeel), params.mUnit))
                        e.onComplete()
                    } catch (e2: NumberFormatException) {
                        Logger.id("===>HT616Pos GetHT616ReadingUseCase error ${e2.message}")
                        e.onError(e2)
                    }
                }
            })
        }
    }

    /**
     * service is nullable so callers can pass whatever they hold; null is reported as not
     * initialized.
     */
    class Params private constructor(val service: IScaleService?, val mUnit: ScaleUnit) {
        companion object {
            fun forScale(service: IScaleService?, unit: ScaleUnit): Params {
                return Params(service, unit)
            }
        }
    }
}
