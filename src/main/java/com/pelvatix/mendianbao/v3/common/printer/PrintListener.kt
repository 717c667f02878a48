/*
 * Callback contract for a print job's progress results, completion or failure.
 */
package com.pelvatix.mendianbao.v3.common.printer

interface PrintListener {
  fun onNext(result: PrintResult)
  fun onComplete()
  fun onError(throwable: Throwable)
}
