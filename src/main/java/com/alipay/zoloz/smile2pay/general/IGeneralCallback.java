/*
 * Binder IPC contract for a callback that receives either one result object or a map of event
 * parameters across processes. Stub is the receiving side: a local implementation subclasses it,
 * and onTransact turns each incoming transaction code into a call to onResponse or onEvent. Proxy
 * is the sending side: it packs the arguments into a Parcel behind the interface token and calls
 * transact on the remote binder. asInterface chooses between the two, so callers in the same
 * process skip parceling. Both sides must agree on the descriptor, the transaction numbers and the
 * order in which fields are written and read.
 */
package com.alipay.zoloz.smile2pay.general;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IGeneralCallback extends IInterface {
    void onResponse(GeneralResponse generalResponse) throws RemoteException;

    void onEvent(Map params) throws RemoteException;

    abstract class Stub extends Binder implements IGeneralCallback {
        /**
         * Sent as the interface token by Proxy and checked by enforceInterface in onTransact, so a
         * transaction carrying any other token is rejected.
         */
        private static final String DESCRIPTOR = "com.alipay.zoloz.smile2pay.general.IGeneralCallback";
        /**
         * Transaction codes must match between Proxy's transact calls and the switch in
         * onTransact; renumbering one side makes calls land on the wrong method.
         */
        static final int TRANSACTION_onResponse = 1;
        static final int TRANSACTION_onEvent = 2;

        public Stub() {
            // Registering this object lets queryLocalInterface on the same binder return it, which
            // is what asInterface relies on to skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGeneralCallback asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process has no local interface, so it is wrapped in a Proxy; a
            // binder in this process is returned as the object itself.
            if (iInterface == null || !(iInterface instanceof IGeneralCallback))
                return new Proxy(obj);
            else {
                return (IGeneralCallback) iInterface;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onResponse: {
                    data.enforceInterface(DESCRIPTOR);
                    GeneralResponse response = null;
                    // Reads the marker that Proxy.onResponse writes: 0 means the response was
                    // null, any other value means a parcelled GeneralResponse follows.
                    if (data.readInt() != 0)
                        response = GeneralResponse.CREATOR.createFromParcel(data);
                    onResponse(response);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // The class loader of the concrete subclass is used to resolve any Parcelable
                    // values stored in the map.
                    Map map = data.readHashMap(getClass().getClassLoader());
                    onEvent(map);
                    reply.writeNoException();
                    return true;
                }
                // Answers the framework's descriptor query, so no interface token is enforced
                // here.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGeneralCallback {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResponse(GeneralResponse response) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (response != null) {
                        data.writeInt(1);
                        response.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call wait for the reply, so readException can rethrow an
                    // exception reported by the remote side.
                    this.mRemote.transact(TRANSACTION_onResponse, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEvent(Map params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeMap(params);
                    this.mRemote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
