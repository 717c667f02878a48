/*
 * Prints a list of print jobs over USB as an RxJava use case, emitting a PrintResult for each
 * printed copy. Each subscription opens and claims the device's first interface and releases the
 * connection a previous run held. It then converts each job's lines through the CommandConverter
 * and writes the bytes to the bulk OUT endpoint. Finished jobs are removed from the caller's task
 * list, so on error the PrintFailedException carries only the unfinished ones. The connection is
 * then released or held for the next run according to canReleaseImmediate.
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
import com.pelvatix.mendianbao.v3.common.printer.PrintResult
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.exception.PrintFailedException
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob

import io.reactivex.Observable

class UsbPrintUseCase constructor(
    threadExecutor: ThreadExecutor,
    postExecutionThread: ExecutionThread,
    private val mConverter: CommandConverter
) : UseCase<PrintResult, UsbPrintUseCase.Params>(threadExecutor, postExecutionThread) {

    /**
     * What the last run kept open on a device that is not released at once. The next run releases
     * it once its own connection has claimed the interface.
     */
    private var held: Pair<UsbDeviceConnection?, UsbInterface?>? = null

    @Synchronized
    override fun buildUseCaseObservable(params: Params): Observable<PrintResult> {
        return Observable.create {
            var connection: UsbDeviceConnection? = null
            var usbInterface: UsbInterface? = null
            try {
                val mUsbManager = params.mUsbManager
                val mDevice = params.mDevice
                // Both IDs fall back to 0 without a device, so the echo check below can then never
                // match.
                val productId = mDevice?.productId ?: 0
                val vendorId = mDevice?.vendorId ?: 0
                usbInterface = mDevice?.getInterface(0)
                var epOut: UsbEndpoint? = null
                var epIn: UsbEndpoint? = null
                if (usbInterface != null) {
                    for (i in 0 until usbInterface.endpointCount) {
                        val ep = usbInterface.getEndpoint(i)
                        // Both bulk directions are recorded; for each direction the last matching
                        // endpoint wins.
                        if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                            if (ep.direction == UsbConstants.USB_DIR_OUT) {
                                epOut = ep
                            } else if (ep.direction == UsbConstants.USB_DIR_IN) {
                                epIn = ep
                            }
                        }
                    }
                }
                // Without a device, connection stays null and the run fails with a connect error
                // below.
                mDevice?.let {
                    Logger.id(" UsbPrintUseCase usb has permission = ${mUsbManager.hasPermission(it)}")
                    connection = mUsbManager.openDevice(it)
                }
                // The chain ?.not() == true is true only when claimInterface returned false.
                if (connection == null ||
                        epOut == null ||
                        connection?.claimInterface(usbInterface, true)?.not() == true) {
                    Logger.id("UsbPrintUseCase: UsbPrint connect failed serialNumber = ${params.mDevice?.serialNumber}")
                    release(connection, usbInterface)
                    it.onError(PrintFailedException(params.mTasks, cause = RuntimeException("UsbPrint connect failed")))
                    return@create
                }
                held?.let { (heldConnection, heldInterface) -> release(heldConnection, heldInterface) }
                held = null
                // index counts every copy emitted across all jobs, starting at 0; jobs with 2 and
                // 1 copies emit indices 0, 1 and 2.
                var index = 0
                val jobIterator = params.mTasks.iterator()
                Logger.id(" UsbPrintUseCase taskSize ${params.mTasks.size} serialNumber = ${params.mDevice?.serialNumber}")
                while (jobIterator.hasNext()) {
                    val job = jobIterator.next()
                    Logger.id(" UsbPrintUseCase copies ${job.copies} serialNumber = ${params.mDevice?.serialNumber}")
                    // A copies value of 0 or less gives an empty range, so the job emits nothing
                    // but is still removed.
                    for (i in 1..job.copies) {
                        // The lines are converted again for every copy, and each resulting array
                        // is sent as its own transfer.
                        val result = mConverter.convert(job.lines, mDevice)
                        for (byteArray in result) {
                            val retCode: Int? = connection?.bulkTransfer(
                                    epOut, byteArray, byteArray.size, 8000)
                            // This device model also needs the data echoed on its IN endpoint
                            if (productId == 3623 && vendorId == 1208 && epIn != null && connection != null) {
                                connection?.bulkTransfer(epIn, byteArray, byteArray.size, 800)
                            }
                            // Copies already sent were emitted through onNext and finished jobs
                            // were removed, so the exception holds the current job and those after
                            // it.
                            if (retCode == -1) {
                                release(connection, usbInterface)
                                Logger.id("UsbPrintUseCase 数据传输失败 serialNumber = ${params.mDevice?.serialNumber}")
                                it.onError(
                                        PrintFailedException(
                                                params.mTasks, "数据传输失败",
                                                Exception("数据传输失败"))
                                )
                                return@create
                            }
                        }
                        it.onNext(PrintResult(job, index))
                        ++index
                    }
                    // This removes the job from the caller's list itself, and only after all of
                    // its copies were sent.
                    jobIterator.remove()
                }
                // A kept connection stays claimed until the next run has claimed its own and
                // releases this one.
                if (canReleaseImmediate(mDevice)) {
                    release(connection, usbInterface)
                } else {
                    held = connection to usbInterface
                }

                it.onComplete()
                Logger.id(" UsbPrintUseCase print Success serialNumber = ${params.mDevice?.serialNumber}")


            } catch (e: Exception) {
                e.printStackTrace()
                Logger.id("UsbPrintUseCase connect failed ${e.localizedMessage}serialNumber = ${params.mDevice?.serialNumber}")
                release(connection, usbInterface)
                it.onError(PrintFailedException(params.mTasks, cause = e))
            }
        }
    }

    /**
     * mTasks is the caller's own mutable list, and a run shrinks it as jobs finish.
     */
    class Params private constructor(
            val mUsbManager: UsbManager,
            val mDevice: UsbDevice?,
            val mTasks: MutableList<PrintJob>) {
        companion object {
            fun forJob(
                    manager: UsbManager,
                    device: UsbDevice?,
                    tasks: MutableList<PrintJob>
            ): Params {
                return Params(manager, device, tasks)
            }
        }
    }

    /**
     * The interface is released before closing. Nothing happens unless both arguments are
     * non-null.
     */
    private fun release(connection: UsbDeviceConnection?, usbInterface: UsbInterface?) {
        if (connection != null && usbInterface != null) {
            connection.releaseInterface(usbInterface)
            connection.close()
        }
    }
}
