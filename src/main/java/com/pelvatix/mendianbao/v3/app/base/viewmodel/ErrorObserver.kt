/*
 * Observer that hands each error, including null, to the Context's handleError. It holds the
 * Context weakly, so once the Context is collected the error is dropped.
 */
package com.pelvatix.mendianbao.v3.app.base.viewmodel

import android.arch.lifecycle.Observer
import android.content.Context
import android.support.annotation.CallSuper

import com.pelvatix.mendianbao.v3.app.util.handleError

import java.lang.ref.WeakReference

open class ErrorObserver(context: Context) : Observer<Throwable> {
    private val weakContext = WeakReference(context)

    @CallSuper
    override fun onChanged(t: Throwable?) {
        weakContext.get()?.handleError(t)
    }
}
