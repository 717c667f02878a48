// Stand-in for the SZSICOD serial ESC/POS printer SDK (com.szsicod.print, not served): every call
// becomes the ESC/POS bytes it stands for, written to the connected link (a SerialAPI writes them
// to the port's output file, standin.DeviceFiles.serialOut).
package com.szsicod.print.escpos;

import android.graphics.Bitmap;

import com.szsicod.print.io.InterfaceAPI;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

public class PrinterAPI {
    private static final PrinterAPI INSTANCE = new PrinterAPI();
    private static final Charset GBK = Charset.forName("GBK");
    private InterfaceAPI io;

    public static PrinterAPI getInstance() {
        return INSTANCE;
    }

    public void setOutput(boolean output) {
    }

    public synchronized int connect(InterfaceAPI io) {
        int result = io.openDevice();
        if (result == 0) this.io = io;
        return result;
    }

    public synchronized boolean isConnect() {
        return io != null && io.isOpen();
    }

    public synchronized int disconnect() {
        int result = io == null ? 0 : io.closeDevice();
        io = null;
        return result;
    }

    /** 0: connected and ready; -1: not connected. */
    public int getStatus() {
        return isConnect() ? 0 : -1;
    }

    private synchronized int write(byte... data) {
        if (io == null) return -1;
        return io.writeBuffer(data, 0, data.length);
    }

    public int init() {
        return write((byte) 0x1B, (byte) '@');
    }

    public int setAlignMode(int mode) {
        return write((byte) 0x1B, (byte) 'a', (byte) mode);
    }

    public int setEmphasizedMode(int mode) {
        return write((byte) 0x1B, (byte) 'E', (byte) mode);
    }

    public int setCharSize(int width, int height) {
        return write((byte) 0x1D, (byte) '!', (byte) ((width << 4) | height));
    }

    public int printString(String text) {
        return write((text + "\n").getBytes(GBK));
    }

    public int sendOrder(byte[] order) {
        return write(order);
    }

    public int printQRCode(String content, int moduleSize, boolean alignLeft) {
        byte[] data = content.getBytes(GBK);
        int len = data.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0x1D, '(', 'k', 3, 0, '1', 'C', (byte) moduleSize}, 0, 8);
        out.write(new byte[]{0x1D, '(', 'k', (byte) len, (byte) (len >> 8), '1', 'P', '0'}, 0, 8);
        out.write(data, 0, data.length);
        out.write(new byte[]{0x1D, '(', 'k', 3, 0, '1', 'Q', '0'}, 0, 8);
        return write(out.toByteArray());
    }

    /** GS v 0: the bitmap as 1-bit raster, dark pixels printed. */
    public int printRasterBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int bytesPerRow = (width + 7) / 8;
        byte[] data = new byte[8 + bytesPerRow * height];
        data[0] = 0x1D; data[1] = 'v'; data[2] = '0'; data[3] = 0;
        data[4] = (byte) bytesPerRow; data[5] = (byte) (bytesPerRow >> 8);
        data[6] = (byte) height; data[7] = (byte) (height >> 8);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = bitmap.getPixel(x, y);
                int grey = (((p >> 16) & 0xFF) + ((p >> 8) & 0xFF) + (p & 0xFF)) / 3;
                if (((p >>> 24) > 0x7F) && grey < 128) data[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return write(data);
    }

    public int printFeed() {
        return write((byte) 0x0A);
    }

    public int printAndFeedPaper(int dots) {
        return write((byte) 0x1B, (byte) 'J', (byte) dots);
    }

    public int fullCut() {
        return write((byte) 0x1D, (byte) 'V', (byte) 0);
    }
}
