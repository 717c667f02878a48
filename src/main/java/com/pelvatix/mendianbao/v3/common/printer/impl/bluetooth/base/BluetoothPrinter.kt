/*
 * Drives a Bluetooth printer over one RFCOMM socket that this class owns. connect closes any
 * current socket and then runs ConnectBluetoothDeviceUseCase on the worker executor.
 * ConnectObserver stores the resulting socket and notifies the ConnectListener on
 * postExecutionThread. print hands the socket held at that moment, plus the jobs, to
 * BluetoothPrintUseCase, so it should follow a successful connect. dispose closes the socket and
 * disposes both use cases.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.SingleThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import java.io.IOException

import printer.PrinterType

import timber.log.Timber

class BluetoothPrinter(
    device: BluetoothDevice? = null,
    pageSize: PageSize = PageSize.SIZE_80,
    var converter: CommandConverter = EscConverter(),
    postExecutionThread: ExecutionThread = UiThread,
    failedQueueCapacity: Int = 50,
    autoPrintFailedJobs: Boolean = true
) : BaseBluetoothPrinter(pageSize, failedQueueCapacity, autoPrintFailedJobs) {

    override val type: PrinterType = PrinterType.BLUETOOTH

    private var socket: BluetoothSocket? = null

    /**
     * False both when no socket has been stored and when the stored socket reports it is no longer
     * connected.
     */
    override val isConnected: Boolean get() = socket?.isConnected ?: false

    /**
     * Both use cases receive this same executor instance, so connect and print work go to one
     * executor rather than two.
     */
    private val workerThread: ThreadExecutor = SingleThreadExecutor.getInstance()

    private val connectUseCase =
        ConnectBluetoothDeviceUseCase(workerThread, postExecutionThread)

    private val printUseCase = BluetoothPrintUseCase(
        converter,
        workerThread,
        postExecutionThread
    )

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        // Applied on every print call, before the jobs are handed to the use case.
        converter.setBarCodeSize(pageSize)
        printUseCase.execute(
            observer,
            BluetoothPrintUseCase.Params(socket, jobs)
        )
    }

    override fun dispose() {
        Timber.i("BluetoothPrinter dispose is invoked")
        // The socket is closed before the use cases are disposed.
        disconnect()
        connectUseCase.dispose()
        printUseCase.dispose()
    }

    interface ConnectListener {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    override fun connect(address: String, listener: ConnectListener) {
        // Resolves the address through the default adapter and delegates to the device overload
        // below.
        connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), listener)
    }

    private inner class ConnectObserver(
        val listener: ConnectListener
    ) : DefaultObserver<BluetoothSocket>() {
        override fun onNext(data: BluetoothSocket) {
            super.onNext(data)
            // Storing the socket here is what lets isConnected and print see the new connection.
            socket = data
            listener.onSuccess()
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            listener.onError(throwable)
        }
    }

    override fun connect(device: BluetoothDevice, listener: ConnectListener) {
        // The previous socket is closed and forgotten before the new attempt starts.
        disconnect()
        this.device = device
        connectUseCase.execute(
            ConnectObserver(listener),
            ConnectBluetoothDeviceUseCase.Params(device)
        )
    }

    override fun disconnect() {
        // Close is attempted only on a connected socket. A close failure is logged and swallowed,
        // and the reference is cleared in every case.
        socket?.let {
            if (it.isConnected) {
                try {
                    it.close()
                    Timber.v("disconnect(): Socket closed")
                } catch (e: IOException) {
                    Timber.e("disconnect(): Failed to close socket")
                }
            }
        }
        socket = null
    }
}
