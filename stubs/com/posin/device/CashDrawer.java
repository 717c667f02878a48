// Stand-in for the Posin POS SDK's cash drawer (com.posin.device, not served): each kick is
// recorded as a line in posin-cashbox.txt under standin.DeviceFiles.dir.
package com.posin.device;

import standin.DeviceFiles;

public class CashDrawer {
    public static CashDrawer newInstance() {
        return new CashDrawer();
    }

    public void kickOutPin2(int millis) {
        DeviceFiles.appendLine(DeviceFiles.file(SDK.context, "posin-cashbox.txt"), "open pin2 " + millis + "ms " + System.currentTimeMillis());
    }

    public void close() {
    }
}
