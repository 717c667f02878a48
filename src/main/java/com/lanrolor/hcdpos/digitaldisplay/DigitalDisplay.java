/*
 * Drives a serial-connected numeric display by opening a serial port at 2400 baud and writing byte
 * commands to it. The commands clear the display, reset it, select a label type or show a numeric
 * string. The port's device node is found either by a USB lookup or from a fixed tty path. Callers
 * start with startDigitalDisplayUsb or startDigitalDisplayTty, which set the static interface type
 * that openDataPort branches on, and stopDigitalDisplay undoes them. In USB mode a broadcast
 * receiver posts to mUsbTaskHandler, which reopens the port 100 ms after an attach or releases it
 * at once on detach. Connection changes reach the listener as mHandler messages.
 */
package com.lanrolor.hcdpos.digitaldisplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.serialport.SerialPort;
import com.android.serialport.SerialPortBase;
import com.lanrolor.hcdpos.utils.Nodes;
import com.lanrolor.hcdpos.utils.Values;

import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数码管屏幕
 */
public class DigitalDisplay {
    private static final String TAG = "DigitalDisplay";

    private static final boolean DEBUG = false;

    // 数码管连接状态
    public static class DigitalConnectStatus {
        /**
         * Values passed to onDeviceConnect; handleReportDeviceStatus maps true to CONNECT and
         * false to DISCONNECT.
         */
        public static final int CONNECT = 0;
        public static final int DISCONNECT = 1;
    }

    // 数码管接口类型
    public static class DigitalInterfaceType {
        /**
         * Set by the start method that was called and read by openDataPort to decide where the
         * device node comes from.
         */
        public static final int TTY = 0;
        public static final int TTYUSB = 1;
    }

    public static class DigitalCmd {
        public static final int CLEAR = 0;
        public static final int TYPE = 1;
        public static final int VALUE = 2;
    }

    // 类型
    public static class DigitalCmdType {
        /**
         * Sent as the ASCII digit type + 0x30 by generateTypeData; isLegalTypeData accepts only
         * these five values.
         */
        public static final int NULL = 0;
        public static final int UNITPRICE = 1;
        public static final int TOTALPRICE = 2;
        public static final int COLLECTION = 3;
        public static final int CHANGE = 4;
    }

    /**
     * 数码管设备接口
     * 
     */
    public interface DigitalDisplayListener {
        /**
         * 报告设备是否成功连接
         */
        void onDeviceConnect(int status);
    }

    /**
     * Values containing a point may be up to 9 characters long, others up to 8; see
     * isValueLengthLegal.
     */
    private final static int DIGITAL_LENGTH_THRESHOLD = 9; // threshold of digital length

    /**
     * Baud rate used for every port that openDataPort opens.
     */
    private final static int DEFAULT_BAUDRATE = 2400;

    /**
     * Used for the USB system service and, through its application context, for registering the
     * USB receiver.
     */
    private Context mContext;

    private UsbManager mUsbManager;

    /**
     * Guards registration so the receiver is registered at most once and is unregistered only
     * while registered.
     */
    private boolean bUsbReceiverRegister = false;

    private DigitalDisplayListener mDigitalDisplayListener;

    private UsbDeviceReceiver mUsbDeviceReceiver;

    /**
     * Set only when openDataPort obtains a port; every send method checks it for null, and
     * releaseSerialPort closes and clears it.
     */
    private OutputStream mOutputStream = null;

    private SerialPortBase mSerialPortBase = null;

    /**
     * Non-null means a port is open; openDataPort returns early while it is set, so
     * releaseSerialPort must clear it before a reopen can happen.
     */
    private SerialPort mSerialPort = null;

    /**
     * Node path and USB ids found by the last ttyUSB open; clearCurrentNodesInfo resets them to
     * empty and zero.
     */
    private String mCurrentDeviceNode = "";

    private int mCurrentIdVendor = 0;

    private int mCurrentIdProduct = 0;

    /**
     * Static, so the connection status, like the interface type below, is shared by every
     * DigitalDisplay instance in the process.
     */
    private static int mCurrentConnectStatus;

    private static int mCurrentInterfaceType;

