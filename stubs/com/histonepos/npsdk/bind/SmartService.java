// Stand-in for the HiStone POS SDK's binder (com.histonepos.npsdk, not served). register()
// connects at once to stand-in services that keep their output under standin.DeviceFiles.dir:
// histone-printer.txt (printed text), histone-cashbox.txt (openings), and a scale weighing
// standin.DeviceFiles.weightKg.
package com.histonepos.npsdk.bind;

import android.content.Context;
import android.os.IBinder;

import com.histonepos.npsdk.api.IServiceManager;
import com.histonepos.npsdk.cashbox.ICashBoxService;
import com.histonepos.npsdk.printer.IPrinterService;
import com.histonepos.npsdk.scale.IScaleService;

public class SmartService {
    private static final SmartService INSTANCE = new SmartService();
    private IServiceConnector connector;

    public static SmartService getInstance() {
        return INSTANCE;
    }

    public void register(Context context, IServiceConnector connector) {
        this.connector = connector;
        final IBinder printer = new IPrinterService.Printer(context);
        final IBinder cashBox = new ICashBoxService.CashBox(context);
        final IBinder scale = new IScaleService.Scale(context);
        connector.onServiceConnected(new IServiceManager() {
            @Override
            public IBinder getService(int type) {
                switch (type) {
                    case 0: return printer;
                    case 1: return cashBox;
                    case 9: return scale;
                    default: return null;
                }
            }
        });
    }

    public void unregister() {
        connector = null;
    }
}
