/*
 * Implements Scale by holding one open port and sharing one single-thread executor between the
 * connect and reading use cases. Readings depend on connect having succeeded: until then, or after
 * disconnect, getReading passes a null port on.
 */
package com.pelvatix.mendianbao.v3.scale.dahua

import android_serialport_api.SerialPort

import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.Scale
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

class DahuaScale : Scale {
    private val mThreadExecutor = SingleThreadExecutor()
    private var mSerialPort: SerialPort? = null

    internal var mConnectDahuaUseCase = ConnectDahuaUseCase(mThreadExecutor)
    internal var mGetDahuaReadingUseCase = GetDahuaReadingUseCase(mThreadExecutor)

    override fun connect(com: String, listener: OnScaleConnectListener) {
        mConnectDahuaUseCase.execute(object : ConnectDahuaObserver() {
            override fun onNext(serialPort: SerialPort) {
                super.onNext(serialPort)
                // On a reconnect, the previous port is closed unless the same instance came back,
                // so repeated connects do not leave an old handle open.
                mSerialPort?.takeIf { it !== serialPort }?.close()
                mSerialPort = serialPort
                listener.onSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                listener.onError(e)
            }
        }, ConnectDahuaUseCase.Params.forCom(com))
    }

    override fun getReading(observer: ReadScaleObserver, unit: ScaleUnit) {
        // Disposes any read still in progress, so only the latest observer receives a result.
        mGetDahuaReadingUseCase.dispose()
        mGetDahuaReadingUseCase.execute(
                observer, GetDahuaReadingUseCase.Params.forScale(mSerialPort, unit))
    }

    override fun disconnect() {
        if (null != mSerialPort) {
            mSerialPort!!.close()
            mSerialPort = null
        }
    }
}
