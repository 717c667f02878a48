// Stand-in for the SZSICOD printer SDK's serial link (com.szsicod.print, not served): what is
// written to the port goes to standin.DeviceFiles.serialOut: <name>.out in the folder of the
// system property standin.devices.dir for /dev/<name>, else the file at the given path.
package com.szsicod.print.io;

import java.io.File;

import standin.DeviceFiles;

public class SerialAPI implements InterfaceAPI {
    private final File out;
    private boolean open;

    public SerialAPI(File device, int baudRate, int flowControl) {
        out = DeviceFiles.serialOut(device);
    }

    @Override
    public int openDevice() {
        open = true;
        return 0;
    }

    @Override
    public int closeDevice() {
        open = false;
        return 0;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public int writeBuffer(byte[] buffer, int offset, int length) {
        if (!open) return -1;
        byte[] data = new byte[length];
        System.arraycopy(buffer, offset, data, 0, length);
        DeviceFiles.append(out, data);
        return length;
    }
}
