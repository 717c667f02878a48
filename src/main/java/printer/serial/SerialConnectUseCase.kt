/*
 * Opens a printer connection as a reactive use case. On subscription it calls connect on the given
 * PrinterAPI with the serial interface, emits that same PrinterAPI when the call returns 0, and
 * otherwise signals an error. A lazily created shared instance runs on a single-thread executor
 * and posts results to the UI thread.
 */
package printer.serial

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.szsicod.print.escpos.PrinterAPI
import com.szsicod.print.io.InterfaceAPI
import io.reactivex.Observable
import timber.log.Timber

class SerialConnectUseCase(
        postExecutionThread: ExecutionThread,
        threadExecutor: ThreadExecutor
) : UseCase<PrinterAPI, SerialConnectUseCase.Params>(threadExecutor, postExecutionThread) {

    companion object {
        private const val TAG = "SerialConnectUseCase"
        private object Holder {
            /**
             * Arguments go in as (postExecutionThread, threadExecutor), the reverse of the
             * constructor order in SerialPrintUseCase.
             */
            val INSTANCE = SerialConnectUseCase(UiThread, SingleThreadExecutor())
        }

        val instance: SerialConnectUseCase
            get() = Holder.INSTANCE
    }


    @Synchronized
    override fun buildUseCaseObservable(params: Params) : Observable<PrinterAPI> {
        return Observable.create {
            val connect = params.service?.connect(params.serialAPI)
            Timber.i("===>printer ${TAG} $connect")
            // A null result means no service was given, and any nonzero code counts as failure.
            if (connect == null || connect != 0) {
                Logger.id("===>printer ${TAG} connect error $connect")
                it.onError(Throwable("connect failed"))
            } else {
                Logger.id("===>printer ${TAG} connect success")
                params.service.let { data->
                    it.onNext(data)
                }
            }
        }
    }


    class Params(
            val service: PrinterAPI? = null,
            val serialAPI: InterfaceAPI
    )


}
