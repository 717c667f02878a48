/*
 * Abstract base for serial-port printers on top of BasePrinter; subclasses implement connecting,
 * connection state and disconnecting.
 */
package printer.serial

import android.bluetooth.BluetoothDevice
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.szsicod.print.io.InterfaceAPI
import com.szsicod.print.io.SerialAPI
import java.io.File
import printer.impl.BasePrinter

abstract class BaseSerialPrinter(
        pageSize: PageSize = PageSize.SIZE_80,
        failedQueueCapacity: Int = 50,
        autoPrintFailedJobs: Boolean = true
) : BasePrinter(pageSize, failedQueueCapacity, autoPrintFailedJobs) {
    var device: BluetoothDevice? = null

    /**
     * Wraps the port path, baud rate and flow control in a SerialAPI and hands it to the abstract
     * overload, so subclasses implement only that one.
     */
    open fun connect(serialPort: String, baudRate: Int = 9600, flowControl: Int, listener: SerialPrinter.ConnectListener) {
        connect(SerialAPI(File(serialPort), baudRate, flowControl), listener)
    }

    abstract fun connect(serialApi: InterfaceAPI, listener: SerialPrinter.ConnectListener)
    abstract val isConnected: Boolean
    abstract fun disconnect()
}
