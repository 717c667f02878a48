// Stand-in for the Sunmi printer + customer display service behind IWoyouService (not served).
// Printer: raw ESC/POS bytes go to sunmi-printer.bin, barcodes as ESC/POS CODE128 too.
// Display (LCD): every command, text and bitmap size goes as a line to sunmi-lcd.txt.
// Both files are in standin.DeviceFiles.dir(context): <app files>/devices.
package woyou.aidlservice.jiuiv5;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.nio.charset.Charset;

import standin.DeviceFiles;

public class WoyouService extends IWoyouService.Stub {
    public final File printerFile;
    public final File lcdFile;

    public WoyouService(Context context) {
        printerFile = DeviceFiles.file(context, "sunmi-printer.bin");
        lcdFile = DeviceFiles.file(context, "sunmi-lcd.txt");
    }

    @Override
    public void sendRAWData(byte[] data, ICallback callback) {
        DeviceFiles.append(printerFile, data);
    }

    @Override
    public void printBarCode(String data, int symbology, int height, int width, int textPosition, ICallback callback) {
        byte[] code = data.getBytes(Charset.forName("US-ASCII"));
        byte[] cmd = new byte[code.length + 13];
        int i = 0;
        cmd[i++] = 0x1D; cmd[i++] = 'h'; cmd[i++] = (byte) height;
        cmd[i++] = 0x1D; cmd[i++] = 'w'; cmd[i++] = (byte) width;
        cmd[i++] = 0x1D; cmd[i++] = 'H'; cmd[i++] = (byte) textPosition;
        cmd[i++] = 0x1D; cmd[i++] = 'k'; cmd[i++] = 73; cmd[i++] = (byte) code.length;
        System.arraycopy(code, 0, cmd, i, code.length);
        DeviceFiles.append(printerFile, cmd);
    }

    @Override
    public void sendLCDCommand(int flag) {
        DeviceFiles.appendLine(lcdFile, "command " + flag);
    }

    @Override
    public void sendLCDString(String string, ICallback callback) {
        DeviceFiles.appendLine(lcdFile, "text " + string);
    }

    @Override
    public void sendLCDDoubleString(String topText, String bottomText, ICallback callback) {
        DeviceFiles.appendLine(lcdFile, "text " + topText + " | " + bottomText);
    }

    @Override
    public void sendLCDBitmap(Bitmap bitmap, ICallback callback) {
        DeviceFiles.appendLine(lcdFile, "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
