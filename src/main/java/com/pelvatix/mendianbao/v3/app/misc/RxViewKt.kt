/*
 * Exposes a View's clicks as an RxJava Observable through ViewClickObservable.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.os.Looper
import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

fun View.clicks(): Observable<View> {
    return ViewClickObservable(this)
}

/**
 * On a non-main thread, sends an empty disposable and then the error, because RxJava observers
 * must get onSubscribe before onError. It then returns false so the caller stops.
 */
internal fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException(
                "Expected to be called on the main thread but was "
                        + Thread.currentThread().name))
        return false
    }
    return true
}
