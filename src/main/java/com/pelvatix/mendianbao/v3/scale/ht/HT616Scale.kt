/*
 * Keeps one connected scale service and drives the two use cases on a shared single-thread
 * executor. connect closes any current service, runs the connect use case, and stores the service
 * that use case emits. getReading then reads through that stored service, and fails with
 * ScaleNotInitializedException until connect has succeeded. Tare and zero operations call the
 * stored service directly.
 */
package com.pelvatix.mendianbao.v3.scale.ht

import android.content.Context
import android.os.RemoteException
import android.widget.Toast

import com.histonepos.npsdk.scale.IScaleService
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.pos.R
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

import timber.log.Timber

class HT616Scale {
    /**
     * Kept only as the context for the toast messages.
     */
    private var mContext: Context? = null
    private var service: IScaleService? = null
    /**
     * One executor runs both connect and read work.
     */
    private val mThreadExecutor = SingleThreadExecutor()
    internal var mConnectSunmiS2UseCase: ConnectHT616UseCase = ConnectHT616UseCase(mThreadExecutor)
    internal var mGetSunmiS2ReadingUseCase: GetHT616ReadingUseCase? = GetHT616ReadingUseCase(mThreadExecutor)

    fun connect(context: Context, listener: OnScaleConnectListener) {
        this.mContext = context
        // Closes the previous service first; the field still points to it until onNext replaces
        // it.
        disconnect()
        // The super calls are the base class's no-op callbacks.
        mConnectSunmiS2UseCase.execute(object : ConnectHT616Observer() {
            override fun onNext(scaleManager: IScaleService) {
                super.onNext(scaleManager)
                service = scaleManager
                Timber.i("===> connect success")
                listener.onSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                Timber.i("===> connect error")
                listener.onError(e)
            }
        }, ConnectHT616UseCase.Params.forContext(context))
    }

    fun getReading(observer: ReadScaleObserver, unit: ScaleUnit) {
        // Disposes the previous read so its observer stops getting events; each call then uses a
        // fresh use case instance.
        mGetSunmiS2ReadingUseCase?.dispose()
        mGetSunmiS2ReadingUseCase = GetHT616ReadingUseCase(mThreadExecutor)
        mGetSunmiS2ReadingUseCase?.execute(
                observer, GetHT616ReadingUseCase.Params.forScale(service, unit))
    }

    /**
     * A RemoteException from close is ignored, and service is not cleared.
     */
    fun disconnect() {
        try {
            Timber.i("===> disconnect")
            service?.close()
        } catch (e: RemoteException){
        }
    }

    /**
     * Does nothing when no service is connected. Only a RemoteException shows the failure toast;
     * other exceptions are swallowed without one.
     */
    fun setTareWeight(){
        if (service != null) {
            try {
                service!!.setTareWeight()
                Toast.makeText(mContext, R.string.caption_scale_peel_success, Toast.LENGTH_SHORT).show()
            } catch (e: RemoteException){
                e.printStackTrace()
                Toast.makeText(mContext, R.string.caption_scale_peel_fail, Toast.LENGTH_SHORT).show()
            } catch (e: Exception){

            }
        }
    }

    /**
     * Unlike setTareWeight, there is no success toast, and a missing service is just skipped by
     * the safe call.
     */
    fun exitTareWeight(){
        try {
            service?.exitTareWeight()
        } catch (e: RemoteException){
            Timber.e(e, "===> exit tare error")
            Toast.makeText(mContext, R.string.caption_scale_peel_fail, Toast.LENGTH_SHORT).show()
        } catch (e: Exception){

        }
    }

    /**
     * Returns the service's result, or 1 when there is no service or a RemoteException is thrown.
     */
    fun setZero():Int{
        try {
            return service?.setZeroWeight() ?: 1
        } catch (e: RemoteException){
        }
        return 1
    }

}
