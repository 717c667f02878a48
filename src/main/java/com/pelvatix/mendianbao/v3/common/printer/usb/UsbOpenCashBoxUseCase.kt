/*
 * Sends a fixed five-byte drawer command to a USB device as an RxJava use case that emits no
 * items, only completion or an error. Each subscription takes the device's first interface and
 * finds its bulk OUT endpoint. It then opens and claims the device, releases whatever the previous
 * run held, and writes the command. Afterwards the connection is either released at once or kept
 * in held, depending on canReleaseImmediate, so that the next run closes it.
 */
package com.pelvatix.mendianbao.v3.common.printer.usb

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.base.interactor.UseCase
import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.ThreadExecutor
import com.pelvatix.mendianbao.v3.base.util.canReleaseImmediate

import io.reactivex.Observable

class UsbOpenCashBoxUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread
) : UseCase<Int, UsbOpenCashBoxUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * What the last run kept open on a device that is not released at once. The next run releases
     * it once its own connection has claimed the interface.
     */
    private var held: Pair<UsbDeviceConnection?, UsbInterface?>? = null

    @Synchronized
    override fun buildUseCaseObservable(params: Params): Observable<Int> {
        return Observable.create {
            var connection: UsbDeviceConnection? = null
            var usbInterface: UsbInterface? = null
            try {
                val mUsbManager = params.mUsbManager
                val mDevice = params.mDevice
                // Only interface 0 is used. A null device leaves usbInterface null here.
                usbInterface = mDevice?.getInterface(0)
                var epOut: UsbEndpoint? = null

                // A null interface becomes an exception that the catch block turns into onError;
                // with nothing opened yet, release does nothing.
                usbInterface ?: throw NullPointerException()

                // If several bulk OUT endpoints exist, the last one found is used.
                for (i in 0 until usbInterface.endpointCount) {
                    val ep = usbInterface.getEndpoint(i)
                    if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_OUT) {
                        epOut = ep
                    }
                }

                connection = mUsbManager.openDevice(mDevice)

                // The force flag of true lets the claim detach a kernel driver. On any of these
                // failures release closes the connection only when both it and the interface are
                // non-null.
                if (connection == null ||
                        epOut == null ||
                        !connection.claimInterface(usbInterface, true)) {
                    Logger.dd("buildUseCaseObservable: UsbPrint connect failed")
                    release(connection, usbInterface)
                    it.onError(RuntimeException("UsbPrint connect failed"))
                    return@create
                }
                held?.let { (heldConnection, heldInterface) -> release(heldConnection, heldInterface) }
                held = null
                // bulkTransfer returns -1 on failure, and only that counts as an error; a short
                // write of fewer than five bytes still completes. The timeout is 3000 ms.
                if (connection.bulkTransfer(
                                epOut, params.openCashBox, params.openCashBox.size, 3000
                        ) == -1
                ) {
                    release(connection, usbInterface)
                    Logger.dd("buildUseCaseObservable: open cash failed")
                    it.onError(RuntimeException("open cash failed"))
                    return@create
                }


                // When the device cannot be released at once, the connection stays open and
                // claimed until the next run releases it after claiming its own.
                if (canReleaseImmediate(mDevice)) {
                    release(connection, usbInterface)
                } else {
                    held = connection to usbInterface
                }
                it.onComplete()
                Logger.dd("buildUseCaseObservable: open cash success")

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.dd("buildUseCaseObservable: UsbPrint connect failed" + e.localizedMessage)
                release(connection, usbInterface)
                it.onError(e)
            }
        }
    }

    class Params private constructor(
            val mUsbManager: UsbManager,
            val mDevice: UsbDevice?,
            val openCashBox: ByteArray) {

        companion object {
            /**
             * A null device is accepted here; the failure only shows up as onError when the
             * observable is subscribed.
             */
            fun forJob(
                    manager: UsbManager,
                    device: UsbDevice?
            ): Params {
                // ESC p 0 50 50: pulse the cash drawer pin
                val openCash: ByteArray
                openCash = ByteArray(5)
                openCash[0] = 27
                openCash[1] = 112
                openCash[2] = 0
                openCash[3] = 50
                openCash[4] = 50
                return Params(manager, device, openCash)
            }
        }
    }

    /**
     * The interface is released before the connection is closed. Nothing happens unless both
     * arguments are non-null.
     */
    private fun release(connection: UsbDeviceConnection?, usbInterface: UsbInterface?) {
        if (connection != null && usbInterface != null) {
            connection.releaseInterface(usbInterface)
            connection.close()
        }
    }
}
