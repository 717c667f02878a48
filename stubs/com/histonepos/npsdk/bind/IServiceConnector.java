// Stand-in for the HiStone POS SDK's connection callback (com.histonepos.npsdk, not served).
package com.histonepos.npsdk.bind;

import com.histonepos.npsdk.api.IServiceManager;

public interface IServiceConnector {
    void onServiceConnected(IServiceManager serviceManager);

    void onServiceDisconnected();
}
