package com.brivatia.sunlogin.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder contract for touch and key input sent to another process. Both sides must agree on the
 * descriptor, the transaction codes and the argument order.
 */
public interface ITouchEventlInterface extends IInterface {
    void onEventPress(float x, float y, long duration) throws RemoteException;

    void onScroll(float startX, float startY, float endX, float endY, int direction) throws RemoteException;

    void onKeyCodeEvent(int keycode) throws RemoteException;

    public static abstract class Stub extends Binder implements ITouchEventlInterface {
        /**
         * Written as the interface token by the Proxy and checked by enforceInterface in
         * onTransact. Changing it on one side only makes every call fail.
         */
        private static final String DESCRIPTOR = "com.brivatia.sunlogin.interfaces.ITouchEventlInterface";
        /**
         * The codes are positional offsets from FIRST_CALL_TRANSACTION. Reordering or renumbering
         * them breaks callers built against the old values.
         */
        static final int TRANSACTION_onEventPress = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onScroll = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onKeyCodeEvent = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, so calls skip parceling.
         * Otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static ITouchEventlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITouchEventlInterface))) {
                return ((ITouchEventlInterface) iin);
            }
            return new ITouchEventlInterface.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries from the framework without calling into the
                // implementation.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onEventPress:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order exactly: float x, float y, long
                    // duration.
                    float _arg0 = data.readFloat();
                    float _arg1 = data.readFloat();
                    long _arg2 = data.readLong();
                    this.onEventPress(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onScroll:
                    data.enforceInterface(DESCRIPTOR);
                    // Only the position of each value matters, not its name. The four floats
                    // arrive in the order the Proxy wrote them, followed by the direction int.
                    float _scrollX = data.readFloat();
                    float _scrollY = data.readFloat();
                    float _tmpX = data.readFloat();
                    float _tmpY = data.readFloat();
                    int _direction = data.readInt();
                    this.onScroll(_scrollX, _scrollY, _tmpX,_tmpY, _direction);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onKeyCodeEvent:
                    data.enforceInterface(DESCRIPTOR);
                    int _keycode = data.readInt();
                    this.onKeyCodeEvent(_keycode);
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITouchEventlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onEventPress(float x, float y, long duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(x);
                    _data.writeFloat(y);
                    _data.writeLong(duration);
                    mRemote.transact(Stub.TRANSACTION_onEventPress, _data, _reply, 0);
                    // Rethrows an exception that the remote side recorded, or returns normally
                    // after writeNoException.
                    _reply.readException();
                } finally {
                    // The parcels are recycled in finally, so a failed transact does not leak them
                    // back to the pool.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onScroll(float scrollX, float scrollY, float tmpX, float tmpY, int direction) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(scrollX);
                    _data.writeFloat(scrollY);
                    _data.writeFloat(tmpX);
                    _data.writeFloat(tmpY);
                    _data.writeInt(direction);
                    mRemote.transact(Stub.TRANSACTION_onScroll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onKeyCodeEvent(int x) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(x);
                    mRemote.transact(TRANSACTION_onKeyCodeEvent, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
