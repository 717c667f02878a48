/*
 * Wraps a bound Android service that drives a printer and its MCU: printing, cash box, buzzer,
 * cutter, feed key, status and firmware calls all become plain methods. Callers first call attach
 * or ensurePrinterManagerAttached. The ServiceConnection callback then stores the remote interface
 * in mService, which every wrapper reads and onServiceDisconnected clears. Each wrapper passes its
 * arguments on unchanged and turns a missing connection or a RemoteException into a fixed
 * fallback, mostly -1 or false, so callers cannot tell a failure from a service that returns that
 * same value. detach releases the binding, and isSupport and the two status predicates need no
 * connection.
 */
package com.lanrolor.hcdpos.printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.UserHandle;
import android.util.Log;

import com.lanrolor.hcdpos.utils.Nodes;
import com.lanrolor.hcdpos.utils.Values;

/**
 * Client for the printer service in the separate com.lanrolor.hcdprinterservice package. Every call
 * goes over a bound AIDL interface. Binding is asynchronous, so mService stays null until
 * onServiceConnected runs.
 */
public class PrinterManager {
    private static final String TAG = "PrinterManager";
    /**
     * Used for both binding and unbinding; unbindService must be called on the same context that
     * made the bind.
     */
    private Context mContext;
    /**
     * True from an accepted bind until detach or onServiceDisconnected, so it can be true while
     * mService is still null.
     */
    private boolean mAttached = false;
    /**
     * Written by the connection callbacks and read by any caller thread, hence volatile; null
     * means every wrapper returns its fallback.
     */
    public volatile IPrinterManager mService;

    /**
     * Only stores the context and logs the library version; no binding starts here, so wrappers
     * return fallbacks until attach runs and the callback arrives.
     */
    public PrinterManager(Context context) {
        Log.d("PrinterManager", "hcdpos.jar Version: " + Values.getSDKVersion());
        this.mContext = context;
    }

    /**
     * Returns early only when both flags show a live connection; if a bind was accepted but the
     * callback has not arrived yet, a second bind request is issued with the same connection
     * object.
     */
    public boolean attach() {
        if ((this.mAttached) && (this.mService != null)) {
            Log.w("PrinterManager", "PrinterManager attach already.");
            return true;
        }
        Intent intent = new Intent();
        intent.setAction("com.lanrolor.hcdprinterservice.AIDL_SERVICE");
        // Setting the package makes the intent explicit, which Android requires for binding to a
        // service.
        intent.setPackage("com.lanrolor.hcdprinterservice");
        // Context.BIND_AUTO_CREATE starts the service if it is not running. A
        // true result means only that the bind request was accepted; mService is still null until
        // the connection callback arrives.
        this.mAttached = this.mContext.bindServiceAsUser(intent, this.mPrinterServiceConnection, Context.BIND_AUTO_CREATE, UserHandle.OWNER);
        // On failure mAttached stays false, so a later detach takes its else branch.
        if (!this.mAttached) {
            Log.e("PrinterManager", "unable to bind UsartProtocolService");
        }
        Log.d("PrinterManager", "PrinterManager attach final.");
        return this.mAttached;
    }

    /**
     * Clearing mService here makes wrappers return fallbacks at once, because Android does not
     * call onServiceDisconnected for an explicit unbind.
     */
    public void detach() {
        // Unbinding happens whenever a bind was accepted, even if onServiceConnected has not run
        // yet. After a disconnect the binding may still be registered, so it is released too.
        if (this.mAttached) {
            this.mContext.unbindService(this.mPrinterServiceConnection);
            this.mAttached = false;
            this.mService = null;
            Log.d("PrinterManager", "PrinterManager detach final.");
        } else {
            try {
                this.mContext.unbindService(this.mPrinterServiceConnection);
            } catch (IllegalArgumentException e) {
                // The connection is not registered.
            }
            Log.w("PrinterManager", "PrinterManager detach already.");
        }
    }

    /**
     * Reports a usable connection, not just an accepted bind; both waiting loops in
     * ensurePrinterManagerAttached poll this.
     */
    public boolean isServiceReady() {
        return mService != null;
    }

