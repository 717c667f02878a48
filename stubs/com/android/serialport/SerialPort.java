// Stand-in for the serial port class of com.android.serialport (not served): a file pair
// (standin.DeviceFiles.serialIn/serialOut): for /dev/<name>, reads <name>.in and writes <name>.out
// in the folder of the system property standin.devices.dir; for any other path, writes to that
// file and reads <path>.in.
package com.android.serialport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import standin.DeviceFiles;

public class SerialPort {
    private final InputStream in;
    private final OutputStream out;

    SerialPort(File device) throws IOException {
        File inFile = DeviceFiles.serialIn(device);
        in = inFile.exists() ? new FileInputStream(inFile) : new ByteArrayInputStream(new byte[0]);
        out = new FileOutputStream(DeviceFiles.serialOut(device), true);
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    void close() throws IOException {
        in.close();
        out.close();
    }
}
