/*
 * Produces an opened scale service as a single event. On each subscription it reuses the service
 * manager cached in GlobalDefines.sm, or registers with SmartService and waits for the connect
 * callback before going on. Either way it looks up the scale service with getUartScale and passes
 * it to openScale. openScale configures the service, opens it on a serial device, and then emits
 * the service and completes, or emits an error. The cached manager is shared with
 * GetHT616ReadingUseCase, which refuses to read while it is null, and a service disconnect clears
 * it.
 */
package com.pelvatix.mendianbao.v3.scale.ht

import android.content.Context
import android.os.Bundle
import android.os.RemoteException

import com.histonepos.npsdk.api.IServiceManager
import com.histonepos.npsdk.bind.IServiceConnector
import com.histonepos.npsdk.bind.SmartService
import com.histonepos.npsdk.scale.IScaleService
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.pos.vendor.ht.GlobalDefines

import io.reactivex.Emitter
import io.reactivex.Observable

class ConnectHT616UseCase : UseCase<IScaleService, ConnectHT616UseCase.Params> {
    companion object {
        private const val LOG_TAG = "ConnectHT616UseCase"
    }

    /**
     * Results are delivered on UiThread unless another post-execution thread is supplied.
     */
    constructor(threadExecutor: ThreadExecutor) : this(threadExecutor, UiThread)

    constructor(threadExecutor: ThreadExecutor, postExecutionThread: ExecutionThread)
            : super(threadExecutor, postExecutionThread)

    override fun buildUseCaseObservable(params: Params): Observable<IScaleService> {
        return Observable.create<IScaleService> { e ->
            Logger.id("===>HT616Pos ConnectHT616UseCase service = " + GlobalDefines.sm)
            // Registration is asynchronous, so the emitter is used later from onServiceConnected;
            // until that callback arrives the observable emits nothing and does not terminate.
            if (GlobalDefines.sm == null) {
                SmartService.getInstance().register(params.mContext,object: IServiceConnector {
                    override fun onServiceConnected(sm: IServiceManager?) {
                        GlobalDefines.sm = sm
                        Logger.id("===>HT616Pos ConnectHT616UseCase onServiceConnected success")
                        val scaleService = getUartScale()
                        openScale(scaleService, e)
                    }

                    // Clearing the shared manager makes the next connect register again, and makes
                    // reading fail with ScaleNotInitializedException.
                    override fun onServiceDisconnected() {
                        Logger.id("===>HT616Pos ConnectHT616UseCase onServiceConnected disconnect")
                        GlobalDefines.sm = null
                    }
                })
            } else {
                val scaleService = getUartScale()
                openScale(scaleService, e);
            }
        }
    }

    /**
     * Returns null when no manager is cached (safe call) or when getService throws
     * RemoteException, which is swallowed; openScale then reports the failure.
     */
    private fun getUartScale(): IScaleService? {
        var iScaleService: IScaleService? = null
        try {
            // 9 is the scale service id
            val service = GlobalDefines.sm?.getService(9)
            iScaleService = IScaleService.Stub.asInterface(service)
        } catch (e: RemoteException) {
        }

        return iScaleService
    }

    /**
     * A null service skips config and open; res is then null, so the failure is logged and emitted as an error.
     */
    private fun openScale(scaleService: IScaleService? = null, e: Emitter<IScaleService>) {
        val args = Bundle()
        // The config bundle is applied before the serial port is opened.
        args.putInt("ScaleType", 2)
        try {
            scaleService?.config(args)
            val res = scaleService?.open("/dev/ttySAC5")  //open scale
            // res is a nullable Boolean, so both false and null (no service) take the failure
            // branch.
            if (res == true) {
                e.onNext(scaleService)
                e.onComplete()
                Logger.id("===>HT616Pos ConnectHT616UseCase openScale success")
            } else {
                Logger.id("===>HT616Pos ConnectHT616UseCase openScale failed $res")
                e.onError(IllegalStateException("openScale failed $res"))
            }

        } catch (e1: RemoteException) {
            Logger.id("===>HT616Pos ConnectHT616UseCase openScale failed ${e1.message}")
            e.onError(e1)
        }
    }

    /**
     * The private constructor leaves forContext as the only way to build it; the context is used
     * only to register with SmartService.
     */
    class Params private constructor(val mContext: Context) {
        companion object {
            fun forContext(context: Context): Params {
                return Params(context)
            }
        }
    }
}
