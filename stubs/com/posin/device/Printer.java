// Stand-in for the Posin POS SDK's printer (com.posin.device, not served): what is written to its
// output stream goes to posin-printer.bin under standin.DeviceFiles.dir (the app's files folder
// after SDK.init, else the folder of the system property standin.devices.dir).
package com.posin.device;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import standin.DeviceFiles;

public class Printer {
    private final OutputStream out;

    private Printer() throws FileNotFoundException {
        out = new FileOutputStream(DeviceFiles.file(SDK.context, "posin-printer.bin"), true);
    }

    public static Printer newInstance() throws FileNotFoundException {
        return new Printer();
    }

    public boolean ready() {
        return true;
    }

    public OutputStream getOutputStream() {
        return out;
    }

    public void close() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }
}
