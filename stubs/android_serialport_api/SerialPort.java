// Stand-in for android_serialport_api.SerialPort (not served): a file pair
// (standin.DeviceFiles.serialIn/serialOut): for /dev/<name>, reads <name>.in (what the device sends
// now; tcflush() starts reading it afresh) and writes <name>.out in the folder of the system
// property standin.devices.dir; for any other path, writes to that file and reads <path>.in.
package android_serialport_api;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import standin.DeviceFiles;

public class SerialPort {
    private final File inFile;
    private InputStream in;
    private final OutputStream out;

    public SerialPort(File device, int baudRate, int flags) throws SecurityException, IOException {
        inFile = DeviceFiles.serialIn(device);
        out = new FileOutputStream(DeviceFiles.serialOut(device), true);
        in = open();
    }

    private InputStream open() throws IOException {
        return inFile.exists() ? new FileInputStream(inFile) : new ByteArrayInputStream(new byte[0]);
    }

    public InputStream getInputStream() {
        return in;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    /** Drops what was pending: reading starts again from what the device sends now. */
    public void tcflush() {
        try {
            in.close();
            in = open();
        } catch (IOException e) {
            in = new ByteArrayInputStream(new byte[0]);
        }
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException ignored) {
        }
    }
}
