// Stand-in for the Landi print service's AIDL interface (com.landi.print.service, not served).
// The stand-in service (Service) queues what it is given and startPrint() appends it as text to
// landi-printer.txt under standin.DeviceFiles.dir (codes, images, feeds and cuts as [..] marks).
package com.landi.print.service;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;

import standin.DeviceFiles;

public interface LandiPrinter extends IInterface {
    void setSpace(int lineSpace, int charSpace) throws RemoteException;

    void setPrintFormat(int type, int value) throws RemoteException;

    void setHzFormat(int size, int scale) throws RemoteException;

    void setAscFormat(int size, int scale) throws RemoteException;

    void addTextPercentSign(String text, int align) throws RemoteException;

    void addBarCode(String code, Bundle format) throws RemoteException;

    void addQrCode(String code, Bundle format) throws RemoteException;

    void addImagePath(String path, int align) throws RemoteException;

    void feedPix(int pixels) throws RemoteException;

    void cutPaper() throws RemoteException;

    void startPrint(OnPrintResultListener listener) throws RemoteException;

    abstract class Stub extends Binder implements LandiPrinter {
        static final String DESCRIPTOR = "com.landi.print.service.LandiPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LandiPrinter asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof LandiPrinter ? (LandiPrinter) local : new Service(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Service extends Stub {
        public final File file;
        private final StringBuilder queue = new StringBuilder();

        public Service(Context context) {
            file = DeviceFiles.file(context, "landi-printer.txt");
        }

        @Override
        public void setSpace(int lineSpace, int charSpace) {
        }

        @Override
        public void setPrintFormat(int type, int value) {
        }

        @Override
        public void setHzFormat(int size, int scale) {
        }

        @Override
        public void setAscFormat(int size, int scale) {
        }

        @Override
        public synchronized void addTextPercentSign(String text, int align) {
            queue.append(text).append('\n');
        }

        @Override
        public synchronized void addBarCode(String code, Bundle format) {
            queue.append("[barcode ").append(code).append("]\n");
        }

        @Override
        public synchronized void addQrCode(String code, Bundle format) {
            queue.append("[qrcode ").append(code).append("]\n");
        }

        @Override
        public synchronized void addImagePath(String path, int align) {
            queue.append("[image ").append(path).append("]\n");
        }

        @Override
        public synchronized void feedPix(int pixels) {
            queue.append("[feed ").append(pixels).append("]\n");
        }

        @Override
        public synchronized void cutPaper() {
            queue.append("[cut]\n");
        }

        @Override
        public void startPrint(OnPrintResultListener listener) throws RemoteException {
            synchronized (this) {
                DeviceFiles.append(file, queue.toString().getBytes(java.nio.charset.Charset.forName("UTF-8")));
                queue.setLength(0);
            }
            listener.onFinish();
        }
    }
}
