/*
 * Rx observer of print results whose callbacks all do nothing, so subclasses override only what
 * they need.
 */
package com.pelvatix.mendianbao.v3.common.printer

import io.reactivex.observers.DisposableObserver

open class PrintObserver : DisposableObserver<PrintResult>() {
  override fun onComplete() = Unit
  override fun onNext(t: PrintResult) = Unit
  override fun onError(e: Throwable) = Unit
}
