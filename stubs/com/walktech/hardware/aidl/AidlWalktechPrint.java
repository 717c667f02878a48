// Stand-in for the WalkPos print service's AIDL interface (com.walktech.hardware.aidl, not served).
// The stand-in service (Service) writes raw ESC/POS bytes (barcodes as GS k CODE128) to
// walktech-printer.bin and records cash drawer openings in walktech-cashbox.txt, both under
// standin.DeviceFiles.dir.
package com.walktech.hardware.aidl;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;
import java.nio.charset.Charset;

import standin.DeviceFiles;

public interface AidlWalktechPrint extends IInterface {
    int printerInit() throws RemoteException;

    int sendRAWData(byte[] data) throws RemoteException;

    int printBarCode(String code, int type, int height, int width, int textPosition) throws RemoteException;

    int openCashbox() throws RemoteException;

    abstract class Stub extends Binder implements AidlWalktechPrint {
        static final String DESCRIPTOR = "com.walktech.hardware.aidl.AidlWalktechPrint";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlWalktechPrint asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlWalktechPrint ? (AidlWalktechPrint) local : new Service(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Service extends Stub {
        public final File printerFile;
        public final File cashBoxFile;

        public Service(Context context) {
            printerFile = DeviceFiles.file(context, "walktech-printer.bin");
            cashBoxFile = DeviceFiles.file(context, "walktech-cashbox.txt");
        }

        @Override
        public int printerInit() {
            DeviceFiles.append(printerFile, new byte[]{0x1B, '@'});
            return 0;
        }

        @Override
        public int sendRAWData(byte[] data) {
            DeviceFiles.append(printerFile, data);
            return 0;
        }

        @Override
        public int printBarCode(String code, int type, int height, int width, int textPosition) {
            byte[] data = code.getBytes(Charset.forName("US-ASCII"));
            byte[] cmd = new byte[data.length + 13];
            int i = 0;
            cmd[i++] = 0x1D; cmd[i++] = 'h'; cmd[i++] = (byte) height;
            cmd[i++] = 0x1D; cmd[i++] = 'w'; cmd[i++] = (byte) width;
            cmd[i++] = 0x1D; cmd[i++] = 'H'; cmd[i++] = (byte) textPosition;
            cmd[i++] = 0x1D; cmd[i++] = 'k'; cmd[i++] = 73; cmd[i++] = (byte) data.length;
            System.arraycopy(data, 0, cmd, i, data.length);
            DeviceFiles.append(printerFile, cmd);
            return 0;
        }

        @Override
        public int openCashbox() {
            DeviceFiles.appendLine(cashBoxFile, "open " + System.currentTimeMillis());
            return 0;
        }
    }
}
