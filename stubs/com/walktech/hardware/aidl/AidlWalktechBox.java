// Stand-in for the WalkPos box service's AIDL interface (com.walktech.hardware.aidl, not served):
// the customer display / payment pad. The stand-in service (Service) writes what it is told to
// show as lines in walktech-box.txt under standin.DeviceFiles.dir. It has no scanner: a scan
// request answers -21 (timed out, nothing scanned).
package com.walktech.hardware.aidl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;

import standin.DeviceFiles;

public interface AidlWalktechBox extends IInterface {
    void setLogo(Bitmap bitmap) throws RemoteException;

    void clear(int startX, int startY, int endX, int endY) throws RemoteException;

    void clearLine(int lineNumber) throws RemoteException;

    void displayImage(int startX, int startY, Bitmap bitmap) throws RemoteException;

    void displayDetail(int lineNumber, String name, String count, String price) throws RemoteException;

    void displayTotal(String count, String amount) throws RemoteException;

    void payForShowQrcode(String title, String amount, String url) throws RemoteException;

    /** 0: a code was scanned into qrUrl; -21: timed out; -5: aborted. */
    int payForScanQrcode(String title, String amount, int timeout, QrUrl qrUrl) throws RemoteException;

    void abortPayment() throws RemoteException;

    void additionalMsg(String title, String url) throws RemoteException;

    void voiceMsg(String message, String amount) throws RemoteException;

    void paymentEnd() throws RemoteException;

    void rotation(boolean rotate) throws RemoteException;

    String getVersion() throws RemoteException;

    void reboot() throws RemoteException;

    boolean getUsbState() throws RemoteException;

    abstract class Stub extends Binder implements AidlWalktechBox {
        static final String DESCRIPTOR = "com.walktech.hardware.aidl.AidlWalktechBox";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static AidlWalktechBox asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof AidlWalktechBox ? (AidlWalktechBox) local : new Service(null);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    class Service extends Stub {
        public final File file;

        public Service(Context context) {
            file = DeviceFiles.file(context, "walktech-box.txt");
        }

        private void show(String line) {
            DeviceFiles.appendLine(file, line);
        }

        @Override
        public void setLogo(Bitmap bitmap) {
            show("logo " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        @Override
        public void clear(int startX, int startY, int endX, int endY) {
            show("clear " + startX + "," + startY + " " + endX + "," + endY);
        }

        @Override
        public void clearLine(int lineNumber) {
            show("clearLine " + lineNumber);
        }

        @Override
        public void displayImage(int startX, int startY, Bitmap bitmap) {
            show("image " + startX + "," + startY + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }

        @Override
        public void displayDetail(int lineNumber, String name, String count, String price) {
            show("detail " + lineNumber + " " + name + " x" + count + " " + price);
        }

        @Override
        public void displayTotal(String count, String amount) {
            show("total " + count + " " + amount);
        }

        @Override
        public void payForShowQrcode(String title, String amount, String url) {
            show("showQrcode " + title + " " + amount + " " + url);
        }

        @Override
        public int payForScanQrcode(String title, String amount, int timeout, QrUrl qrUrl) {
            show("scanQrcode " + title + " " + amount);
            return -21;
        }

        @Override
        public void abortPayment() {
            show("abortPayment");
        }

        @Override
        public void additionalMsg(String title, String url) {
            show("message " + title + " " + url);
        }

        @Override
        public void voiceMsg(String message, String amount) {
            show("voice " + message + " " + amount);
        }

        @Override
        public void paymentEnd() {
            show("paymentEnd");
        }

        @Override
        public void rotation(boolean rotate) {
            show("rotation " + rotate);
        }

        @Override
        public String getVersion() {
            return "stand-in";
        }

        @Override
        public void reboot() {
            show("reboot");
        }

        @Override
        public boolean getUsbState() {
            return true;
        }
    }
}
