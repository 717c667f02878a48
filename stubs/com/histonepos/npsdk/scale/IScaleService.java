// Stand-in for the HiStone POS SDK's scale AIDL interface (not served). The stand-in service
// (Scale) weighs standin.DeviceFiles.weightKg (system property standin.scale.weight, else
// <app files>/devices/scale-weight.txt, in kg), less its zero and tare.
package com.histonepos.npsdk.scale;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.math.BigDecimal;

import standin.DeviceFiles;

public interface IScaleService extends IInterface {
    void config(Bundle args) throws RemoteException;

    boolean open(String device) throws RemoteException;

    void close() throws RemoteException;

    void getWeight(IScaleEventListener listener) throws RemoteException;

    void setTareWeight() throws RemoteException;

    void exitTareWeight() throws RemoteException;

    int setZeroWeight() throws RemoteException;

    abstract class Stub extends Binder implements IScaleService {
        static final String DESCRIPTOR = "com.histonepos.npsdk.scale.IScaleService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IScaleService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IScaleService ? (IScaleService) local : new Scale(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Scale extends Stub {
        private final Context context;
        private boolean open;
        private BigDecimal zero = BigDecimal.ZERO;
        private BigDecimal tare = BigDecimal.ZERO;

        public Scale(Context context) {
            this.context = context;
        }

        private BigDecimal gross() {
            return DeviceFiles.weightKg(context).subtract(zero);
        }

        @Override
        public void config(Bundle args) {
        }

        @Override
        public boolean open(String device) {
            open = true;
            return true;
        }

        @Override
        public void close() {
            open = false;
        }

        @Override
        public void getWeight(IScaleEventListener listener) throws RemoteException {
            if (!open) throw new RemoteException("scale not open");
            BigDecimal gross = gross();
            listener.onWeightBack("stable", gross.subtract(tare).floatValue(), tare.floatValue(), "kg");
        }

        @Override
        public void setTareWeight() {
            tare = gross();
        }

        @Override
        public void exitTareWeight() {
            tare = BigDecimal.ZERO;
        }

        @Override
        public int setZeroWeight() {
            zero = DeviceFiles.weightKg(context);
            return 0;
        }
    }
}
