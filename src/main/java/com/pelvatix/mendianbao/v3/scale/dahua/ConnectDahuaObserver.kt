/*
 * Gives connect observers empty next, error and completion callbacks, so subclasses override only
 * the callbacks they need.
 */
package com.pelvatix.mendianbao.v3.scale.dahua

import android_serialport_api.SerialPort

import io.reactivex.observers.DisposableObserver

open class ConnectDahuaObserver : DisposableObserver<SerialPort>() {
    override fun onNext(serialPort: SerialPort) {}

    override fun onError(e: Throwable) {}

    override fun onComplete() {}
}
