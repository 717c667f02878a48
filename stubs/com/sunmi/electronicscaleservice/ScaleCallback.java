// Stand-in for the Sunmi electronic scale service's AIDL callback (not served).
package com.sunmi.electronicscaleservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ScaleCallback extends IInterface {
    /** Net and tare in grams, and the scale status. */
    void getData(int net, int pnet, int status) throws RemoteException;

    abstract class Stub extends Binder implements ScaleCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
