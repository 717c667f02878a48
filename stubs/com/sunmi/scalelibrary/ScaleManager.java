// Stand-in for the Sunmi scale library (com.sunmi.scalelibrary, not served): the scale of the
// Sunmi S2. It connects at once and weighs what standin.DeviceFiles.weightKg gives (system
// property standin.scale.weight, else <app files>/devices/scale-weight.txt, in kg); tare() keeps
// the present weight as tare.
package com.sunmi.scalelibrary;

import android.content.Context;
import android.os.RemoteException;

import com.sunmi.electronicscaleservice.ScaleCallback;

import java.math.BigDecimal;

import standin.DeviceFiles;

public class ScaleManager {
    public interface ScaleServiceConnection {
        void onServiceConnected();

        void onServiceDisconnect();
    }

    private static ScaleManager instance;
    private final Context context;
    private ScaleServiceConnection connection;
    private int tareGrams;

    private ScaleManager(Context context) {
        this.context = context;
    }

    public static synchronized ScaleManager getInstance(Context context) {
        if (instance == null) instance = new ScaleManager(context.getApplicationContext());
        return instance;
    }

    public void connectService(ScaleServiceConnection connection) {
        this.connection = connection;
        connection.onServiceConnected();
    }

    private int grossGrams() {
        return DeviceFiles.weightKg(context).multiply(BigDecimal.valueOf(1000)).intValue();
    }

    /** Reports net and tare in grams once; status 0 is a stable reading. */
    public void getData(ScaleCallback callback) throws RemoteException {
        int gross = grossGrams();
        callback.getData(gross - tareGrams, tareGrams, 0);
    }

    public void tare() throws RemoteException {
        tareGrams = grossGrams();
    }

    public void onDestroy() {
        if (connection != null) connection.onServiceDisconnect();
        connection = null;
    }
}