    private static int DIGITAL_COMMAND_CLEAR_LENGTH = 1; // 清屏命令长度

    private byte[] comandClear = { 0x0C }; // 清屏命令

    private byte[] comandReset = { 0x1B, 0x40 }; // 复位命令

    private static int DIGITAL_COMMAND_TYPE_LENGTH = 3; // 类型命令长度

    private byte[] comandTypePrefix = { 0x1B, 0x73 }; // 类型命令前缀

    /**
     * The three prefix bytes plus the one suffix byte, added to the value's length in
     * generateValueData.
     */
    private final static int DIGITAL_VALUE_APPEND_LEN = 4; // 数值附加字节数

    private byte[] comandValuePrefix = { 0x1B, 0x51, 0x41 }; // 数值命令前缀

    private byte[] comandValueSuffix = { 0x0D }; // 数值命令后缀

    private final static int DIGITAL_DISPLAY_HANDLE_CONNECT = 101;

    /**
     * Created with the no-argument Handler constructor, so it delivers on the Looper of the thread
     * that constructs this object; it forwards connect status messages to the listener.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DIGITAL_DISPLAY_HANDLE_CONNECT) {
                if (mDigitalDisplayListener != null) {
                    mDigitalDisplayListener.onDeviceConnect(msg.arg1);
                }
            } else {
                Log.w(TAG, "mHandler handleMessage message unknown.");
            }
        }
    };

    private final static int DIGITAL_DISPLAY_HANDLE_USB_ATTACHED = 201;

    private final static int DIGITAL_DISPLAY_HANDLE_USB_DETACHED = 202;

    /**
     * Attach handling waits this many milliseconds before opening the port; detach handling does
     * not wait.
     */
    private static int DIGITAL_DISPLAY_HANDLE_USB_DELAY_TIME = 100;

