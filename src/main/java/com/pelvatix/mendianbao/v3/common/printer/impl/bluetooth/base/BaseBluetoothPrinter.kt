/*
 * Base for Bluetooth printers on top of BasePrinter: subclasses supply connect, disconnect and
 * isConnected, and the address overload turns an address string into a device through the default
 * adapter before delegating.
 */
package com.pelvatix.mendianbao.v3.common.printer.impl.bluetooth.base

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import printer.impl.BasePrinter

abstract class BaseBluetoothPrinter(pageSize: PageSize = PageSize.SIZE_80, failedQueueCapacity: Int = 50, autoPrintFailedJobs: Boolean = true) :
    BasePrinter(pageSize, failedQueueCapacity, autoPrintFailedJobs) {
    var device: BluetoothDevice? = null
    abstract fun connect(device: BluetoothDevice, listener: BluetoothPrinter.ConnectListener)

    /**
     * getRemoteDevice throws IllegalArgumentException for a malformed address.
     */
    open fun connect(address: String, listener: BluetoothPrinter.ConnectListener) {
        this.connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address), listener)
    }


    abstract fun disconnect()

    abstract val isConnected: Boolean
}
