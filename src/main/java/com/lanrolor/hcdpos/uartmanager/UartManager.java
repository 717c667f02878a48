/*
 * Wraps a single serial port for sending and receiving bytes. initUart opens it once through a
 * SerialPortBase and keeps the port and its input and output streams in fields. sendUartData
 * writes to the output stream, and receiveUartData polls the input stream without waiting. Calls
 * need an init before any send or receive. deinitUart or releaseSerialPort closes the streams and
 * the port, so a later initUart opens a fresh one.
 */
package com.lanrolor.hcdpos.uartmanager;

import android.content.Context;
import android.util.Log;

import com.android.serialport.SerialPort;
import com.android.serialport.SerialPortBase;
import com.lanrolor.hcdpos.utils.Values;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UartManager {
    private static final boolean DEBUG = false;
    private static final String TAG = "UartManager";
    /**
     * Size of the reusable receive buffer; one receiveUartData call returns at most this many
     * bytes (16384).
     */
    private int READ_BUFFER_SIZE = 16384;
    private Context mContext;
    private InputStream mInputStream = null;
    private OutputStream mOutputStream = null;
    private SerialPort mSerialPort = null;
    private SerialPortBase mSerialPortBase = null;
    /**
     * Allocated once at construction and overwritten by each read; callers get a trimmed copy,
     * never this array itself.
     */
    private byte[] receiveBuffer = new byte[this.READ_BUFFER_SIZE];

    public UartManager(Context c) {
        this.mContext = c;
        Log.d(TAG, "hcdpos.jar Version: " + Values.getSDKVersion());
    }

    public boolean initUart(String sPath, int iBaudrate) {
        Log.d(TAG, "initUart --> sPath: " + sPath + " iBaudrate: " + iBaudrate);
        // Defaults are parity 0, 8 data bits, 1 stop bit and flow control 0, passed unchanged to
        // SerialPortBase.getSerialPort.
        if (openSerialPort(sPath, iBaudrate, 0, 8, 1, 0)) {
            return true;
        }
        return false;
    }

    public boolean initUart(String sPath, int iBaudrate, int iParity, int iBits, int iStopBits) {
        Log.d(TAG, "initUart --> sPath: " + sPath + " iBaudrate: " + iBaudrate + " iParity: " + iParity + " iParity: " + iParity + " iBits: " + iStopBits);
        if (openSerialPort(sPath, iBaudrate, iParity, iBits, iStopBits, 0)) {
            return true;
        }
        return false;
    }

    /**
     * Same as the other overloads but passes the flow-control value through; returns false when no
     * port could be opened.
     */
    public boolean initUart(String sPath, int iBaudrate, int iParity, int iBits, int iStopBits, int iFlowCon) {
        Log.d(TAG, "initUart --> sPath: " + sPath + " iBaudrate: " + iBaudrate + " iParity: " + iParity + " iParity: " + iParity + " iBits: " + iStopBits + " iFlowCon: " + iFlowCon);
        if (openSerialPort(sPath, iBaudrate, iParity, iBits, iStopBits, iFlowCon)) {
            return true;
        }
        return false;
    }

    public void deinitUart() {
        releaseSerialPort();
    }

    private boolean openSerialPort(String sPort, int iBaudrate, int iParity, int iBits, int iStopBits, int iFlowCon) {
        // A second init while a port is open reports success and keeps the existing settings, even
        // if a different path or baud rate was requested.
        if (this.mSerialPort != null) {
            Log.d(TAG, "openSerialPort mSerialPort exist yet.");
            return true;
        }
        // SecurityException and IOException are logged and not rethrown, so a failure shows only
        // as mSerialPort staying null and the method returning false.
        try {
            this.mSerialPortBase = new SerialPortBase();
            this.mSerialPort = this.mSerialPortBase.getSerialPort(sPort, iBaudrate, iParity, iBits, iStopBits, iFlowCon);
            if (this.mSerialPort != null) {
                this.mInputStream = this.mSerialPort.getInputStream();
                this.mOutputStream = this.mSerialPort.getOutputStream();
            }
        } catch (SecurityException e) {
            Log.e(TAG, " openSerialPort SecurityException ", e);
        } catch (IOException e2) {
            Log.e(TAG, " openSerialPort IOException ", e2);
        }
        if (this.mSerialPort == null) {
            return false;
        }
        return true;
    }

    /**
     * Streams are closed first, then the port through SerialPortBase; mSerialPort is cleared last
     * so the next openSerialPort does not take its early return.
     */
    public void releaseSerialPort() {
        try {
            if (this.mInputStream != null) {
                this.mInputStream.close();
                this.mInputStream = null;
            }
            if (this.mOutputStream != null) {
                this.mOutputStream.close();
                this.mOutputStream = null;
            }
        } catch (IOException e) {
            Log.d(TAG, "releaseSerialPort IO error.");
        }
        SerialPortBase serialPortBase = this.mSerialPortBase;
        if (serialPortBase != null) {
            serialPortBase.closeSerialPort();
        }
        this.mSerialPort = null;
    }

    /**
     * Writes the whole array in one call; true means the write did not throw, false means no open
     * stream or an IO error.
     */
    public boolean sendUartData(byte[] mBuffer) {
        if (this.mOutputStream != null) {
            Log.d(TAG, "sendUartData data length: " + mBuffer.length);
            try {
                this.mOutputStream.write(mBuffer);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "sendUartData IOException");
                return false;
            }
        } else {
            Log.w(TAG, "sendUartData mOutputStream is null, please do init first.");
            return false;
        }
    }

    /**
     * Non-blocking poll that returns null when the port is not open, when no bytes are available,
     * or on an IO error. Otherwise it reads up to 16384 bytes into receiveBuffer and returns a new
     * array trimmed to the count read, so 5 bytes read give a 5-byte array.
     */
    public byte[] receiveUartData() {
        InputStream inputStream = this.mInputStream;
        if (inputStream != null) {
            try {
                if (inputStream.available() > 0) {
                    int size = this.mInputStream.read(this.receiveBuffer);
                    Log.d(TAG, "receiveUartData data size: " + size);
                    byte[] response = new byte[size];
                    for (int i = 0; i < size; i++) {
                        response[i] = this.receiveBuffer[i];
                    }
                    return response;
                }
            } catch (IOException e) {
                Log.e(TAG, "sendUartData IOException");
                return null;
            }
        }
        Log.w(TAG, "receiveUartData mInputStream is null, please do init first.");
        return null;
    }
}
