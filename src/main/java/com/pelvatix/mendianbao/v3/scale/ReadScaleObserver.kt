/*
 * Observer of scale readings whose callbacks all do nothing, so subclasses override only the ones
 * they need.
 */
package com.pelvatix.mendianbao.v3.scale

import io.reactivex.observers.DisposableObserver

open class ReadScaleObserver : DisposableObserver<ScaleReading>() {
  override fun onComplete() {}
  override fun onNext(reading: ScaleReading) {}
  override fun onError(throwable: Throwable) {}
}
