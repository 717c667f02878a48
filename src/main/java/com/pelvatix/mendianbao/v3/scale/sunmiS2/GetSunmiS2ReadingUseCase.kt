/*
 * Turns one weight callback from the Sunmi scale service into a single ScaleReading. If no manager
 * is given, the Observable fails with ScaleNotInitializedException. Otherwise getData registers a
 * callback that records net and peel in the companion fields, sums them, emits the total in the
 * requested unit and completes. The companion fields are shared by every instance.
 */
package com.pelvatix.mendianbao.v3.scale.sunmiS2

import android.util.Log
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.scale.ScaleReading
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.pelvatix.mendianbao.v3.scale.exception.ScaleNotInitializedException
import com.sunmi.electronicscaleservice.ScaleCallback
import com.sunmi.scalelibrary.ScaleManager
import io.reactivex.Observable
import java.math.BigDecimal

class GetSunmiS2ReadingUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) : UseCase<ScaleReading, GetSunmiS2ReadingUseCase.Params>(
    threadExecutor,
    postExecutionThread
) {

  constructor(
      threadExecutor: ThreadExecutor
  ) : this(threadExecutor, UiThread)

  /**
   * The manager may be null so that a missing connection becomes an error inside the Observable
   * rather than failing when Params is built.
   */
  class Params private constructor(val mScaleManager: ScaleManager?, val mUnit: ScaleUnit) {

    companion object {

      fun forScale(scaleManager: ScaleManager?, unit: ScaleUnit): Params {
        return Params(scaleManager, unit)
      }
    }
  }

  override fun buildUseCaseObservable(params: Params): Observable<ScaleReading> {
    return Observable.create { emitter ->
      if (params.mScaleManager == null) {
        emitter.onError(ScaleNotInitializedException())
      } else {
        // The callback stores the latest values in the shared fields and emits the reading
        params.mScaleManager.getData(object : ScaleCallback.Stub() {
          // The status argument is ignored. For example, net 1500 and peel 200 emit a reading of
          // 1700 in mUnit.
          override fun getData(newNet: Int, newPeel: Int, status: Int) {
            // These writes overwrite values left by any earlier callback from any instance.
            net = newNet
            peel = newPeel
            // Reports the net and peel delivered to this callback.
            Log.i(LOG_TAG, "read(): reading = $newNet--$newPeel")
            try {
              val bdNet = BigDecimal(newNet)
              val bdPeel = BigDecimal(newPeel)
              emitter.onNext(
                  ScaleReading.forReading(
                      bdNet.add(bdPeel), params.mUnit
                  )
              )
              // The stream completes after the first reading, and an Rx emitter ignores events
              // that arrive after it has terminated.
              emitter.onComplete()
            } catch (e: NumberFormatException) {
              Log.e(LOG_TAG, "buildUseCaseObservable(): NumberFormatException", e)
              emitter.onError(e)
            }
          }
        })
      }
    }
  }

  companion object {
    const val LOG_TAG = "GetSunmiS2ReadingUseCase"
    /**
     * These fields are volatile, so a thread reading them sees the latest values written by the
     * callback.
     */
    @Volatile
    var net: Int = 0
    @Volatile
    var peel: Int = 0
  }
}
