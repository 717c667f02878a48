/*
 * RxJava Observable that emits the clicked view on each click. Subscribing installs one Listener
 * as both the view's click listener and the observer's disposable, and disposing that Listener
 * clears the view's click listener.
 */
package com.pelvatix.mendianbao.v3.app.misc

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ViewClickObservable(private val view: View) : Observable<View>() {

    override fun subscribeActual(observer: Observer<in View>) {
        if (!checkMainThread(observer)) return
        val listener = Listener(view, observer)
        // onSubscribe comes before the listener is attached, so the observer holds its disposable
        // before any click can arrive.
        observer.onSubscribe(listener)
        // Replaces any click listener already set on the view, including one from an earlier
        // subscription.
        view.setOnClickListener(listener)
    }

    private class Listener(private val view: View,
                           private val observer: Observer<in View>
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            if (!isDisposed) {
                observer.onNext(v)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }

}
