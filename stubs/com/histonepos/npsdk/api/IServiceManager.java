// Stand-in for the HiStone POS SDK's service manager (com.histonepos.npsdk, not served):
// service 0 is the printer, 1 the cash box, 9 the scale (stand-ins of this folder).
package com.histonepos.npsdk.api;

import android.os.IBinder;
import android.os.RemoteException;

public interface IServiceManager {
    IBinder getService(int type) throws RemoteException;
}
