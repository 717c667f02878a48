// Stand-in for the HiStone POS SDK's printer AIDL interface (not served). The stand-in service
// (Printer) builds each transaction as text and commit() appends it to histone-printer.txt under
// standin.DeviceFiles.dir (barcodes, QR codes, images and cuts as [..] marks).
package com.histonepos.npsdk.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;

import standin.DeviceFiles;

public interface IPrinterService extends IInterface {
    int checkStatus() throws RemoteException;

    void beginTranscation() throws RemoteException;

    void setTextBold() throws RemoteException;

    void cancelTextBold() throws RemoteException;

    void addTextSizeNormal() throws RemoteException;

    void addTextSizeDouble() throws RemoteException;

    void addText(String text, int align) throws RemoteException;

    void addBarcode(String code) throws RemoteException;

    void addQRCode(String code, int size) throws RemoteException;

    void addImage(Bitmap bitmap) throws RemoteException;

    void addFeedLine(int lines) throws RemoteException;

    void addCut() throws RemoteException;

    String endTranscation() throws RemoteException;

    void commit(String transaction) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        static final String DESCRIPTOR = "com.histonepos.npsdk.printer.IPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : new Printer(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Printer extends Stub {
        public final File file;
        private StringBuilder transaction = new StringBuilder();

        public Printer(Context context) {
            file = DeviceFiles.file(context, "histone-printer.txt");
        }

        /** 0: ready (paper present, cover closed). */
        @Override
        public int checkStatus() {
            return 0;
        }

        @Override
        public void beginTranscation() {
            transaction = new StringBuilder();
        }

        @Override
        public void setTextBold() {
        }

        @Override
        public void cancelTextBold() {
        }

        @Override
        public void addTextSizeNormal() {
        }

        @Override
        public void addTextSizeDouble() {
        }

        @Override
        public void addText(String text, int align) {
            transaction.append(text);
        }

        @Override
        public void addBarcode(String code) {
            transaction.append("[barcode ").append(code).append("]\n");
        }

        @Override
        public void addQRCode(String code, int size) {
            transaction.append("[qrcode ").append(code).append("]\n");
        }

        @Override
        public void addImage(Bitmap bitmap) {
            transaction.append("[image ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append("]\n");
        }

        @Override
        public void addFeedLine(int lines) {
            for (int i = 0; i < lines; i++) transaction.append('\n');
        }

        @Override
        public void addCut() {
            transaction.append("[cut]\n");
        }

        @Override
        public String endTranscation() {
            return transaction.toString();
        }

        @Override
        public void commit(String transaction) {
            DeviceFiles.appendLine(file, transaction);
        }
    }
}
