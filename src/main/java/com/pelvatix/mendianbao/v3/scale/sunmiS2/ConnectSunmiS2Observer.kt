/*
 * Supplies a scale-connection observer whose three callbacks do nothing, so callers override only
 * the ones they need.
 */
package com.pelvatix.mendianbao.v3.scale.sunmiS2

import com.sunmi.scalelibrary.ScaleManager
import io.reactivex.observers.DisposableObserver

open class ConnectSunmiS2Observer : DisposableObserver<ScaleManager>() {
  override fun onNext(scaleManager: ScaleManager) {

  }

  override fun onComplete() {

  }

  override fun onError(e: Throwable) {

  }
}
