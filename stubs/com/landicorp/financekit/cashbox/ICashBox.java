// Stand-in for the Landi cash box AIDL interface (com.landicorp.financekit.cashbox, not served).
// The stand-in service (Service) records each opening as a line in landi-cashbox.txt under
// standin.DeviceFiles.dir.
package com.landicorp.financekit.cashbox;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;

import standin.DeviceFiles;

public interface ICashBox extends IInterface {
    int openBox() throws RemoteException;

    abstract class Stub extends Binder implements ICashBox {
        static final String DESCRIPTOR = "com.landicorp.financekit.cashbox.ICashBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICashBox asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICashBox ? (ICashBox) local : new Service(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Service extends Stub {
        public final File file;

        public Service(Context context) {
            file = DeviceFiles.file(context, "landi-cashbox.txt");
        }

        @Override
        public int openBox() {
            DeviceFiles.appendLine(file, "open " + System.currentTimeMillis());
            return 0;
        }
    }
}