    // 设备插入处理事件
    private Handler mUsbTaskHandler = new Handler() {
        // The receiver only posts messages; opening and releasing the port happens here on this
        // handler's thread.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DIGITAL_DISPLAY_HANDLE_USB_ATTACHED) {
                startTask();
            } else if (msg.what == DIGITAL_DISPLAY_HANDLE_USB_DETACHED) {
                stopTask();
            } else {
                Log.w(TAG, "mUsbTaskHandler handleMessage message unknown. msg.what: " + msg.what);
            }
        }
    };

    public DigitalDisplay(Context context) {
        mContext = context;
    }

    private String filterHexByteToString(byte hexByte) {
        // & binds before |, so the low byte is kept and the upper 24 bits are forced to one,
        // giving eight hex digits; substring(6) keeps the last two. For example, byte 0x0C gives
        // ffffff0c and returns 0c, so small values still come back as two digits.
        String hext = Integer.toHexString(hexByte & 0xff | 0xFFFFFF00);
        return hext.substring(6);
    }

    /**
     * 发送清屏操作命令 Send data used to clear the screen.
     * <p>
     * 
     * <br>
     * <b>注意：</b>
     * <br>
     * CMD：Clear the LCD screen<br>
     * ASCII：clear or hide <br>
     * HEX：0x0C
     */
    public boolean sendClearData() {
        // Each send method writes its whole command in one write call and returns true only if
        // that write threw no exception.
        if (mOutputStream != null) {
            Log.d(TAG, "sendClearData --> 0x0C ");
            try {
                mOutputStream.write(comandClear);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "sendClearData IOException");
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "sendClearData mOutputStream is null, so ignore.");
        }
        return false;
    }

    /**
     * 复位命令 CMD:Reset<br>
     * ASCII:<ESC>@<br>
     * HEX:0x1B,0x40
     */
    public boolean sendResetData() {
        if (mOutputStream != null) {
            Log.d(TAG, "sendResetData --> 0x0C ");
            try {
                mOutputStream.write(comandReset);
                return true;
            } catch (IOException e) {
                Log.e(TAG, "sendResetData IOException");
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "sendResetData mOutputStream is null, so ignore.");
        }
        return false;
    }

    /**
     * 类型 数码管操作命令=前缀+类型
     * 
     * DigitalCmdType.NULL | DigitalCmdType.UNITPRICE | DigitalCmdType.COLLECTION
     * | DigitalCmdType.TOTALPRICE | DigitalCmdType.CHANGE
     */
    private byte[] generateTypeData(int type) {
        byte[] hex = new byte[DIGITAL_COMMAND_TYPE_LENGTH];

        for (int i = 0; i < comandTypePrefix.length; i++) {
            hex[i] = comandTypePrefix[i];
        }
        // Adding 0x30 turns 0..4 into ASCII '0'..'4'; for type 2 the command is 1B 73 32.
        hex[comandTypePrefix.length] = (byte) (type + 0x30);
        return hex;
    }

    /**
     * 0:空 1:单价: 2:总价: 3:收款: 4:找零:
     * 
     */
    public boolean sendTypeData(int type) {
        // An illegal type is rejected before the stream is checked; both failures return false
        // without writing anything.
        if (isLegalTypeData(type)) {
            if (mOutputStream != null) {
                Log.d(TAG, "sendTypeData --> type: " + type);
                try {
                    mOutputStream.write(generateTypeData(type));
                    return true;
                } catch (IOException e) {
                    Log.e(TAG, "sendTypeData IOException");
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "sendTypeData mOutputStream is null, so ignore.");
            }
        } else {
            Log.w(TAG, "sendTypeData not support type command (" + type + "), so ignore.");
        }
        return false;
    }

    /**
     * 是否是法定数字 非数字
     * 
     * @param value
     */
    private boolean isValueNumber(String value) {
        // matches() needs the whole string to be digits, underscores and points; the empty string
        // also matches, as does a value with several points.
        Pattern pattern = Pattern.compile("[0-9_.]*");
        Matcher isNum = pattern.matcher(value);
        return isNum.matches();
    }

    /**
     * 是否是法定长度（小数点情况下 特殊判断）
     * 
     * @param value
     */
    private boolean isValueLengthLegal(String value) {
        // With a point, up to 9 characters not starting with '.', so 12345.678 passes and .5
        // fails. Without a point, up to 8, so 12345678 passes and 123456789 fails.
        if (value.contains(".")) {
            if (value.length() <= (DIGITAL_LENGTH_THRESHOLD) && !value.startsWith(".")) {
                return true;
            } else {
                return false;
            }
        } else {
            if (value.length() <= (DIGITAL_LENGTH_THRESHOLD - 1)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private boolean isLegalValueData(String value) {
        return isValueNumber(value) && isValueLengthLegal(value);
    }

    /**
     * 生成数值命令的数据。<br>
     * VALUE命令=前缀 +value的ascii码 +后缀<br>
     * 
     * @param value 允许的数码有：0-9,_,"."
     */
    private byte[] generateValueData(String value) {
        // Android's default charset is UTF-8, where each character that isValueNumber allows is
        // one byte, so the array length equals the string length.
        byte[] valueStringToHex = value.getBytes();
        // The layout is prefix, then value bytes, then suffix; for example "12.5" gives 1B 51 41
        // 31 32 2E 35 0D, eight bytes.
        byte[] hex = new byte[DIGITAL_VALUE_APPEND_LEN + valueStringToHex.length];

        for (int i = 0; i < comandValuePrefix.length; i++) {
            hex[i] = comandValuePrefix[i];
        }

        for (int i = 0; i < valueStringToHex.length; i++) {
            hex[comandValuePrefix.length + i] = valueStringToHex[i];
        }

        for (int i = 0; i < comandValueSuffix.length; i++) {
            hex[comandValuePrefix.length + i + valueStringToHex.length] = comandValueSuffix[i];
        }
        return hex;
    }

    /**
     * 发送数码管显示数据
     * 
     * @param value 允许的数码有：0-9,_,"."
     */
    public boolean sendValueData(String value) {
        // Validation comes first, so input that fails it never reaches the stream.
        if (isLegalValueData(value)) {
            if (mOutputStream != null) {
                Log.d(TAG, "sendValueData --> value: " + value);
                try {
                    mOutputStream.write(generateValueData(value));
                    return true;
                } catch (IOException e) {
                    Log.e(TAG, "sendValueData IOException");
                    e.printStackTrace();
                }
            } else {
                Log.w(TAG, "sendValueData mOutputStream is null, so ignore.");
            }
        } else {
            Log.w(TAG, "sendValueData not support value (" + value + "), so ignore.");
        }
        return false;
    }

    /**
     * 初始化相关接口服务
     */
    private boolean initService() {
        // Only the USB start path calls this; the TTY path never uses the manager.
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);

        if (mUsbManager == null) {
            Log.d(TAG, "getService USB_SERVICE Fail!");
            return false;
        } else {
            Log.d(TAG, "getService USB_SERVICE Success!");
        }

        return true;
    }

    /**
     * 去除相关接口服务
     */
    private void deinitService() {
        mUsbManager = null;
    }

    /**
     * Writes a static field, so the change is seen by every instance.
     */
    public void setCurrentConnectStatus(int digitalConnectStatus) {
        DigitalDisplay.mCurrentConnectStatus = digitalConnectStatus;
    }

    public int getCurrentConnectStatus() {
        return DigitalDisplay.mCurrentConnectStatus;
    }

    public void setInterfaceType(int interfaceType) {
        DigitalDisplay.mCurrentInterfaceType = interfaceType;
    }

    public int getInterfaceType() {
        return DigitalDisplay.mCurrentInterfaceType;
    }

    /**
     * 报告设备连接状态
     * 
     * 
     * @param connect
     */
    private void handleReportDeviceStatus(boolean connect) {
        // The status is stored before it is posted, so getCurrentConnectStatus already holds the
        // new value when the listener runs.
        int reportStatu = 0;
        if (connect == true) {
            reportStatu = DigitalConnectStatus.CONNECT;
        } else {
            reportStatu = DigitalConnectStatus.DISCONNECT;
        }

        setCurrentConnectStatus(reportStatu);
        handleReportConnect(getCurrentConnectStatus());
    }

    private void clearCurrentNodesInfo() {
        mCurrentDeviceNode = "";
        mCurrentIdVendor = 0;
        mCurrentIdProduct = 0;
    }

    /**
     * 打开串口
     */
    private boolean openDataPort() {
        // An open port is reused as it is; opening a different node requires releaseSerialPort
        // first.
        if (mSerialPort != null) {
            Log.d(TAG, "openDataPort mSerialPort exist yet.");
            return true;
        }
        String deviceNode = null;
        try {
            if (DigitalInterfaceType.TTYUSB == getInterfaceType()) {
                // Old node info is cleared first, so a failed lookup leaves no stale ids behind.
                clearCurrentNodesInfo();

                DigitalDisplayUtil.NodesInfo nodesInfo = DigitalDisplayUtil.getDeviceNodeInfoTimes();
                if (nodesInfo != null) {
                    Log.d(TAG, "openDataPort ttyUSB IdVendor: " + nodesInfo.idvendor
                            + " IdVendor: " + nodesInfo.idproduct + " devicenode: "
                            + nodesInfo.devicenode);
                    if (nodesInfo.devicenode != null) {
                        deviceNode = nodesInfo.devicenode;
                        mCurrentDeviceNode = nodesInfo.devicenode;
                        mCurrentIdVendor = nodesInfo.idvendor;
                        mCurrentIdProduct = nodesInfo.idproduct;
                    }
                } else {
                    Log.w(TAG, "openDataPort ttyUSB nodesInfo is null.");
                }
            } else if (DigitalInterfaceType.TTY == getInterfaceType()) {
                String deviceNodePath = Nodes.getDigitalDiaplayTty();
                if (!Nodes.isNodeAbnormalString(deviceNodePath)) {
                    Log.d(TAG, "openDataPort tty deviceNodePath: " + deviceNodePath);
                    deviceNode = deviceNodePath;
                } else {
                    Log.w(TAG, "openDataPort tty nodesInfo is null.");
                }
            } else {
                Log.w(TAG, "openDataPort interface type unknown--> " + getInterfaceType());
            }

            // Status is reported only when a listener exists; with no node found the method
            // returns false before touching any port.
            if (deviceNode == null) {
                if (mDigitalDisplayListener != null) {
                    handleReportDeviceStatus(false);
                }
                return false;
            } else {
                if (mDigitalDisplayListener != null) {
                    // CONNECT is reported as soon as a node is found, before the port is opened,
                    // so the listener can hear it even when getSerialPort then yields no port.
                    handleReportDeviceStatus(true);
                }

                /* open device */
                mSerialPortBase = new SerialPortBase();
                mSerialPort = mSerialPortBase.getSerialPort(deviceNode, DEFAULT_BAUDRATE);

                // If getSerialPort returns null, no stream is set and the check below returns
                // false.
                if (mSerialPort != null) {
                    mOutputStream = mSerialPort.getOutputStream();
                }
            }
        } catch (SecurityException e) {
            Log.e(TAG, " openDataPort SecurityException ", e);
        } catch (IOException e) {
            Log.e(TAG, " openDataPort IOException ", e);
        }

        // Success is judged by mSerialPort alone, so a caught exception ends here as false when no
        // port was obtained.
        if (mSerialPort == null) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isDeviceConnection() {
        return DigitalDisplayUtil.isDeviceConnected();
    }

    private void chearCurrentHandler() {
        // removeCallbacksAndMessages(null) drops every pending message, so status reports still
        // queued are never delivered.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 启动数码管设备
     */
    public boolean startTask() {
        Log.d(TAG, "startTask ......");
        // Pending status reports are discarded first, so only those posted by this open reach the
        // listener.
        chearCurrentHandler();
        if (openDataPort()) {
            return true;
        } else {
            Log.w(TAG, "startTask openDataPort fail!");
            return false;
        }
    }

    /**
     * 关闭com口
     */
    public void releaseSerialPort() {
        // Only the ttyUSB path records node info, so only that path clears it.
        if (DigitalInterfaceType.TTYUSB == getInterfaceType()) {
            clearCurrentNodesInfo();
        }

        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
        } catch (IOException e) {
            Log.d(TAG, "releaseSerialPort IO error.");
        }

        if (mSerialPortBase != null) {
            mSerialPortBase.closeSerialPort();
        }
        // Clearing this lets the next openDataPort open a port instead of returning early.
        mSerialPort = null;
    }

    /**
     * 
     * 关闭数码管连接
     */
    private void stopTask() {
        Log.d(TAG, "stopTask ......");
        chearCurrentHandler();
        releaseSerialPort();
    }

    private void chearUsbTaskHandler() {
        if (mUsbTaskHandler != null) {
            mUsbTaskHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 启动USB方式的数码管设备
     * 
     * @param listener
     */
    public boolean startDigitalDisplayUsb(DigitalDisplayListener listener) {

        Log.d(TAG, "hcdpos.jar Version: " + Values.getSDKVersion());
        Log.d(TAG, "startDigitalDisplay --> xmlFilePath: "
                + DigitalDisplayUtil.getXmlFilePath() + "  " + "xmlVersion: "
                + DigitalDisplayUtil.getXmlVersion());

        // usbtty类型
        setInterfaceType(DigitalInterfaceType.TTYUSB);

        // The listener is set before startTask so the status report from the first open reaches
        // it.
        mDigitalDisplayListener = listener;

        // If the USB service is missing, no receiver is registered and no port is opened.
        if (!initService()) {
            return false;
        }

        // Registered before startTask, so a display attached later still triggers an open even
        // when this first open fails.
        registerUsbReceiver();

        if (!startTask()) {
            return false;
        }

        return true;
    }

    /**
     * 启动TTY方式的数码管设备
     */
    public boolean startDigitalDisplayTty() {

        Log.d(TAG, "hcdpos.jar Version: " + Values.getSDKVersion());
        Log.d(TAG, "startDigitalDisplay --> xmlFilePath: "
                + DigitalDisplayUtil.getXmlFilePath() + "  " + "xmlVersion: "
                + DigitalDisplayUtil.getXmlVersion());

        // tty类型
        setInterfaceType(DigitalInterfaceType.TTY);

        // The TTY path sets no listener and registers no receiver, so the node is looked up only
        // here.
        if (!startTask()) {
            return false;
        }

        return true;
    }

    /**
     * 关闭数码管设备
     */
    public void stopDigitalDisplay() {
        Log.d(TAG, "stopDigitalDisplayData.");

        // The receiver and the service are set up only in USB mode, so only then are they torn
        // down.
        if (DigitalInterfaceType.TTYUSB == getInterfaceType()) {
            // unregister Usb device Receiver
            unRegisterUsbReceiver();
            deinitService();
        }

        // Pending attach or detach tasks are dropped before the port is released, so a queued
        // attach cannot reopen it afterwards.
        chearUsbTaskHandler();
        stopTask();
    }

    /**
     * 报告设备连接状态
     * 
     * 
     * @param status
     */
    private void handleReportConnect(int status) {
        if (mHandler != null) {
            // Posting instead of calling the listener directly makes reports from the receiver and
            // from openDataPort arrive on mHandler's thread.
            mHandler.sendMessage(mHandler.obtainMessage(DIGITAL_DISPLAY_HANDLE_CONNECT, status, 0));
        } else {
            Log.w(TAG, "handleReportConnect mHandler is null.");
        }
    }

    /**
     * handle usb task event
     */
    private void handleUsbTaskAttached() {
        // Earlier pending tasks are dropped, so after a burst of events only the latest one runs.
        chearUsbTaskHandler();
        mUsbTaskHandler.sendEmptyMessageDelayed(DIGITAL_DISPLAY_HANDLE_USB_ATTACHED,
                DIGITAL_DISPLAY_HANDLE_USB_DELAY_TIME);
    }

    private void handleUsbTaskDetached() {
        chearUsbTaskHandler();
        // Unlike attach, detach is handled without delay.
        mUsbTaskHandler.sendEmptyMessage(DIGITAL_DISPLAY_HANDLE_USB_DETACHED);
    }

    private class UsbDeviceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches ignore any device for which DigitalDisplayUtil.isDigitalDisplayDevice
            // returns false.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                UsbDevice dev = (UsbDevice) intent.getExtras().getParcelable(
                        UsbManager.EXTRA_DEVICE);

                if (DigitalDisplayUtil.isDigitalDisplayDevice(dev)) {
                    if (mDigitalDisplayListener != null) {
                        // Status is reported at once on attach; the delayed open in startTask may
                        // report again.
                        handleReportDeviceStatus(true);
                    }
                    handleUsbTaskAttached();
                }

            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                UsbDevice dev = (UsbDevice) intent.getExtras().getParcelable(
                        UsbManager.EXTRA_DEVICE);

                if (DigitalDisplayUtil.isDigitalDisplayDevice(dev)) {
                    if (mDigitalDisplayListener != null) {
                        handleReportDeviceStatus(false);
                    }
                    handleUsbTaskDetached();
                }
            }
        }
    };

    private void registerUsbReceiver() {
        if (bUsbReceiverRegister) {
            Log.d(TAG, "registerUsbReceiver--> The USB receiver have been register yet.");
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        mUsbDeviceReceiver = new UsbDeviceReceiver();
        // The application context is used here and in unRegisterUsbReceiver, so registration and
        // unregistration go through the same context.
        mContext.getApplicationContext().registerReceiver(mUsbDeviceReceiver, intentFilter);
        bUsbReceiverRegister = true;
    }

    private void unRegisterUsbReceiver() {
        if (!bUsbReceiverRegister) {
            Log.d(TAG, "unRegisterUsbReceiver--> The USB receiver have been unregister yet.");
            return;
        }
        if (mUsbDeviceReceiver != null) {
            mContext.getApplicationContext().unregisterReceiver(mUsbDeviceReceiver);
        }
        bUsbReceiverRegister = false;
    }

    private boolean isLegalTypeData(int type) {
        // Accepts exactly the five DigitalCmdType values, 0 to 4.
        if (type == DigitalCmdType.NULL || DigitalCmdType.UNITPRICE == type
                || DigitalCmdType.TOTALPRICE == type
                || DigitalCmdType.COLLECTION == type || DigitalCmdType.CHANGE == type) {
            return true;
        } else {
            return false;
        }
    }
}
