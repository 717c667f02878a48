// Stand-in for the serial port opener of com.android.serialport (not served): opens the
// stand-in SerialPort (a file pair) for a device path; line settings are not kept.
package com.android.serialport;

import java.io.File;
import java.io.IOException;

public class SerialPortBase {
    private SerialPort port;

    public SerialPort getSerialPort(String path, int baudRate) throws SecurityException, IOException {
        return getSerialPort(path, baudRate, 0, 8, 1, 0);
    }

    public SerialPort getSerialPort(String path, int baudRate, int parity, int dataBits, int stopBits, int flowControl)
            throws SecurityException, IOException {
        closeSerialPort();
        port = new SerialPort(new File(path));
        return port;
    }

    public void closeSerialPort() {
        if (port == null) return;
        try {
            port.close();
        } catch (IOException ignored) {
        }
        port = null;
    }
}
