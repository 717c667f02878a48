/*
 * Opens an Aclas scale on a device path and emits it as a single item. The observable constructs
 * AclasScale from the path held in Params, emits it and completes. Any failure during
 * construction, including native link errors, is logged by its type and sent to onError instead.
 * The secondary constructor sets UiThread as the post-execution thread, and Params is built only
 * through forCom.
 */
package com.pelvatix.mendianbao.v3.scale.aclas

import aclasdriver.AclasScale
import android.util.Log
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import io.reactivex.Observable
import java.io.File
import java.io.IOException

class ConnectAclasUseCase constructor(
    threadExecutor: ThreadExecutor
    , postExecutionThread: ExecutionThread
) : UseCase<AclasScale, ConnectAclasUseCase.Params>(
    threadExecutor
    , postExecutionThread
) {

    companion object {
        internal const val LOG_TAG = ("ConnectAclasUseCase")
    }

    constructor(threadExecutor: ThreadExecutor) : this(
        threadExecutor
        , UiThread)

    override fun buildUseCaseObservable(params: Params): Observable<AclasScale> {
        return Observable.create<AclasScale> { emitter ->
            try {
                val scale = AclasScale(File(params.mCom)
					, 9600 /*波特率*/
					, 0
                    , AclasScale.ACLAS_SCALE_PROTOCOL_TYPE.scale_protocol_autoupload)

                Log.v(LOG_TAG, "open(): mScale = $scale")

                // Exactly one scale is emitted before completion, so an observer sees a single
                // onNext.
                emitter.onNext(scale)
                emitter.onComplete()
            } catch (e: SecurityException) {
                Log.e(LOG_TAG, "open(): SecurityException ", e)
                emitter.onError(e)
            } catch (e: IOException) {
                Log.e(LOG_TAG, "open(): IOException", e)
                emitter.onError(e)
            } catch (e: UnsatisfiedLinkError) {
                // UnsatisfiedLinkError and NoClassDefFoundError are Errors rather than Exceptions,
                // so the final catch would not receive them. Catching them here lets a missing
                // driver library reach onError.
                Log.e(LOG_TAG, "open(): UnsatisfiedLinkError", e)
                emitter.onError(e)
            } catch (e: NoClassDefFoundError) {
                Log.e(LOG_TAG, "open(): NoClassDefFoundError", e)
                emitter.onError(e)
            } catch (e: Exception) {
                // Any other exception goes to onError without being logged.
                emitter.onError(e)
            }
        }
    }

    /**
     * The constructor is private, so instances come only from forCom.
     */
    class Params private constructor(val mCom: String) {
        companion object {

            fun forCom(com: String): Params {
                return Params(com)
            }
        }
    }

}
