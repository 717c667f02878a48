/*
 * Opens a serial port as a one-shot reactive stream. The observable opens the path in Params at
 * 9600 baud with flag 0, emits the opened port, then completes. Each of the four caught failures
 * is logged and becomes the stream's error instead. The UseCase base class handles threading, and
 * the one-argument constructor posts results on UiThread.
 */
package com.pelvatix.mendianbao.v3.scale.dahua

import android.util.Log

import android_serialport_api.SerialPort

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread

import io.reactivex.Observable

import java.io.File
import java.io.IOException

class ConnectDahuaUseCase : UseCase<SerialPort, ConnectDahuaUseCase.Params> {
    constructor(threadExecutor: ThreadExecutor) : super(threadExecutor, UiThread)
    constructor(threadExecutor: ThreadExecutor, postExecutionThread: ExecutionThread)
            : super(threadExecutor, postExecutionThread)

    public override fun buildUseCaseObservable(params: Params): Observable<SerialPort> {
        return Observable.create<SerialPort> { emitter ->
            try {
                /* Open the serial port */
                val mSerialPort = SerialPort(File(params.mCom), 9600, 0)
                Log.v(LOG_TAG, "open(): mSerialPort = $mSerialPort")
                emitter.onNext(mSerialPort)
                emitter.onComplete()
                return@create
            } catch (e: SecurityException) {
                Log.e(LOG_TAG, "open(): SecurityException ", e)
                emitter.onError(e)
            } catch (e: IOException) {
                Log.e(LOG_TAG, "open(): IOException", e)
                emitter.onError(e)
            } catch (e: UnsatisfiedLinkError) {
                Log.e(LOG_TAG, "open(): UnsatisfiedLinkError", e)
                emitter.onError(e)
            } catch (e: NoClassDefFoundError) {
                Log.e(LOG_TAG, "open(): NoClassDefFoundError", e)
                emitter.onError(e)
            }
        }
    }

    /**
     * Params can only be built through forCom, which keeps the device path string.
     */
    class Params private constructor(val mCom: String) {
        companion object {
            fun forCom(com: String): Params {
                return Params(com)
            }
        }
    }

    companion object {

        internal val LOG_TAG = "ConnectDahuaUseCase"
    }
}
