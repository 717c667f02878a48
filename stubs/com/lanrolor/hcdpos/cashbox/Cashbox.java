// Stand-in for the HCD POS SDK's cash box (com.lanrolor.hcdpos.cashbox, not served): each opening
// is recorded as a line in hcd-cashbox.txt in the folder of the system property
// standin.devices.dir (standin.DeviceFiles.dir(null)).
package com.lanrolor.hcdpos.cashbox;

import standin.DeviceFiles;

public final class Cashbox {
    private Cashbox() {
    }

    public static void doOpenCashBox() {
        DeviceFiles.appendLine(DeviceFiles.file(null, "hcd-cashbox.txt"), "open " + System.currentTimeMillis());
    }
}
