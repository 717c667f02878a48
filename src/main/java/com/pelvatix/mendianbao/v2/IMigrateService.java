/*
 * Binder contract with one call, which returns a MigrateConfig from whatever process hosts the
 * service. Callers wrap an IBinder with Stub.asInterface. They get the Stub itself when it lives
 * in their process and a Proxy otherwise. The Proxy writes the descriptor token and sends code 1,
 * then reads an exception header, a presence flag and the parcelled config. On the serving side,
 * onTransact checks the token, calls the subclass's createMigrateConfig and writes the reply in
 * that same order. Changing the order on one side only breaks the other side.
 */
package com.pelvatix.mendianbao.v2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface IMigrateService extends IInterface {

    /**
     * Stub
     */
    abstract class Stub extends Binder implements IMigrateService {
        /**
         * Both sides must use this exact token, because enforceInterface on the server rejects
         * parcels that carry a different one.
         */
        private static final String DESCRIPTOR = "com.pelvatix.mendianbao.v2.IMigrateService";
        /**
         * Proxy and onTransact share this code. If one side used a different number, the call
         * would fall through to super.onTransact.
         */
        static final int TRANSACTION_createMigrateConfig = 1;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface in
            // asInterface finds it for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMigrateService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // This is non-null only when the binder is a local Stub. Calls then go straight to it
            // with no parcelling.
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (((iIn != null) && (iIn instanceof IMigrateService))) {
                return ((IMigrateService) iIn);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's request for the interface name this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_createMigrateConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    MigrateConfig _result = this.createMigrateConfig();
                    reply.writeNoException();
                    // The 1/0 flag lets a null result cross the process boundary; Proxy reads it
                    // before deciding whether to unparcel anything.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled above get Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * proxy
         */
        private static class Proxy implements IMigrateService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public MigrateConfig createMigrateConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MigrateConfig _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_createMigrateConfig, _data, _reply, 0);
                    // Rethrows on the client any exception the server recorded in the reply, so a
                    // result is only read after a clean call.
                    _reply.readException();
                    if ((0 != _reply.readInt())) {
                        _result = MigrateConfig.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    // Both parcels go back to the pool whether the call returns or throws; the
                    // result has already been copied out of the reply by then.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * 创建迁移配置
     */
    MigrateConfig createMigrateConfig() throws RemoteException;

}
