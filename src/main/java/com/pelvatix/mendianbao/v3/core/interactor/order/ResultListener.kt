/*
 * Async callback: onSuccess receives the data, onError receives the failure.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

interface ResultListener<in T> {
  fun onSuccess(data: T)
  fun onError(error: Throwable)
}
