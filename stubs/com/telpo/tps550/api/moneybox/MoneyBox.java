// Stand-in for the Telpo TPS550 SDK's cash box (com.telpo.tps550.api.moneybox, not served): each
// open and close is recorded as a line in telpo-cashbox.txt in the folder of the system property
// standin.devices.dir (standin.DeviceFiles.dir(null)).
package com.telpo.tps550.api.moneybox;

import standin.DeviceFiles;

public final class MoneyBox {
    private MoneyBox() {
    }

    /** 0 when the box opened; the real driver answers -3 when it could not. */
    public static int open() {
        DeviceFiles.appendLine(DeviceFiles.file(null, "telpo-cashbox.txt"), "open " + System.currentTimeMillis());
        return 0;
    }

    public static int close() {
        DeviceFiles.appendLine(DeviceFiles.file(null, "telpo-cashbox.txt"), "close " + System.currentTimeMillis());
        return 0;
    }
}
