// Stand-in for the HiStone POS SDK's cash box AIDL interface (not served). The stand-in service
// (CashBox) records each opening as a line in histone-cashbox.txt under standin.DeviceFiles.dir.
package com.histonepos.npsdk.cashbox;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;

import standin.DeviceFiles;

public interface ICashBoxService extends IInterface {
    void openCashBox(int index) throws RemoteException;

    abstract class Stub extends Binder implements ICashBoxService {
        static final String DESCRIPTOR = "com.histonepos.npsdk.cashbox.ICashBoxService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICashBoxService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICashBoxService ? (ICashBoxService) local : new CashBox(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class CashBox extends Stub {
        public final File file;

        public CashBox(Context context) {
            file = DeviceFiles.file(context, "histone-cashbox.txt");
        }

        @Override
        public void openCashBox(int index) {
            DeviceFiles.appendLine(file, "open " + index + " " + System.currentTimeMillis());
        }
    }
}
