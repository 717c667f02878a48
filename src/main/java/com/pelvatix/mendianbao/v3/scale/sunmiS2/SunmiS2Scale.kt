/*
 * Lets the app drive a Sunmi scale through the two use cases, which share one single-thread
 * executor. connect must succeed first, because it stores the ScaleManager that getReading passes
 * on, peel tares and disconnect destroys. Before connect, or after disconnect, a reading fails
 * with ScaleNotInitializedException and peel does nothing.
 */
package com.pelvatix.mendianbao.v3.scale.sunmiS2

import android.content.Context
import android.os.RemoteException
import android.widget.Toast
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.ScaleUnit
import com.sunmi.scalelibrary.ScaleManager

class SunmiS2Scale {

  private val mThreadExecutor = SingleThreadExecutor()
  private var mScaleManager: ScaleManager? = null
  private var mContext: Context? = null

  internal var mConnectSunmiS2UseCase: ConnectSunmiS2UseCase =
      ConnectSunmiS2UseCase(mThreadExecutor)
  internal var mGetSunmiS2ReadingUseCase: GetSunmiS2ReadingUseCase? =
      GetSunmiS2ReadingUseCase(mThreadExecutor)

  /**
   * The context is kept so that peel can show its toasts.
   */
  fun connect(context: Context, listener: OnScaleConnectListener) {
    mContext = context
    mConnectSunmiS2UseCase.execute(object : ConnectSunmiS2Observer() {
      override fun onNext(scaleManager: ScaleManager) {
        super.onNext(scaleManager)
        // Storing the manager here is what later calls depend on, so readings requested before
        // this point fail.
        mScaleManager = scaleManager
        listener.onSuccess()
      }

      override fun onError(e: Throwable) {
        super.onError(e)
        listener.onError(e)
      }
    }, ConnectSunmiS2UseCase.Params.forContext(context))
  }

  /**
   * Disposes the previous reading use case before building a fresh one for each request.
   */
  fun getReading(observer: ReadScaleObserver, unit: ScaleUnit) {
    if (mGetSunmiS2ReadingUseCase != null) {
      mGetSunmiS2ReadingUseCase!!.dispose()
    }
    mGetSunmiS2ReadingUseCase = GetSunmiS2ReadingUseCase(mThreadExecutor)
    mGetSunmiS2ReadingUseCase!!.execute(
        observer
        , GetSunmiS2ReadingUseCase.Params.forScale(mScaleManager, unit)
    )
  }

  fun disconnect() {
    mScaleManager?.let {
      // The manager is cleared after destroying it, so later readings fail and peel does nothing
      // until connect is called again.
      mScaleManager!!.onDestroy()
      mScaleManager = null
    }
  }

  fun peel() {
    mScaleManager?.apply {
      try {
        mScaleManager!!.tare()
        // A RemoteException from tare skips this success toast and shows the failure toast
        // instead.
        Toast.makeText(mContext, R.string.caption_scale_peel_success, Toast.LENGTH_SHORT).show()
      } catch (e: RemoteException) {
        e.printStackTrace()
        Toast.makeText(mContext, R.string.caption_scale_peel_fail, Toast.LENGTH_SHORT).show()
      }
    }
  }
}
