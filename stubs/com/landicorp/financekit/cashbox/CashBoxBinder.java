// Stand-in for the Landi cash box binder (com.landicorp.financekit.cashbox, not served): binds at
// once to the stand-in ICashBox.Service, which records openings under <app files>/devices.
package com.landicorp.financekit.cashbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public final class CashBoxBinder {
    private CashBoxBinder() {
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection connection, int flags) {
        connection.onServiceConnected(new ComponentName("com.landicorp.financekit", "com.landicorp.financekit.cashbox.CashBoxService"),
                new ICashBox.Service(context));
        return true;
    }
}
