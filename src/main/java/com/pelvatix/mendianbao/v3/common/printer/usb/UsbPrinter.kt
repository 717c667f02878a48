/*
 * Sends print jobs and cash-drawer commands to one USB printer by running use cases on an executor
 * picked for the current device. Instances are made through Builder, whose build fills in a
 * default converter and post-execution thread; the init step then creates both use cases.
 * setUsbDevice swaps the device and rebuilds them, so later print and openCashBox calls target the
 * new device, and dispose releases whichever use cases are current.
 */
package com.pelvatix.mendianbao.v3.common.printer.usb

import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build

import com.pelvatix.mendianbao.v3.base.interactor.executor.ExecutionThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UiThread
import com.pelvatix.mendianbao.v3.base.interactor.executor.UsbPrinterThreadExecutorProvider
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.PrintObserver
import com.pelvatix.mendianbao.v3.common.printer.converter.CommandConverter
import com.pelvatix.mendianbao.v3.common.printer.converter.esc.EscConverter
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.common.printer.job.Text
import com.pelvatix.mendianbao.v3.common.printer.job.TextFont

import io.reactivex.observers.DisposableObserver

import printer.PrinterType
import printer.impl.BasePrinter

class UsbPrinter private constructor(printerKey: String,
                                     val postExecutionThread: ExecutionThread,
                                     val converter: CommandConverter,
                                     failedQueueSize: Int,
                                     private val mUsbManager: UsbManager,
                                     private var mUsbDevice: UsbDevice?,
                                     override val type: PrinterType)

    : BasePrinter(PageSize.SIZE_80, failedQueueSize, true) {

    /**
     * Null until resetExecutor runs and recreated on every device change, which is why every call
     * on these goes through a safe call.
     */
    private var mPrintUseCase: UsbPrintUseCase? = null
    private var mOpenCashBoxUseCase: UsbOpenCashBoxUseCase? = null
    val printerKey: String

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the null-initialized use-case fields or they would overwrite what resetExecutor
     * creates; printerKey is assigned first because resetExecutor may fall back to it.
     */
    init {
        this.printerKey = printerKey
        resetExecutor()
    }

    override fun print(jobs: List<PrintJob>, observer: PrintObserver) {
        // toMutableList copies only the list; the job objects are still the caller's, so the
        // padding below changes the caller's last job.
        val jobList = jobs.toMutableList()
        // 对特定USB设备，在最后一个任务末尾多传递一个空行
        if (jobList.isNotEmpty()
                && mUsbDevice != null
                && mUsbDevice?.productId == 512
                && mUsbDevice?.vendorId == 26728) {
            // For example, a last job with three lines is sent with four, the fourth an empty
            // NORMAL text; an empty jobs list skips the padding entirely.
            val emptyLine = Text(TextFont.NORMAL, "")
            val job = jobList[jobList.size - 1]
            val lines = job.lines.toMutableList()
            lines.add(emptyLine)
            job.lines = lines.toList()
        }
        mPrintUseCase?.execute(observer, UsbPrintUseCase.Params.forJob(mUsbManager, mUsbDevice, jobList))
    }

    override fun dispose() {
        mPrintUseCase?.dispose()
        mOpenCashBoxUseCase?.dispose()
    }

    /**
     * Synchronized so concurrent setUsbDevice calls can't interleave disposing and replacing the
     * two use cases.
     */
    @Synchronized
    private fun resetExecutor() {
        val key: String
        // Key preference on API 21 and later is serial number, then device name, then printerKey;
        // before that only device name, then printerKey. With no device set, the key is always
        // printerKey.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            key = mUsbDevice?.serialNumber ?: mUsbDevice?.deviceName ?: printerKey
        } else {
            key = mUsbDevice?.deviceName ?: printerKey
        }
        val executor = UsbPrinterThreadExecutorProvider.getInstance().get(key)
        // The previous use cases are disposed before new ones replace them, rather than being
        // dropped while still active.
        mPrintUseCase?.dispose()
        mOpenCashBoxUseCase?.dispose()
        // Both use cases get the same executor, so printing and opening the drawer on one device
        // go through the same executor.
        mPrintUseCase = UsbPrintUseCase(executor, postExecutionThread, converter)
        mOpenCashBoxUseCase = UsbOpenCashBoxUseCase(executor, postExecutionThread)
    }

    fun setUsbDevice(usbDevice: UsbDevice?) {
        this.mUsbDevice = usbDevice
        resetExecutor()
    }

    fun openCashBox() {
        // The observer ignores every value, completion and error, so the caller learns nothing
        // about the outcome.
        mOpenCashBoxUseCase?.execute(
                object : DisposableObserver<Int>() {
                    override fun onNext(t: Int) {}
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {}
                },
                UsbOpenCashBoxUseCase.Params.forJob(mUsbManager, mUsbDevice))
    }

    /**
     * mUsbDevice may be null here and set later through setUsbDevice.
     */
    class Builder(private val mUsbManager: UsbManager, private val mUsbDevice: UsbDevice?) {

        private var mPrinterKey: String? = null
        private var mPostExecutionThread: ExecutionThread? = null
        private var mConverter: CommandConverter? = null
        private var mFailedQueueSize: Int = 0

        fun printerKey(printerKey: String): Builder {
            this.mPrinterKey = printerKey
            return this
        }

        fun postExecutionThread(postExecutionThread: ExecutionThread): Builder {
            this.mPostExecutionThread = postExecutionThread
            return this
        }

        fun converter(converter: CommandConverter): Builder {
            this.mConverter = converter
            return this
        }

        fun failedQueueSize(size: Int): Builder {
            mFailedQueueSize = size
            return this
        }

        /**
         * printerKey must be set before build, since mPrinterKey!! throws NullPointerException
         * otherwise; the converter defaults to EscConverter, the post-execution thread to UiThread
         * and failedQueueSize to 0.
         */
        fun build(): UsbPrinter {
            if (mConverter == null) {
                mConverter = EscConverter()
            }
            if (mPostExecutionThread == null) {
                mPostExecutionThread = UiThread
            }
            return UsbPrinter(
                    mPrinterKey!!,
                    mPostExecutionThread!!,
                    mConverter!!,
                    mFailedQueueSize,
                    mUsbManager,
                    mUsbDevice,
                    PrinterType.USB
            )
        }

    }

    companion object {
        private const val TAG = "UsbPrinter"
        private const val DEFAULT_PAGE_SIZE = 80
    }


}
