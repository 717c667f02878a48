/*
 * Adapts the Aclas driver scale to the Scale interface: connect opens a device through a connect
 * use case and stores the resulting AclasScale, and getReading hands that stored instance to a
 * reading use case. Both use cases are built in init on one shared SingleThreadExecutor. The
 * stored mAclasScale is the only shared state. A getReading call before a successful connect
 * passes null, which the reading use case reports as an error. disconnect closes and clears the
 * scale, and it runs before each new connection and again when one succeeds.
 */
package com.pelvatix.mendianbao.v3.scale.aclas

import aclasdriver.AclasScale
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.scale.OnScaleConnectListener
import com.pelvatix.mendianbao.v3.scale.ReadScaleObserver
import com.pelvatix.mendianbao.v3.scale.Scale
import com.pelvatix.mendianbao.v3.scale.ScaleUnit

class AclasOs2xScale : Scale {

    /**
     * Set only in the connect success callback and cleared by disconnect, so null means no scale
     * is open.
     */
    private var mAclasScale: AclasScale? = null

    private val mThreadExecutor: SingleThreadExecutor
    private val mConnectAclasUseCase: ConnectAclasUseCase
    private val mGetAclasReadingUseCase: GetAclasReadingUseCase

    init {
        mThreadExecutor = SingleThreadExecutor()
        mConnectAclasUseCase = ConnectAclasUseCase(mThreadExecutor)
        mGetAclasReadingUseCase = GetAclasReadingUseCase(mThreadExecutor)
    }

    override fun getReading(observer: ReadScaleObserver, unit: ScaleUnit) {
        // Each read calls dispose on the same use case instance, then executes it with whatever
        // scale is stored at this moment, which may be null.
        mGetAclasReadingUseCase.dispose()
        mGetAclasReadingUseCase.execute(
            observer
            , GetAclasReadingUseCase.Params.forScale(
                mAclasScale
                , unit))
    }

    override fun connect(com: String, listener: OnScaleConnectListener) {
        // Any scale that is already open is closed before a new path is opened.
        disconnect()

        mConnectAclasUseCase.execute(object : ConnectAclasObserver() {
            override fun onNext(aclasScale: AclasScale) {
                super.onNext(aclasScale)

                // Closes any scale stored while this connection was pending, so only the newly
                // opened scale is kept.
                disconnect()
                mAclasScale = aclasScale
                listener.onSuccess()
            }

            override fun onError(throwable: Throwable) {
                super.onError(throwable)

                listener.onError(throwable)
            }
        }
            , ConnectAclasUseCase.Params.forCom(com))
    }

    /**
     * A failing close is only printed, and the finally block clears the field whether or not close
     * throws.
     */
    override fun disconnect() {
        if (null != mAclasScale) {
            try {
                mAclasScale!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mAclasScale = null
            }
        }
    }

    /**
     * Does nothing when no scale is stored, and a driver exception is printed rather than passed
     * on.
     */
    fun setZero() {
        try {
            mAclasScale?.SetZero()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
