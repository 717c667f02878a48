/*
 * Wraps the connection to the Sunmi scale service in an Observable. Building the use case gets the
 * ScaleManager for the given context and asks it to connect. Once the service reports it is
 * connected, the Observable emits that manager and completes. Threads come from the UseCase base,
 * and the one-argument constructor delivers results on UiThread.
 */
package com.pelvatix.mendianbao.v3.scale.sunmiS2

import android.content.Context
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.sunmi.scalelibrary.ScaleManager
import io.reactivex.Observable

class ConnectSunmiS2UseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) : UseCase<ScaleManager, ConnectSunmiS2UseCase.Params>(
    threadExecutor,
    postExecutionThread
) {

  constructor(
      threadExecutor: ThreadExecutor
  ) : this(threadExecutor, UiThread)

  /**
   * The private constructor makes forContext the only way to build Params.
   */
  class Params private constructor(val mContext: Context) {

    companion object {

      fun forContext(context: Context): Params {
        return Params(context)
      }
    }
  }

  override fun buildUseCaseObservable(params: Params): Observable<ScaleManager> {
    return Observable.create { emitter ->
      val scaleManager = ScaleManager.getInstance(params.mContext)
      scaleManager.connectService(object : ScaleManager.ScaleServiceConnection {
        // A disconnect is not passed downstream, so subscribers get no event for it.
        override fun onServiceDisconnect() {

        }

        override fun onServiceConnected() {
          emitter.onNext(scaleManager)
          emitter.onComplete()
        }
      })
    }
  }

  companion object {
    private const val LOG_TAG = "ConnectSunmiS2UseCase"
  }
}