    // Retries binding up to 100 times; once bound, waits until the service is connected.
    public synchronized boolean ensurePrinterManagerAttached() {
        boolean value = true;
        if (isServiceReady()) {
            return value;
        }
        // If attach keeps failing, 100 attempts with 100 ms sleeps take about 10 s before the
        // method returns false.
        int cnt = 100;
        while (cnt > 0 && !isServiceReady()) {
            // A single accepted bind ends this loop; a failed bind leaves mAttached false, so the
            // next pass tries a fresh bind.
            value = attach();
            if (!value) {
                --cnt;
                SystemClock.sleep(100);
            } else {
                break;
            }
        }
        if (value) {
            // Connection callbacks are delivered on the main thread, so the main thread does not
            // wait. Other threads wait for onServiceConnected with the same 100 × 100 ms limit.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Right after a first bind this is usually false, since the callback cannot run on
                // the main thread until this call returns.
                return isServiceReady();
            }
            // Worst case off the main thread is about 10 s of bind retries plus about 10 s of
            // waiting here.
            cnt = 100;
            while (cnt > 0 && !isServiceReady()) {
                --cnt;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and stops waiting; the result
                    // then shows whatever state the connection has reached.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return isServiceReady();
        }
        return false;
    }

    /**
     * Like the other query wrappers, -1 means either no connection or a RemoteException; only the
     * log tells which.
     */
    public int getNormalMCUChipID() {
        try {
            if (this.mService != null) {
                return this.mService.getNormalMCUChipID();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getNormalMCUChipID : " + e);
        }
        return -1;
    }

    public int getMCUChipID() {
        try {
            if (this.mService != null) {
                return this.mService.getMCUChipID();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getMCUChipID : " + e);
        }
        return -1;
    }

    /**
     * A -1 here cannot be told apart from a real version value of -1.
     */
    public int getMCUVersion() {
        try {
            if (this.mService != null) {
                return this.mService.getMCUVersion();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getMCUVersion : " + e);
        }
        return -1;
    }

    /**
     * Returns false alike for no connection, a RemoteException or a failed check.
     */
    public boolean verifyMCUMagicNumber() {
        try {
            if (this.mService != null) {
                return this.mService.verifyMCUMagicNumber();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in verifyMCUMagicNumber : " + e);
        }
        return false;
    }

    /**
     * force is passed as given; a method that returns a value cannot be oneway in AIDL, so the
     * caller's thread blocks until the service answers.
     */
    public boolean doMCUCheckAndUpdate(boolean force) {
        try {
            if (this.mService != null) {
                return this.mService.doMCUCheckAndUpdate(force);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doMCUCheckAndUpdate : " + e);
        }
        return false;
    }

    /**
     * index goes to the service with no local range check.
     */
    public boolean openCashBox(int index) {
        try {
            if (this.mService != null) {
                return this.mService.openCashBox(index);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in openCashBox : " + e);
        }
        return false;
    }

    /**
     * All four arguments go through unchecked; any validation is up to the service.
     */
    public boolean openBuzzer(int type, boolean on, int duration, int times) {
        try {
            if (this.mService != null) {
                return this.mService.openBuzzer(type, on, duration, times);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in openBuzzer : " + e);
        }
        return false;
    }

    public boolean setSpeakIO(boolean on) {
        try {
            if (this.mService != null) {
                return this.mService.setSpeakIO(on);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in setSpeakIO : " + e);
        }
        return false;
    }

    /**
     * The array is marshalled across the binder; an oversized payload raises
     * TransactionTooLargeException, a RemoteException, so this returns false.
     */
    public boolean doPrint(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrint(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrint : " + e);
        }
        return false;
    }

    /**
     * Same contract as doPrint; the print variants differ only in which remote method receives the
     * bytes.
     */
    public boolean doPrintNew(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrintNew(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrintNew : " + e);
        }
        return false;
    }

    public boolean doPrintUTF8(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrintUTF8(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrintUTF8 : " + e);
        }
        return false;
    }

    public boolean doPrintUTF8New(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrintUTF8New(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrintUTF8New : " + e);
        }
        return false;
    }

    /**
     * flag is sent ahead of the data, in the same order as the parameters.
     */
    public boolean doPrintUTF8NewFlag(int flag, byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrintUTF8NewFlag(flag, data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrintUTF8NewFlag : " + e);
        }
        return false;
    }

    public boolean doPrintBmp(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doPrintBmp(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doPrintBmp : " + e);
        }
        return false;
    }

    /**
     * Same fallback and marshalling limits as the print methods.
     */
    public boolean doUsartTest(byte[] data) {
        try {
            if (this.mService != null) {
                return this.mService.doUsartTest(data);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doUsartTest : " + e);
        }
        return false;
    }

    /**
     * When unreachable this returns -1, which neither isMCUStatusNormal nor
     * isMCUStatusMCUUpdateFail accepts.
     */
    public int getMCUStatus() {
        try {
            if (this.mService != null) {
                return this.mService.getMCUStatus();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getMCUStatus : " + e);
        }
        return -1;
    }

    /**
     * Returns nothing, so a missing connection shows only in the warning log and a RemoteException
     * only in the error log.
     */
    public void setMCUStatus(int status) {
        Log.d("PrinterManager", "do setMCUStatus status: " + status);
        try {
            if (this.mService != null){
                this.mService.setMCUStatus(status);
            } else {
                Log.w("PrinterManager", "setMCUStatus status:" + status + ", but mService is null.");
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in setMCUStatus : " + e);
        }
    }

    /**
     * Pure comparison needing no connection: true only for 1, so getMCUStatus's fallback of -1
     * reads as not normal.
     */
    public boolean isMCUStatusNormal(int status) {
        return status == 1 ? true : false;
    }

    /**
     * True only for 10; like isMCUStatusNormal it never touches the service.
     */
    public boolean isMCUStatusMCUUpdateFail(int status) {
        return status == 10 ? true : false;
    }

    public boolean getMCUReady() {
        try {
            if (this.mService != null) {
                return this.mService.getMCUReady();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getMCUReady : " + e);
        }
        return false;
    }

    /**
     * Returns true once the remote call completes without a RemoteException; the service's own
     * outcome is not read.
     */
    public boolean setMCUReady(boolean ready) {
        Log.d("PrinterManager", "do setMCUStatus ready: " + ready);
        try {
            if (this.mService != null){
                this.mService.setMCUReady(ready);
                return true;
            } else {
                Log.w("PrinterManager", "setMCUReady ready:" + ready + ", but mService is null.");
            }
            return false;
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in setMCUReady : " + e);
        }
        return false;
    }

    /**
     * -1 on no connection or a RemoteException.
     */
    public int getPrinterStatus() {
        try {
            if (this.mService != null) {
                return this.mService.getPrinterStatus();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getPrinterStatus : " + e);
        }
        return -1;
    }

    /**
     * The fallback here is true, while the other boolean wrappers fall back to false; a caller
     * waiting for false will not see a failure while disconnected.
     */
    public boolean getPrinterCutterStatus() {
        try {
            if (this.mService != null) {
                return this.mService.getPrinterCutterStatus();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getPrinterCutterStatus : " + e);
        }
        return true;
    }

    /**
     * -1 on failure, so a caller sizing data by this value must check for negatives first.
     */
    public int getPrinterBufferSize() {
        try {
            if (this.mService != null) {
                return this.mService.getPrinterBufferSize();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getPrinterBufferSize : " + e);
        }
        return -1;
    }

    public int getDockHWVersion() {
        try {
            if (this.mService != null) {
                return this.mService.getDockHWVersion();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getDockHWVersion : " + e);
        }
        return -1;
    }

    /**
     * -1 on failure, the same fallback as the other int queries.
     */
    public int getFeedKeyValue() {
        try {
            if (this.mService != null) {
                return this.mService.getFeedKeyValue();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getFeedKeyValue : " + e);
        }
        return -1;
    }

    public boolean checkMCUFileNameVersion() {
        try {
            if (this.mService != null) {
                return this.mService.checkMCUFileNameVersion();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in checkMCUFileNameVersion : " + e);
        }
        return false;
    }

    /**
     * The fallback is an empty string rather than null; a null from the service itself is passed
     * through.
     */
    public String getPrinterVendorAndVersion() {
        try {
            if (this.mService != null) {
                return this.mService.getPrinterVendorAndVersion();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getPrinterVendorAndVersion : " + e);
        }
        return "";
    }

    /**
     * Returns long, so the fallback is -1L.
     */
    public long getMCUFlashSize() {
        try {
            if (this.mService != null) {
                return this.mService.getMCUFlashSize();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getMCUFlashSize : " + e);
        }
        return -1L;
    }

    /**
     * Unlike most queries it logs a warning when not connected, so an unattached call leaves a
     * trace.
     */
    public boolean checkMCUFlashIntegrity() {
        try {
            if (this.mService != null) {
                return this.mService.checkMCUFlashIntegrity();
            } else {
                Log.w("PrinterManager", "checkMCUFlashIntegrity, but mService is null.");
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in checkMCUFlashIntegrity : " + e);
        }
        return false;
    }

    /**
     * enable and step go through unchanged; -1 covers both no connection and a RemoteException.
     */
    public int doCutterStep(boolean enable, int step) {
        try {
            if (this.mService != null) {
                return this.mService.doCutterStep(enable, step);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doCutterStep : " + e);
        }
        return -1;
    }

    public int getPrinterHeaterTemperature() {
        try {
            if (this.mService != null) {
                return this.mService.getPrinterHeaterTemperature();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getPrinterHeaterTemperature : " + e);
        }
        return -1;
    }

    /**
     * Also false when disconnected, which looks the same as a failed cutter check.
     */
    public boolean checkPrinterCutter() {
        try {
            if (this.mService != null) {
                return this.mService.checkPrinterCutter();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in checkPrinterCutter : " + e);
        }
        return false;
    }

    /**
     * Returns the service's boolean; false also when disconnected.
     */
    public boolean setFeedKeyEnable(boolean enable) {
        try {
            if (this.mService != null) {
                return this.mService.setFeedKeyEnable(enable);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in setFeedKeyEnable : " + e);
        }
        return false;
    }

    /**
     * Returns int rather than boolean, leaving -1 free as the failure value.
     */
    public int getBuzzerEnable() {
        try {
            if (this.mService != null) {
                return this.mService.getBuzzerEnable();
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in getBuzzerEnable : " + e);
        }
        return -1;
    }

    public boolean setBuzzerEnable(boolean enable) {
        try {
            if (this.mService != null) {
                return this.mService.setBuzzerEnable(enable);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in setBuzzerEnable : " + e);
        }
        return false;
    }

    /**
     * item and value are forwarded as a generic pair; -1 covers both failure cases.
     */
    public int doCommonSetting(int item, int value) {
        try {
            if (this.mService != null) {
                return this.mService.doCommonSetting(item, value);
            }
        } catch (RemoteException e) {
            Log.e("PrinterManager", "RemoteException in doCommonSetting : " + e);
        }
        return -1;
    }

    /**
     * Static and free of binding: it reads the device node path from Nodes and reports support
     * unless Nodes marks that path abnormal.
     */
    public static final boolean isSupport() {
        String devicePath = Nodes.getMCUTTYDevice();
        return !Nodes.isNodeAbnormalString(devicePath);
    }

    /**
     * Created once per instance, so attach and detach always pass the same connection object,
     * which unbindService needs to match the earlier bind.
     */
    private ServiceConnection mPrinterServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface gives a proxy for the binder, or the local object when the service runs
            // in the same process; wrappers can reach the service from here on.
            PrinterManager.this.mService = IPrinterManager.Stub.asInterface(binder);
            Log.d("PrinterManager", "mPrinterServiceConnection connect.");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing mAttached lets attach or ensurePrinterManagerAttached bind again; Android
            // may also reconnect the retained binding, and onServiceConnected then sets mService
            // again.
            PrinterManager.this.mAttached = false;
            PrinterManager.this.mService = null;
            Log.d("PrinterManager", "mPrinterServiceConnection disconnect.");
        }
    };
}
