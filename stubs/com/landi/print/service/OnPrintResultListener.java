// Stand-in for the Landi print service's AIDL result listener (com.landi.print.service, not served).
package com.landi.print.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface OnPrintResultListener extends IInterface {
    void onFinish() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements OnPrintResultListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
