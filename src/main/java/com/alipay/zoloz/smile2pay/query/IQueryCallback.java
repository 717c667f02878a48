/*
 * Binder IPC contract for a query callback that delivers either a map of results or an error code
 * with a message across processes. Stub receives: onTransact checks the interface token and turns
 * each transaction code into a call to onQuery or onError on the subclass. Proxy sends: it writes
 * the token and arguments into a Parcel and calls transact on the remote binder. asInterface
 * returns the local object when the binder lives in this process and a Proxy otherwise. Writes in
 * Proxy and reads in onTransact must stay in the same order.
 */
package com.alipay.zoloz.smile2pay.query;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IQueryCallback extends IInterface {
    void onQuery(Map params) throws RemoteException;

    void onError(int code, String message) throws RemoteException;

    abstract class Stub extends Binder implements IQueryCallback {
        private static final String DESCRIPTOR = "com.alipay.zoloz.smile2pay.query.IQueryCallback";
        /**
         * These numbers must match between Proxy's transact calls and the switch in onTransact, or
         * a query would be delivered as an error.
         */
        static final int TRANSACTION_onQuery = 1;
        static final int TRANSACTION_onError = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IQueryCallback asInterface(IBinder obj) {
            if (obj == null)
                return null;
            // A null result means the binder belongs to another process, so calls must go through
            // a Proxy.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof IQueryCallback))
                return new Proxy(obj);
            else {
                return (IQueryCallback) iInterface;
            }
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onQuery: {
                    data.enforceInterface(DESCRIPTOR);
                    // The subclass's class loader is used to resolve any Parcelable values stored
                    // in the map.
                    Map map = data.readHashMap(getClass().getClassLoader());
                    onQuery(map);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    // Fields are read in the order Proxy.onError writes them, the int code first
                    // and the string second; swapping either side misreads the parcel.
                    int errorCode = data.readInt();
                    String message = data.readString();
                    onError(errorCode, message);
                    reply.writeNoException();
                    return true;
                }
                // Replies with the descriptor for the framework's interface query, without
                // checking a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IQueryCallback {
            private IBinder mRemote;

            Proxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onQuery(Map params) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The map is written with no separate null flag in front; the receiving side
                    // reads it back with readHashMap.
                    data.writeMap(params);

                    this.mRemote.transact(TRANSACTION_onQuery, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(message);

                    // Flags 0 make this a call that waits for the reply, so readException can
                    // rethrow a failure reported by the remote side.
                    this.mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain, so they are recycled in finally even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
