package com.lanrolor.hcdpos.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * AIDL interface of the HCD printer service (com.lanrolor.hcdprinterservice): the MCU that drives
 * the printer, cash box, buzzer and cutter. Transaction codes follow the order of METHODS; arguments
 * and results travel as Parcel values.
 */
public interface IPrinterManager extends IInterface {

    int getNormalMCUChipID() throws RemoteException;
    int getMCUChipID() throws RemoteException;
    int getMCUVersion() throws RemoteException;
    boolean verifyMCUMagicNumber() throws RemoteException;
    boolean doMCUCheckAndUpdate(boolean force) throws RemoteException;
    boolean openCashBox(int index) throws RemoteException;
    boolean openBuzzer(int type, boolean on, int duration, int times) throws RemoteException;
    boolean setSpeakIO(boolean on) throws RemoteException;
    boolean doPrint(byte[] data) throws RemoteException;
    boolean doPrintNew(byte[] data) throws RemoteException;
    boolean doPrintUTF8(byte[] data) throws RemoteException;
    boolean doPrintUTF8New(byte[] data) throws RemoteException;
    boolean doPrintUTF8NewFlag(int flag, byte[] data) throws RemoteException;
    boolean doPrintBmp(byte[] data) throws RemoteException;
    boolean doUsartTest(byte[] data) throws RemoteException;
    int getMCUStatus() throws RemoteException;
    void setMCUStatus(int status) throws RemoteException;
    boolean getMCUReady() throws RemoteException;
    void setMCUReady(boolean ready) throws RemoteException;
    int getPrinterStatus() throws RemoteException;
    boolean getPrinterCutterStatus() throws RemoteException;
    int getPrinterBufferSize() throws RemoteException;
    int getDockHWVersion() throws RemoteException;
    int getFeedKeyValue() throws RemoteException;
    boolean checkMCUFileNameVersion() throws RemoteException;
    String getPrinterVendorAndVersion() throws RemoteException;
    long getMCUFlashSize() throws RemoteException;
    boolean checkMCUFlashIntegrity() throws RemoteException;
    int doCutterStep(boolean enable, int step) throws RemoteException;
    int getPrinterHeaterTemperature() throws RemoteException;
    boolean checkPrinterCutter() throws RemoteException;
    boolean setFeedKeyEnable(boolean enable) throws RemoteException;
    int getBuzzerEnable() throws RemoteException;
    boolean setBuzzerEnable(boolean enable) throws RemoteException;
    int doCommonSetting(int item, int value) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterManager {
        private static final String DESCRIPTOR = "com.lanrolor.hcdpos.printer.IPrinterManager";

        /** Method names in transaction order (FIRST_CALL_TRANSACTION + index). */
        static final String[] METHODS = {
                "getNormalMCUChipID", "getMCUChipID", "getMCUVersion", "verifyMCUMagicNumber",
                "doMCUCheckAndUpdate", "openCashBox", "openBuzzer", "setSpeakIO", "doPrint", "doPrintNew",
                "doPrintUTF8", "doPrintUTF8New", "doPrintUTF8NewFlag", "doPrintBmp", "doUsartTest",
                "getMCUStatus", "setMCUStatus", "getMCUReady", "setMCUReady", "getPrinterStatus",
                "getPrinterCutterStatus", "getPrinterBufferSize", "getDockHWVersion", "getFeedKeyValue",
                "checkMCUFileNameVersion", "getPrinterVendorAndVersion", "getMCUFlashSize",
                "checkMCUFlashIntegrity", "doCutterStep", "getPrinterHeaterTemperature", "checkPrinterCutter",
                "setFeedKeyEnable", "getBuzzerEnable", "setBuzzerEnable", "doCommonSetting"
        };

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPrinterManager) {
                return (IPrinterManager) local;
            }
            return (IPrinterManager) Proxy.newProxyInstance(IPrinterManager.class.getClassLoader(),
                    new Class<?>[]{IPrinterManager.class}, new RemoteCall(obj));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static Method find(String name) {
            for (Method method : IPrinterManager.class.getMethods()) {
                if (method.getName().equals(name)) {
                    return method;
                }
            }
            throw new IllegalStateException(name);
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            int index = code - FIRST_CALL_TRANSACTION;
            if (index < 0 || index >= METHODS.length) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Method method = find(METHODS[index]);
            Object[] args = new Object[method.getParameterTypes().length];
            for (int i = 0; i < args.length; i++) {
                args[i] = data.readValue(getClass().getClassLoader());
            }
            try {
                Object result = method.invoke(this, args);
                reply.writeNoException();
                reply.writeValue(result);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                reply.writeException(cause instanceof Exception ? (Exception) cause : new RuntimeException(cause));
            } catch (IllegalAccessException e) {
                reply.writeException(new IllegalStateException(e));
            }
            return true;
        }

        /** Client side of a remote service: one transaction per call. */
        private static class RemoteCall implements InvocationHandler {
            private final IBinder mRemote;

            RemoteCall(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if ("asBinder".equals(method.getName())) {
                    return mRemote;
                }
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                int index = java.util.Arrays.asList(METHODS).indexOf(method.getName());
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (args != null) {
                        for (Object arg : args) {
                            data.writeValue(arg);
                        }
                    }
                    mRemote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    return reply.readValue(IPrinterManager.class.getClassLoader());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
