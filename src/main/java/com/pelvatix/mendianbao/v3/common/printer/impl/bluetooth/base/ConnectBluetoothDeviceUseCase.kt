/*
 * Opens an RFCOMM connection to a Bluetooth device as a use case whose observable either emits the
 * connected socket once and completes or emits the IOException. The work waits delayMilliseconds,
 * creates a socket on the Serial Port Profile UUID and blocks in connect. If the subscriber was
 * disposed by then, the socket is closed and nothing is emitted. If the wait is interrupted,
 * nothing is emitted at all, so the observer receives neither a socket nor an error.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor

import io.reactivex.Observable

import java.io.IOException
import java.util.UUID

import timber.log.Timber

class ConnectBluetoothDeviceUseCase(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) : UseCase<BluetoothSocket, ConnectBluetoothDeviceUseCase.Params>(threadExecutor, postExecutionThread) {

    companion object {
        // UUID for Serial Port Protocol (SPP)
        private val PRINTER_UUID: UUID =
            UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    }

    /**
     * @param delayMilliseconds delay in milliseconds before connecting
     */
    data class Params(
        val device: BluetoothDevice,
        val delayMilliseconds: Long = 1000L
    )

    override fun buildUseCaseObservable(params: Params): Observable<BluetoothSocket> {
        return Observable.create { e ->
            try {
                // Waits delayMilliseconds (1000 by default) first. An interrupt ends the wait
                // and the connect is skipped.
                Thread.sleep(params.delayMilliseconds)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                // Restores the interrupt flag that sleep cleared, then returns without emitting
                // anything.
                Thread.currentThread().interrupt()
                return@create
            }
            var socket: BluetoothSocket? = null
            try {
                socket = params.device.createRfcommSocketToServiceRecord(PRINTER_UUID)
                Timber.i("connect before")
                // Blocks until the link is up or the attempt fails with IOException.
                socket.connect()
                // A subscriber disposed during the blocking connect gets nothing, and the socket
                // is closed so it is not left open.
                if (e.isDisposed) {
                    socket.close()
                    return@create
                }
                e.onNext(socket)
                e.onComplete()
                Timber.i("onNext onComplete")
            } catch (connectException: IOException) {
                try {
                    Timber.i("close before")
                    // socket is still null when createRfcommSocketToServiceRecord itself threw, so
                    // only a created socket is closed.
                    socket?.close()
                    Timber.i("close after")
                } catch (closeException: IOException) {
                    Timber.e(closeException, "buildUseCaseObservable(): Could not disconnect the client socket")
                }
                Timber.e(connectException, "buildUseCaseObservable(): Could not connect socket")
                // The error is emitted only to a subscriber that has not been disposed.
                if (!e.isDisposed) {
                    Timber.i(" onError before")
                    // Any exception thrown out of onError is caught below and only printed, so it
                    // does not propagate from the observable body.
                    try {
                        // Installs a logging handler on the current thread before onError, so an
                        // error reaching this thread's uncaught handler is logged. The handler
                        // stays set on the thread afterwards.
                        Thread.currentThread()
                            .setUncaughtExceptionHandler { _, _ -> Timber.i("onError    UndeliverableException") }
                        e.onError(connectException)
                    } catch (connectException2: Exception) {
                        connectException2.printStackTrace()
                    }

                    Timber.i(" onError after")
                }
            }
        }
    }
}
