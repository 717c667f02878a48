// Stand-in for the HCD printer service (package com.lanrolor.hcdprinterservice, a system app of HCD
// terminals, not available) that com.lanrolor.hcdpos.printer.PrinterManager binds: the MCU behind
// the printer, cash box, buzzer and cutter. Print data (text, UTF-8, bitmaps) go as bytes to
// hcd-printer.bin, cash-box openings to hcd-cashbox.txt and buzzer and cutter commands to
// hcd-mcu.txt, in standin.DeviceFiles.dir(context).
package com.lanrolor.hcdprinterservice;

import android.content.Context;

import com.lanrolor.hcdpos.printer.IPrinterManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.DeviceFiles;

public class PrinterService extends IPrinterManager.Stub {
    /** MCU status values PrinterManager tells apart: 1 normal. */
    private static final int MCU_STATUS_NORMAL = 1;

    public final File printerFile;
    public final File cashBoxFile;
    public final File mcuFile;
    private int mcuStatus = MCU_STATUS_NORMAL;
    private boolean mcuReady = true;
    private boolean buzzerEnabled = true;
    private final Map<Integer, Integer> settings = new HashMap<>();

    public PrinterService(Context context) {
        printerFile = DeviceFiles.file(context, "hcd-printer.bin");
        cashBoxFile = DeviceFiles.file(context, "hcd-cashbox.txt");
        mcuFile = DeviceFiles.file(context, "hcd-mcu.txt");
    }

    private boolean print(byte[] data) {
        if (data == null || !mcuReady) return false;
        DeviceFiles.append(printerFile, data);
        return true;
    }

    @Override public int getNormalMCUChipID() { return 0x4843; }
    @Override public int getMCUChipID() { return 0x4843; }
    @Override public int getMCUVersion() { return 1; }
    @Override public boolean verifyMCUMagicNumber() { return true; }
    /** The MCU runs the only firmware there is: nothing to update. */
    @Override public boolean doMCUCheckAndUpdate(boolean force) { return true; }

    @Override
    public boolean openCashBox(int index) {
        DeviceFiles.appendLine(cashBoxFile, "open " + index);
        return true;
    }

    @Override
    public boolean openBuzzer(int type, boolean on, int duration, int times) {
        if (!buzzerEnabled) return false;
        DeviceFiles.appendLine(mcuFile, "buzzer type=" + type + " on=" + on + " duration=" + duration + " times=" + times);
        return true;
    }

    @Override
    public boolean setSpeakIO(boolean on) {
        DeviceFiles.appendLine(mcuFile, "speak " + on);
        return true;
    }

    @Override public boolean doPrint(byte[] data) { return print(data); }
    @Override public boolean doPrintNew(byte[] data) { return print(data); }
    @Override public boolean doPrintUTF8(byte[] data) { return print(data); }
    @Override public boolean doPrintUTF8New(byte[] data) { return print(data); }
    @Override public boolean doPrintUTF8NewFlag(int flag, byte[] data) { return print(data); }
    @Override public boolean doPrintBmp(byte[] data) { return print(data); }
    /** The serial link test echoes nothing back: it only has to reach the MCU. */
    @Override public boolean doUsartTest(byte[] data) { return data != null && mcuReady; }
    @Override public int getMCUStatus() { return mcuStatus; }
    @Override public void setMCUStatus(int status) { mcuStatus = status; }
    @Override public boolean getMCUReady() { return mcuReady; }
    @Override public void setMCUReady(boolean ready) { mcuReady = ready; }
    /** 0: paper in, cover closed, not too hot. */
    @Override public int getPrinterStatus() { return 0; }
    @Override public boolean getPrinterCutterStatus() { return true; }
    /** Everything sent is written at once, so nothing waits in the buffer. */
    @Override public int getPrinterBufferSize() { return 0; }
    @Override public int getDockHWVersion() { return 1; }
    /** Nobody presses the feed key here. */
    @Override public int getFeedKeyValue() { return 0; }
    @Override public boolean checkMCUFileNameVersion() { return true; }
    @Override public String getPrinterVendorAndVersion() { return "HCD stand-in 1"; }
    @Override public long getMCUFlashSize() { return 64 * 1024; }
    @Override public boolean checkMCUFlashIntegrity() { return true; }

    @Override
    public int doCutterStep(boolean enable, int step) {
        DeviceFiles.appendLine(mcuFile, "cutter enable=" + enable + " step=" + step);
        return step;
    }

    @Override public int getPrinterHeaterTemperature() { return 25; }
    @Override public boolean checkPrinterCutter() { return true; }

    @Override public boolean setFeedKeyEnable(boolean enable) { return true; }

    @Override public int getBuzzerEnable() { return buzzerEnabled ? 1 : 0; }

    @Override
    public boolean setBuzzerEnable(boolean enable) {
        buzzerEnabled = enable;
        return true;
    }

    /** Keeps the setting and answers the value it now has. */
    @Override
    public int doCommonSetting(int item, int value) {
        settings.put(item, value);
        return settings.get(item);
    }
}
