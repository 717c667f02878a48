package printer.serial

import com.icod.serial.SerialPortFinder

fun getSerialPortList(): Array<String> = SerialPortFinder.getAllDevicesPath()

fun initSerial(){
    // System.loadLibrary throws UnsatisfiedLinkError if either library is missing.
    System.loadLibrary("serial_icod")
    System.loadLibrary("image_icod")
}

/**
 * The device paths of the serial ports, as getSerialPortList().
 */
val serialPortList: Array<String>
    @JvmName("serialPortList") get() = getSerialPortList()
