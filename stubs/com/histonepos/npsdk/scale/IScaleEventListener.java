// Stand-in for the HiStone POS SDK's scale listener AIDL interface (not served).
package com.histonepos.npsdk.scale;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IScaleEventListener extends IInterface {
    void weightChange(String status, String weightType, String zeroPoint, String weightValue, String unit)
            throws RemoteException;

    void dataMessage(String data) throws RemoteException;

    /** Net and tare weight in kg. */
    void onWeightBack(String status, float netWeight, float tareWeight, String unit) throws RemoteException;

    abstract class Stub extends Binder implements IScaleEventListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
