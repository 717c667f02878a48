/*
 * Observer base that mirrors a request's lifecycle into a RequestStatusSource. Loading becomes
 * true on start and false on completion or error, and an error is also published.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.support.annotation.CallSuper

import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver

import java.lang.ref.WeakReference

abstract class RequestObserver<T>(status: RequestStatusSource) : DefaultObserver<T>() {

    /**
     * Held weakly so a running request does not keep its status owner alive; once that owner is
     * collected, the updates are skipped.
     */
    protected val status = WeakReference(status)

    @CallSuper
    override fun onStart() {
        super.onStart()
        status.get()?.loading?.value = true
    }

    @CallSuper
    override fun onComplete() {
        super.onComplete()
        status.get()?.loading?.value = false
    }

    @CallSuper
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        status.get()?.loading?.value = false
        status.get()?.error?.value = throwable
    }

}
