// Stand-in for the Landi print service binder (com.landi.print.service, not served): binds at once
// to the stand-in LandiPrinter.Service, which keeps what it prints under <app files>/devices.
package com.landi.print.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class PrintBinder {
    private PrintBinder() {
    }

    public static boolean bindLandiPrintService(Context context, Intent intent, ServiceConnection connection, int flags) {
        connection.onServiceConnected(new ComponentName("com.landi.print.service", "com.landi.print.service.PrintService"),
                new LandiPrinter.Service(context));
        return true;
    }
}
