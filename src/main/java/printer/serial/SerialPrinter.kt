/*
 * Drives a serial receipt printer through the PrinterAPI instance from getInstance, with a 58 mm
 * page size. Connecting first closes any open link and stores the port interface. It then runs a
 * connect use case whose result reaches the caller's ConnectListener. Printing passes the jobs and
 * the PrinterAPI to a print use case. Both use cases share one single-thread worker and deliver
 * results on the post-execution thread, which is the UI thread by default. dispose closes the link
 * and then disposes both use cases.
 */
package printer.serial

import android.content.Context

import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.szsicod.print.escpos.PrinterAPI
import com.szsicod.print.io.InterfaceAPI
import com.szsicod.print.io.SerialAPI
import com.szsicod.print.log.AndroidLogCatStrategy
import com.szsicod.print.log.Logger
import com.szsicod.print.log.Utils

import java.io.File

import printer.PrinterType

import timber.log.Timber

class SerialPrinter(
        val context: Context,
        failedQueueCapacity : Int = 50,
        postExecutionThread: ExecutionThread = UiThread,
        autoPrintFailedJobs : Boolean = true)
    : BaseSerialPrinter(PageSize.SIZE_58, failedQueueCapacity, autoPrintFailedJobs){
    public override val type: PrinterType = PrinterType.SERIAL

    /**
     * Runs for each new instance before any connect or print: it sets up the library's utils with
     * the context, turns on PrinterAPI output and adds a logcat log strategy.
     */
    init {
        Utils.init(context)
        PrinterAPI.getInstance().setOutput(true)
        Logger.addLogStrategy(AndroidLogCatStrategy())
    }

    private var serialApi: InterfaceAPI? = null
    /**
     * Both use cases share this one worker, so connect and print work runs one task at a time.
     */
    private val workerThread: ThreadExecutor = SingleThreadExecutor.getInstance()
    private var printerAPI: PrinterAPI?  = PrinterAPI.getInstance()
    private var mPrintUseCase: SerialPrintUseCase? =
            SerialPrintUseCase(workerThread, postExecutionThread)
    private var mConnectUseCase: SerialConnectUseCase? =
            SerialConnectUseCase(postExecutionThread, workerThread)

    /**
     * Synchronized on this instance, so concurrent callers hand their jobs over one after another;
     * results reach the observer through the use case.
     */
    @Synchronized
    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        mPrintUseCase?.execute(
                observer,
                SerialPrintUseCase.Params(jobs, printerAPI)
        )
    }

    override fun connect(serialApi: InterfaceAPI, listener: ConnectListener) {
        // Closes any open connection first, so a new connect never starts on top of a live link.
        disconnect()
        this.serialApi = serialApi
        mConnectUseCase?.execute(
                ConnectObserver(listener),
                SerialConnectUseCase.Params(printerAPI, serialApi)
        )
    }

    override fun connect(serialPort: String, baudRate: Int, flowControl: Int, listener: ConnectListener) {
        // Wraps the device path in a File and builds a SerialAPI with the given baud rate and flow
        // control.
        connect(SerialAPI(File(serialPort), baudRate, flowControl), listener)
    }

    override fun disconnect() {
        Timber.i("===>printer disconnect ${printerAPI?.isConnect()}")
        // Disconnects only when a link is reported open; on an idle printer this just logs.
        if (printerAPI != null && printerAPI!!.isConnect()) {
            printerAPI?.disconnect()
        }
    }

    override val isConnected: Boolean
        get() = printerAPI?.isConnect()?:false

    override fun dispose() {
        disconnect()
        mPrintUseCase?.dispose()
        mConnectUseCase?.dispose()
    }

    /**
     * Any PrinterAPI emitted by the connect use case counts as success; errors pass to the
     * listener unchanged.
     */
    private inner class ConnectObserver(val listener: ConnectListener)
        : DefaultObserver<PrinterAPI>() {
        override fun onNext(t: PrinterAPI) {
            listener.onSuccess()
        }

        override fun onError(e: Throwable) {
            listener.onError(e)
        }
    }

    interface ConnectListener{
        fun onSuccess()
        fun onError(throwable: Throwable)
    }
}
