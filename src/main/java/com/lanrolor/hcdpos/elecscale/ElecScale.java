/*
 * Drives a USB-serial weighing scale: it finds the device node through ElecScaleUtil, opens it at
 * 9600 baud, and a read thread collects bytes and scans them for one of four frame layouts: a
 * 22-byte weight/unit-price/total-price line, a 7-byte weight-only line, a 17-byte Aclas frame or
 * a 24-byte Tuoliduo frame. Each decoded frame becomes a '&&'-separated string, which is posted
 * with the scale type and connection status to mHandler, so ElecScaleListener callbacks run on the
 * Looper thread that built this object. A heartbeat thread counts seconds without a recognised
 * frame, reports CONNECT_STATUS_CONNECT_NO_DATA and asks for a limited number of port resets. A
 * USB broadcast receiver turns attach and detach events into start, stop or reset tasks, which run
 * in order through mUsbTaskHandler. Callers begin with startGetElecScaleData, may send zero or
 * peel commands while running, and end with stopGetElecScaleData.
 */
package com.lanrolor.hcdpos.elecscale;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.android.serialport.SerialPort;
import com.android.serialport.SerialPortBase;
import com.lanrolor.hcdpos.utils.Util;
import com.lanrolor.hcdpos.utils.Values;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 电子秤类
 * 
 */
public class ElecScale {
	
	// 电子秤上报连接状态
	public static int CONNECT_STATUS_CONNECT = 0;
	/**
	 * Status values passed to onDeviceConnect and kept in mCurrentConnectStatus; NO_DATA comes
	 * from the heartbeat when the port is checked but no frame has been recognised for several
	 * seconds.
	 */
	public static int CONNECT_STATUS_DISCONNECT = 1;
	public static int CONNECT_STATUS_CONNECT_NO_DATA = 2;
	
	// 电子秤类型	
	public static int ELEC_TYPE_COMMON = 0;	// 普通类型
	/**
	 * Scale kind configured by the caller; TUOLIDUO raises the minimum parse length to 24 bytes
	 * and makes startTask send the init bytes, while ACLAS is the only value the int-taking zero
	 * and peel methods act on.
	 */
	public static int ELEC_TYPE_ACLAS = 1;		// 新世纪
	public static int ELEC_TYPE_TUOLIDUO = 2;	// 托利多
	/**
	 * Names handed to onDeviceElecScaleType after each decoded frame; they follow the frame layout
	 * that matched, not the configured type.
	 */
	public static String ELECSCALE_TYPE_COMMON = "COMMON";
	public static String ELECSCALE_TYPE_ACLAS = "ACLAS";	
	public static String ELECSCALE_TYPE_TUOLIDUO = "TUOLIDUO";


	// tuoliduo 数据类传输格式
	// 索引值
	private static int ELEC_TUOLIDUO_DATA_INDEX_STX = 0;       // STX: 0x02, 0
	/**
	 * Offsets inside the 24-byte Tuoliduo frame that dealWithData copies out; a frame is
	 * recognised by STX at 0, ESC at 3, 5, 11 and 18, and a status byte of 0x30 or 0x31 at 4,
	 * while the CMD byte at 1 is not checked.
	 */
	private static int ELEC_TUOLIDUO_DATA_INDEX_CMD = 1;       // CMD: 0x30或0x32, 1
	private static int ELEC_TUOLIDUO_DATA_INDEX_ESC_1 = 3;	   // ESC: 0x1b, 3
	private static int ELEC_TUOLIDUO_DATA_INDEX_ESC_2 = 5;	   // ESC: 0x1b, 5
	private static int ELEC_TUOLIDUO_DATA_INDEX_STATUS = 4;    // 状态: 0x30或0x31
	private static int ELEC_TUOLIDUO_DATA_INDEX_WEIGHT = 6;    // 重量：STX开始第6位(index: 6), 长度: 5位
	private static int ELEC_TUOLIDUO_DATA_INDEX_ESC_3 = 11;    // ESC: 0x1b, 11
	/**
	 * Unit price and total price share start offset 12, but generateTuoliduoReportString reads the
	 * unit price from offset 13, so both fields end at byte 17.
	 */
	private static int ELEC_TUOLIDUO_DATA_INDEX_UNITPRICE = 12;// 价格：STX开始第12位(index: 12), 长度: 5位
	private static int ELEC_TUOLIDUO_DATA_INDEX_TOTALPRICE = 12;// 总价：STX开始第12位(index: 12), 长度: 6位
	private static int ELEC_TUOLIDUO_DATA_INDEX_ESC_4 = 18;    // ESC: 0x1b, 18
	// 长度值
	private static int ELEC_TUOLIDUO_DATA_LENGTH_TOTAL = 24;      
	/**
	 * These widths equal the widths of the common report fields (5, 5, 6), which lets the Tuoliduo
	 * report reuse the common zero-padding arithmetic.
	 */
	private static int ELEC_TUOLIDUO_DATA_LENGTH_WEIGHT = 5;
	private static int ELEC_TUOLIDUO_DATA_LENGTH_UNITPRICE = 5;
	private static int ELEC_TUOLIDUO_DATA_LENGTH_TOTALPRICE = 6;
	// 电子秤传输数据常量参数
	private static int ELEC_TUOLIDUO_DATA_ESC = 0x1b;
	private static int ELEC_TUOLIDUO_DATA_STX = 0x02;
	private static int ELEC_TUOLIDUO_DATA_CMD_1 = 0x30;
	private static int ELEC_TUOLIDUO_DATA_CMD_2 = 0x32;
	private static int ELEC_TUOLIDUO_DATA_STATUS_1 = 0x30;
	private static int ELEC_TUOLIDUO_DATA_STATUS_2 = 0x31;
	
	// Aclas 数据类传输格式
	// 索引值
	private static int ELEC_ACLAS_DATA_INDEX_STA = 3;
	/**
	 * Layout of the 17-byte Aclas frame: 0x01 0x02 at 0–1, status at 2, sign at 3, reading from 4,
	 * unit at 10–11 or 11–12, and end markers 0x03 0x04 at 13–14, or at 14–15 when offset 7 holds
	 * 0x2E.
	 */
	private static int ELEC_ACLAS_DATA_INDEX_STATUS = 2;
	private static int ELEC_ACLAS_DATA_INDEX_UNIT = 10;
	private static int ELEC_ACLAS_DATA_INDEX_UNIT_1 = 11;
	private static int ELEC_ACLAS_DATA_INDEX_DATA = 4;	
	private static int ELEC_ACLAS_DATA_INDEX_DOG = 6;
	private static int ELEC_ACLAS_DATA_INDEX_DOG_1 = 7;
	private static int ELEC_ACLES_DATA_INDEX_SLB = 0;
	private static int ELEC_ACLES_DATA_INDEX_ELB = 13;
	private static int ELEC_ACLES_DATA_INDEX_DATA_G = 5;
	/**
	 * Reading slices used by generateAclasReportString: with 0x2E at offset 7 the integer part is
	 * bytes 4–6 and the fractional part 8–10, otherwise 4–5 and 7–9; a gram reading is bytes 5–9.
	 */
	private static int ELEC_ACLES_DATA_INDEX_DATA_KG_INTEGER = 4;
	private static int ELEC_ACLES_DATA_INDEX_DATA_KG_DECIMAL = 7;
	private static int ELEC_ACLES_DATA_INDEX_DATA_KG_DECIMAL_1 = 8;
	// 长度值
	private static int ELEC_ACLAS_DATA_LENGTH_TOTAL = 17;	
	private static int ELEC_ACLAS_DATA_LENGTH_DATA = 6;
	private static int ELEC_ACLAS_DATA_LENGTH_DATA_G = 5;
	private static int ELEC_ACLAS_DATA_LENGTH_UNIT = 2;
	private static int ELEC_ACLAS_DATA_LENGTH_DATA_KG_INTEGER = 2;
	private static int ELEC_ACLAS_DATA_LENGTH_DATA_KG_INTEGER_1 = 3;
	private static int ELEC_ACLAS_DATA_LENGTH_DATA_KG_DECIMAL = 3;
		
	// 电子秤传输数据常量参数
	private static int ELEC_ACLAS_DATA_STA = 0x20;   		//正数
	/**
	 * The sign byte at offset 3 must be one of these two values or dealWithData rejects the frame;
	 * 0x2D makes the report start with '-'.
	 */
	private static int ELEC_ACLAS_DATA_STA1 = 0x2D;  		//负数
	/**
	 * Start pair and end pair that bracket an Aclas frame in the scan.
	 */
	private static int ELEC_ACLAS_DATA_SLB_1 = 0x01;
	private static int ELEC_ACLAS_DATA_SLB_2 = 0x02;
	private static int ELEC_ACLAS_DATA_ELB_1 = 0x03;
	private static int ELEC_ACLAS_DATA_ELB_2 = 0x04;
	private static int ELEC_ACLAS_DATA_ELB_3_MASK = 0x0F;
	/**
	 * Only these three status bytes are accepted; getAclasStatus maps them to the letters S, U and
	 * F at the end of the report.
	 */
	private static int ELEC_ACLAS_DATA_STATUS_UNSTABLE = 0x55; 	//稳定前界面U
	private static int ELEC_ACLAS_DATA_STATUS_STABLE = 0x53;   	//稳定后界面S	
	private static int ELEC_ACLAS_DATA_STATUS_ERROR = 0x46;    	//错误	
	private static int ELEC_ACLAS_DATA_DOG = 0x2E;
	private static int ELEC_ACLAS_DATA_UNIT_KG_1 = 0x6b; 		//单位是“kg”
	private static int ELEC_ACLAS_DATA_UNIT_KG_2 = 0x67;	
	private static int ELEC_ACLAS_DATA_UNIT_G_1 = 0x20;  		//单位是“g”
	private static int ELEC_ACLAS_DATA_UNIT_G_2 = 0x67; 
	
	// Aclas 数据类传给上层的上报格式
	// 索引值
	private static int ELEC_ACLAS_REPORT_INDEX_WEIGHT = 0;
	// 长度值
	private static int ELEC_ACLAS_REPORT_LENGTH_TOTAL = 25;
	/**
	 * generateAclasReportString keeps DEFAULT_ACLAS_REPORT_DATE_VALUE from index 6 (after the
	 * six-zero weight placeholder) up to index 24, dropping the template's final 'S' so the live
	 * status letter can be appended.
	 */
	private static int ELEC_ACLAS_REPORT_LENGTH_WEIGHT = 6;
	private static int ELEC_ACLAS_REPORT_LENGTH_TOTALPRICE = 7;
	private static int ELEC_ACLAS_REPORT_LENGTH_UNITPRICE = 5;
	
	//发送零点和去皮的指令
	public static int ELEC_ACLAS_SEND_CMD_ZERO = 0;
	/**
	 * Selectors for sendAclasData: ZERO writes the single byte 0xFD and PEEL writes 0xFE.
	 */
	public static int ELEC_ACLAS_SEND_CMD_PEEL = 1;
	
	/**
	 * 上报数据的分隔符
	 */
	private static final String DEFALUT_TOTALPRICE_DATA_DELIMITER = "&&";
	/**
	 * Zero template of 20 characters, '00000&&00000&&000000': weight (5), '&&', unit price (5),
	 * '&&', total price (6); generateReportString takes its zeros as left padding and its
	 * separators by index, so offsets 5, 7, 12, 14 and 20 depend on this exact layout.
	 */
	private static final String DEFAULT_REPORT_DATE_VALUE = "00000"	+ DEFALUT_TOTALPRICE_DATA_DELIMITER + "00000" + DEFALUT_TOTALPRICE_DATA_DELIMITER + "000000";
	/**
	 * Sent as the whole report when a weight-only line is all spaces.
	 */
	private static final String DEFAULT_REPORT_WEIGHT_ONLY_DATE_VALUE = "00000";
	/**
	 * Aclas template of 25 characters: six zeros, '&&', five zeros, '&&', seven zeros, '&&', 'S'.
	 */
	private static final String DEFAULT_ACLAS_REPORT_DATE_VALUE = "000000" + DEFALUT_TOTALPRICE_DATA_DELIMITER + "00000" + DEFALUT_TOTALPRICE_DATA_DELIMITER + "0000000" + DEFALUT_TOTALPRICE_DATA_DELIMITER + "S";


	// 原始数据类传输格式
	// 索引值
	private static int ELECSCALE_SINGLE_DATA_INDEX_ENTER = 20;
	/**
	 * Offsets in the 22-byte common line: weight 0–4, spaces 5–6, unit price 7–11, spaces 12–13,
	 * total price 14–19, then 0x0A 0x0D at 20–21; the same numbers double as offsets into the
	 * 20-character report string.
	 */
	private static int ELECSCALE_SINGLE_DATA_INDEX_WEIGHT = 0;
	private static int ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE = 7;
	private static int ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE = 14;
	private static int ELECSCALE_SINGLE_DATA_INDEX_SPACE_1 = 5;
	private static int ELECSCALE_SINGLE_DATA_INDEX_SPACE_2 = 12;
	private static int ELECSCALE_SINGLE_DATA_INDEX_MINUS = 0;
	/**
	 * Offsets from the scan index for a weight-only line: a 0x0A 0x0D pair at +0/+1 and another at
	 * +7/+8, with the five weight bytes between them.
	 */
	private static int ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_1_1 = 0;
	private static int ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_1_2 = 1;
	private static int ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_2_1 = 7;
	private static int ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_2_2 = 8;
	// 长度值
	private static int ELECSCALE_SINGLE_DATA_LENGTH_DATA_TOTAL = 20;
	/**
	 * 22 is 20 data bytes plus the line end; the scan loop uses 22 as its window for every layout.
	 */
	private static int ELECSCALE_SINGLE_DATA_LENGTH_TOTAL = 22;
	private static int ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT = 5;
	private static int ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE = 5;
	private static int ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE = 6;
	/**
	 * The weight-only frame is the five weight bytes followed by its 0x0A 0x0D pair.
	 */
	private static int ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_LENGTH_TOTAL = 7;

	/**
	 * Minimum buffered bytes before dealWithData parses: 24 when the configured type is Tuoliduo,
	 * else 16; with 16–21 bytes the loop bound (length − 22 + 1) is not positive, so no frame can
	 * match and only the filler check runs.
	 */
	private static int ELECSCALE_PARSE_DATA_DEMAND_LENGTH = 16;
	private static int ELECSCALE_PARSE_DATA_DEMAND_TUOLIDUO_LENGTH = 24;
	
	// 电子秤传输数据常量参数
	private static int ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 = 0x0A;
	/**
	 * Bytes that isInvalidDataLegal accepts as filler: the two line-end bytes, space, minus and
	 * the digit '0'.
	 */
	private static int ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 = 0x0D;
	private static int ELECSCALA_SINGLE_DATA_VALUE_SPACE = 0x20;
	private static int ELECSCALA_SINGLE_DATA_VALUE_MINUS = 0x2D;
	private static int ELECSCALA_SINGLE_DATA_VALUE_ZERO = 0x30;
	
	/**
	 * Field positions after splitting a report on '&&'; the status field at 3 exists only in Aclas
	 * reports.
	 */
	private static int ELECSCALE_SPLIT_ARRAY_WEIGHT = 0;
	private static int ELECSCALE_SPLIT_ARRAY_UNITPRICE = 1;
	private static int ELECSCALE_SPLIT_ARRAY_TOTALPRICE = 2;
	private static int ELECSCALE_SPLIT_ARRAY_STATUS = 3;
	
	/**
	 * What-codes handled by mHandler, which forwards each to one listener callback.
	 */
	private static int ELECSCALE_HANDLE_REPORT_DATA = 101;
	private static int ELECSCALE_HANDLE_REPORT_CONNECT = 102;
	private static int ELECSCALE_HANDLE_REPORT_ELECSCALE_TYPE = 103;
	
	/**
	 * What-codes handled by mUsbTaskHandler; attach and reset are posted with the delay below,
	 * detach immediately.
	 */
	private static int ELECSCALE_HANDLE_TASK_USB_ATTACHED = 201;
	private static int ELECSCALE_HANDLE_TASK_USB_DETACHED = 202;
	private static int ELECSCALE_HANDLE_TASK_USB_RESET = 203;
	
	/**
	 * Delay in ms before an attach or reset task runs; a newer request inside this window replaces
	 * the pending one because each post first clears the handler.
	 */
	private static int ELECSCALE_HANDLE_TASK_USB_DELAY_TIME = 100;
	
	private static final int DEFAULT_BAUDRATE = 9600;
	
	private static final boolean DEBUG = false;
	private static final String TAG = "ElecScale";
	
	/**
	 * Guards registerUsbReceiver and unRegisterUsbReceiver so repeated start or stop calls
	 * register or unregister the receiver at most once.
	 */
	private boolean bUsbReceiverRegister = false;

    // 过滤所有不可见字符，如：0xA, 0xD, 0x20。
    public static final Pattern INVISABLE = Pattern.compile("\\s*|\t|\r|\n");
    // 电子秤读数全为数字，包括：负号和小数点。
    public static final Pattern ELECSCALENUMBER = Pattern.compile("[^0-9_-]");
    // 新世纪电子秤读数中包含: .
    public static final Pattern ACLASELECSCALENUMBER = Pattern.compile("[^0-9_-]");
    
    /**
     * Type set by the caller; it selects the minimum parse length and whether startTask sends the
     * Tuoliduo init bytes.
     */
    private int mCurrentElecScaleType = ELEC_TYPE_COMMON;  // 普通类型
    
    /**
     * Type of the last decoded frame, set by the Aclas, Tuoliduo and weight-only paths (the
     * 22-byte common path leaves it as it is); the no-argument zero and peel methods act only
     * while it is ACLAS.
     */
    private int mCurrentDataType = ELEC_TYPE_COMMON;       // 默认普通类型  
    
    private UsbManager mUsbManager;
    
	/**
	 * Streams of the open port, set by openDataPort and nulled by releaseSerialPort; the read
	 * thread returns when it finds mInputStream null, and the send methods skip the write.
	 */
	private  InputStream mInputStream = null;
	
	private  OutputStream mOutputStream = null;
	
	/**
	 * mSerialPort also serves as the open flag: openDataPort returns true at once while it is
	 * non-null, and releaseSerialPort clears it.
	 */
	private SerialPortBase mSerialPortBase = null;
	
    private SerialPort mSerialPort = null;
    
    private Context mContext;
    
    private HeartBeatThread mHeartBeatThread;
    
    private ReadThread mReadThread;
	
	/**
	 * Static, so the last connection status is shared by every ElecScale instance in the process.
	 */
	private static int mCurrentConnectStatus = CONNECT_STATUS_CONNECT;
	
	/**
	 * Identity of the opened scale; the detach handler acts only when the detached device's vendor
	 * and product ids equal these.
	 */
	private String mCurrentDeviceNode = "";
	
	private int mCurrentIdVendor = 0;
	
	private int mCurrentIdProduct = 0;
	
	private UsbDeviceReceiver mUsbDeviceReceiver;	
	
	private ElecScaleListener mElecScaleListener;
	
	/**
	 * Written to the port by startTask when the configured type is Tuoliduo.
	 */
	private byte[] initDataTuoLiDuo = 
		{(byte) 0x04, (byte) 0x02, (byte) 0x31, (byte) 0x30, (byte) 0x03};
	
	private byte[] aclasZeroData = 
			{(byte) 0xFD };
	
	private byte[] aclasPeelData = 
			{(byte) 0xFE };
	
	/**
	 * Every callback is invoked from mHandler, so it runs on the Looper thread that created this
	 * ElecScale, never on the read or heartbeat threads.
	 */
	public interface ElecScaleListener {
		void onDataReport(String value);
		void onDeviceConnect(int status);
		void onDeviceElecScaleType(String type);
	}
	
	/**
	 * Only stores the context; both Handler fields are created during construction with the
	 * no-argument Handler constructor, so the constructing thread must have a Looper, and it later
	 * runs listener callbacks and port start/stop tasks.
	 */
	public ElecScale(Context context) {
		mContext = context;
	}
	
	/**
	 * @Title: matchDataTypeIntToString 
	 * @Description: 匹配数据类型
	 * @param dataType
	 * @return String
	 * @throws
	 */	
	private String matchDataTypeIntToString(int dataType) {
		// Anything other than ACLAS or TUOLIDUO maps to COMMON; the shown callers use the result
		// only in log text.
		if (ELEC_TYPE_ACLAS == dataType) {
			return ELECSCALE_TYPE_ACLAS;
		} else if (ELEC_TYPE_TUOLIDUO == dataType) {
			return ELECSCALE_TYPE_TUOLIDUO;
		} else {
			return ELECSCALE_TYPE_COMMON;
		}
	}
	
	/**
	 * @Title: sendTuoLiDuoInitData 
	 * @Description: 托利多UsbOutData发送初始化指令
	 * @param nothing return void
	 * @throws
	 */	
	private void sendTuoLiDuoInitData() {
		// Sends the five init bytes only when a port is open; a write failure is logged and
		// swallowed, so startTask still returns true.
		if (mOutputStream != null) {
			Log.d(TAG, "sendTuoLiDuoInitData --> 0x04, 0x02, 0x31, 0x33, 0x03 ");
			try {
				mOutputStream.write(this.initDataTuoLiDuo);
			} catch (IOException e) {
				Log.e(TAG, "sendTuoLiDuoInitData IOException");
				e.printStackTrace();
			}
		} else {
			Log.w(TAG, "sendTuoLiDuoInitData mOutputStream is null, so ignore.");
		}
	}
	
	/**
	 * @Title: sendAclasData 
	 * @Description: 新世纪电子秤UsbOutData发送零点或去皮的指令
	 * @param sendDataType
	 * @throws
	 */	
	private void sendAclasData(int sendDataType) {
		// Writes one command byte for the chosen action; an unknown selector or a null stream
		// sends nothing, and IO errors are only logged.
		if (mOutputStream != null) {
			try {
				if (ELEC_ACLAS_SEND_CMD_ZERO == sendDataType) {
					mOutputStream.write(this.aclasZeroData);
				} else if (ELEC_ACLAS_SEND_CMD_PEEL == sendDataType) {
					mOutputStream.write(this.aclasPeelData);  
				} else {
					Log.w(TAG, "sendAclasData sendType unknown.");
				}
			} catch (IOException e) {
				Log.e(TAG, "sendAclasData IOException");
				e.printStackTrace();
			}
		} else {
			Log.w(TAG, "sendAclasData mOutputStream is null, so ignore.");
		}
	}
	
	/**
	 * @Title: doElecScaleZero 
	 * @Description: 新世纪电子秤置零
	 * @param value
	 * @return void
	 * @throws
	 */		
	public void doElecScaleZero(int value) {  // 根据输入的电子秤类型来发送指令
		// The argument is a scale type, not a command: only ELEC_TYPE_ACLAS sends the zero byte,
		// whatever scale is actually attached; other values are logged and ignored.
		if (ELEC_TYPE_ACLAS == value) {		
			sendAclasData(ELEC_ACLAS_SEND_CMD_ZERO);
		} else {
			Log.w(TAG, "doElecScaleZero elecscaleType: " + value + " unknown.");
			return;
		}
	}
	
	/**
	 * @Title: doElecScalePeel 
	 * @Description: 新世纪电子秤去皮
	 * @param value
	 * @return void
	 * @throws
	 */		
	public void doElecScalePeel(int value) { // 根据输入的电子秤类型来发送指令
		// Same rule as doElecScaleZero(int), sending the peel byte instead.
		if (ELEC_TYPE_ACLAS == value) {
			sendAclasData(ELEC_ACLAS_SEND_CMD_PEEL);
		} else {
			Log.w(TAG, "doElecScalePeel elecscaleType: " + value + " unknown.");
			return;
		}
	}

	/**
	 * 电子秤置零
	 */
	public void doElecScaleZero() {
		// Decides from the last decoded frame, so zero is sent only after an Aclas frame has been
		// decoded and no weight-only or Tuoliduo frame has arrived since.
		Log.d(TAG, "doElecScaleZero data type: " + matchDataTypeIntToString(getElecScaleDataType()));
		if (ELEC_TYPE_ACLAS == getElecScaleDataType()) {
			sendAclasData(ELEC_ACLAS_SEND_CMD_ZERO);
		} else {
			Log.w(TAG, "doElecScaleZero current data type: " + getElecScaleDataType() + " unknown.");
		}
	}

	/**
	 * 电子秤去皮
	 */
	public void doElecScalePeel() {
		// Same rule as doElecScaleZero(): the peel byte goes out only while the last decoded frame
		// was Aclas.
		Log.d(TAG, "doElecScalePeel data type: " + matchDataTypeIntToString(getElecScaleDataType()));
		if (ELEC_TYPE_ACLAS == getElecScaleDataType()) {
			sendAclasData(ELEC_ACLAS_SEND_CMD_PEEL);
		} else {
			Log.w(TAG, "doElecScalePeel current data type: " + getElecScaleDataType() + " unknown.");
		}
	}
	
	/**
	 * @Title: initService 
	 * @Description: 初始化服务
	 * @param nothing
	 * @return boolean
	 * @throws
	 */	
	private boolean initService() {
		// isBcdDeviceDewo later uses this manager to open attached devices; a null service makes
		// startGetElecScaleData return false before the receiver is registered.
		mUsbManager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);				
		if (mUsbManager == null) {          
			Log.d(TAG, "getService USB_SERVICE Fail!");
			return false;
        } else {
        	Log.d(TAG, "getService USB_SERVICE Success!");
		}
		return true;
	}	
	
	/**
	 * @Title: deinitService 
	 * @Description: 清除服务
	 */	
	private void deinitService() {
		// stopGetElecScaleData unregisters the receiver before calling this, since the receiver's
		// attach path dereferences mUsbManager.
		mUsbManager = null;
	}
	
	/**
	 * @Title: setCurrentConnectStatus 
	 * @Description: 设置当前的连接状态
	 * @param status return void
	 * @throws
	 */	
	public void setCurrentConnectStatus(int status) {
		// Writes the static field shared by all instances without notifying anyone; callers post
		// the change through handleReportConnect.
		mCurrentConnectStatus = status;
	}
	
	public int getCurrentConnectStatus() {
		return mCurrentConnectStatus;
	}
	
	/**
	 * Connected turns heartbeat checking on; disconnected turns it off and zeroes the counter, so
	 * a later connect starts a fresh timeout. Either way the new status is posted to the listener.
	 */
	private void handleReportDeviceStatus(boolean bConnect) {
		if (mHeartBeatThread != null) {
			mHeartBeatThread.setChecking(bConnect);
			if (!bConnect) {
				mHeartBeatThread.defaultHeartBeatTime();
			}
		}
        setCurrentConnectStatus(bConnect ? CONNECT_STATUS_CONNECT
				: CONNECT_STATUS_DISCONNECT);
        handleReportConnect(getCurrentConnectStatus());
	}
	
	private void clearCurrentNodesInfo() {
		mCurrentDeviceNode = "";
		mCurrentIdVendor = 0;
		mCurrentIdProduct = 0;
	}
	
	/**
	 * @Title: openDataPort 
	 * @Description: 打开数据端口
	 * @return boolean
	 * @throws
	 */	
	private boolean openDataPort() {
		// Reuses an open port; otherwise it looks up the node, reports connected or disconnected
		// (only when a listener is set) and opens the node at 9600 baud. True only when a
		// SerialPort was obtained, though 'connected' may already have been reported.
		String searchNode = null;
		ElecScaleUtil.NodesInfo nodesInfo = null;

		if (mSerialPort != null) {
			Log.d(TAG, "openDataPort mSerialPort exist yet.");
			return true;
		}
		
		try {
			// Cleared first so a failed lookup does not leave the previous device's ids for the
			// detach handler to match.
			clearCurrentNodesInfo();
        	/* Open the serial port */
			nodesInfo = ElecScaleUtil.getDeviceNodeInfoTimes();
			if (nodesInfo != null) {
				Log.d(TAG, "openDataPort ttyUSB IdVendor: " + nodesInfo.idvendor
						+ " IdVendor: " + nodesInfo.idproduct 
						+ " devicenode: " +nodesInfo.devicenode);
				if (nodesInfo.devicenode != null) {
					searchNode = nodesInfo.devicenode;
					mCurrentDeviceNode = nodesInfo.devicenode;
					mCurrentIdVendor = nodesInfo.idvendor;
					mCurrentIdProduct = nodesInfo.idproduct;
				}			
			} else {
				Log.w(TAG, "openDataPort ttyUSB nodesInfo is null.");
			}
			
			// Without a node the method returns before a SerialPortBase is created, leaving
			// mSerialPort null.
			if (searchNode == null) {
				if (mElecScaleListener != null) {
					handleReportDeviceStatus(false);
				}
				return false;
			} else {
				if (mElecScaleListener != null) {
					handleReportDeviceStatus(true);
				}
			}
			
			// SecurityException and IOException from the open are caught and logged, and the
			// still-null mSerialPort then makes the method return false.
			mSerialPortBase = new SerialPortBase();
			mSerialPort = mSerialPortBase.getSerialPort(searchNode, DEFAULT_BAUDRATE);
			if (mSerialPort != null) {
				mInputStream = mSerialPort.getInputStream();
				mOutputStream = mSerialPort.getOutputStream();
			}
			
        } catch (SecurityException e) {
        	Log.e(TAG, " openDataPort SecurityException ", e);
        } catch (IOException e) {
        	Log.e(TAG, " openDataPort IOException ", e);
        }
		
		if (mSerialPort == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/*
	 * 判断电子秤设备是否已连接
	 */
	public boolean isDeviceConnection() {
		// Delegates entirely to ElecScaleUtil, independent of whether this instance has a port
		// open.
		return ElecScaleUtil.isDeviceConnected();
	}
	
	/**
	 * @Title: stopCurrentThread 
	 * @Description: 停止当前线程
	 */	
	private void stopCurrentThread() {
		// Stops the reader cooperatively: clearing running ends its loop and 10 ms sleep slices,
		// the interrupt makes isInterrupted() true, and this waits in 5 ms steps for at most 9
		// rounds (about 45 ms). The reference is dropped whether or not the thread has ended.
		if (mReadThread != null && mReadThread.isRunning()) {
			mReadThread.setRunning(false);
			mReadThread.interrupt();
			int sleepCount = 9;
			do {
				SystemClock.sleep(5);
			} while(mReadThread.isAlive() && --sleepCount != 0);
			mReadThread = null;
		}
	}
	
	/**
	 * Removes every pending listener message, so reports queued before a restart or stop are
	 * discarded rather than delivered late.
	 */
	private void chearCurrentHandler() {
		if (mHandler != null) {   
			mHandler.removeCallbacksAndMessages(null); 
		}
	}
	
	/**
	 * @Title: startNewTask 
	 * @Description: 开始新的任务
	 */	
	private void startNewTask() {
		// Always a new object, because a Java Thread cannot be started twice.
		mReadThread = new ReadThread();	
		mReadThread.start();
	}
	
	/**
	 * @Title: startTask 
	 * @Description: 启动任务
	 * @return boolean
	 * @throws
	 */
	public boolean startTask() {
		// Runs on the caller's thread at startup and on mUsbTaskHandler's thread for attach and
		// reset tasks. The port is opened or reused before the old reader is replaced, and the
		// Tuoliduo init bytes go out only after the new reader has started.
		Log.d(TAG, "startTask ......");	
	
		chearCurrentHandler();
		
		if(openDataPort() == true) {
			stopCurrentThread();			
			startNewTask();
			
			// 在打开串口读电子秤数据的时候，如果是托利多，发送指令开始连接
			if (ELEC_TYPE_TUOLIDUO == getElecScaleType()) {
				Log.d(TAG, "startTask send TuoLiDuo init command.");
				sendTuoLiDuoInitData();
			}
			
			return true;
		} else {
			Log.w(TAG, "startTask openDataPort fail!");
			return false;
		}			
	}
	
	/**
	 * Public, so callers may close the port directly; stopTask stops the reader before calling it.
	 * mSerialPort is nulled last, which lets the next openDataPort open the node again, while
	 * mSerialPortBase is replaced on that next open.
	 */
	public void releaseSerialPort() {
		clearCurrentNodesInfo();
		try {
			if (mInputStream != null) {
				mInputStream.close();
				mInputStream = null;
			}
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
		
		mSerialPort = null;
	}
	
	/**
	 * @Title: stopTask 
	 * @Description: 停止任务
	 */	
	private void stopTask() {
		// The reader is stopped before the streams are closed, and pending listener messages are
		// dropped, so nothing from the old session reaches the listener afterwards.
		Log.d(TAG, "stopTask ......");
		stopCurrentThread();
		chearCurrentHandler();
		
		releaseSerialPort();
	}
	
	/**
	 * Cancels any queued attach, detach or reset task.
	 */
	private void chearUsbTaskHandler() {
		if (mUsbTaskHandler != null) {   
			mUsbTaskHandler.removeCallbacksAndMessages(null); 
		}
	}
	
	/**
	 * 设置电子称类型
	 * @param type
	 */
    public void setElecScaleType(int type) {
		// Takes effect at the next startTask (init bytes) and the next dealWithData call (minimum
		// length); it does not reopen the port.
		mCurrentElecScaleType = type;
	}
    
    /**
     * 获取电子称类型
     * @return
     */
    public int getElecScaleType() {
		return mCurrentElecScaleType;
	}
    
    /**
     * 设置传过来的数据类型
     * @param type
     */
    private void setElecScaleDataType(int type) {
    	mCurrentDataType = type;
	}
    
    /**
     * 获取传过来的数据类型
     * @return
     */
    private int getElecScaleDataType() {
		return mCurrentDataType;
	}
    
	/**
	 * 获取并处理收到电子称上传的数据
	 * @param elecScaleListener
	 * @return
	 */
    public boolean startGetElecScaleData(ElecScaleListener elecScaleListener) {
    	// Keeps whatever type was set before (COMMON by default). The heartbeat starts before the
    	// service check and keeps running on a false return until stopGetElecScaleData; if only
    	// startTask fails, the receiver stays registered, so a later attach event can still start
    	// the port.
    	Log.d(TAG, "hcdpos.jar Version: " + Values.getSDKVersion());
    	Log.d(TAG, "startGetElecScaleData defaultType --> xmlFilePath: " + ElecScaleUtil.getXmlFilePath() 
		     + "  xmlVersion: " + ElecScaleUtil.getXmlVersion());
    	mElecScaleListener = elecScaleListener;
    	startHeartBeat();
    	if (initService() == false) {
			return false;
		}
    	registerUsbReceiver();
    	if (startTask() == false) {
			return false;
		}
        return true;
    }
    
    /**
     * 获取并处理收到电子称上传的数据
     * @param elecScaleListener
     * @param elecScaleType
     * @return
     */
    public boolean startGetElecScaleData(ElecScaleListener elecScaleListener, int elecScaleType) {
    	Log.d(TAG, "hcdpos.jar Version: " + Values.getSDKVersion());
    	Log.d(TAG, "startGetElecScaleData --> xmlFilePath: " + ElecScaleUtil.getXmlFilePath() 
		     + " --> xmlVersion: " + ElecScaleUtil.getXmlVersion() + " elecscaleType: " + elecScaleType);
    	// Setting the type before startTask is what makes the Tuoliduo init bytes go out on this
    	// first open.
    	setElecScaleType(elecScaleType);
    	mElecScaleListener = elecScaleListener;
    	startHeartBeat();
    	if (initService() == false) {
			return false;
		}
    	registerUsbReceiver();
    	if (startTask() == false) {
			return false;
		}
        return true;
    }
    
    /**
     * 停止获取电子称的数据
     */
    public void stopGetElecScaleData() {
    	// The receiver is unregistered before mUsbManager is cleared, since the attach path uses
    	// it; pending USB tasks are cancelled before the reader and port are shut down, and the
    	// heartbeat is stopped last.
    	Log.d(TAG, "stopGetElecScaleData. elecscaleType: " + getElecScaleType());
    	unRegisterUsbReceiver();
    	deinitService();
    	chearUsbTaskHandler();
    	stopTask();
    	stopHeartBeat();
    }
    
    /**
     * 上报给上层组装的数据
     * @param value
     */
    private void handleReportData(String value) {
    	// Empty strings are not delivered; a non-empty report is posted so the listener runs on
    	// mHandler's thread rather than the read thread.
    	if (!"".equals(value)) {
			if (mHandler != null) {
				mHandler.sendMessage(mHandler.obtainMessage(ELECSCALE_HANDLE_REPORT_DATA, value));
			} else {
		    	Log.w(TAG, "handleReportData mHandler is null."); 
			}    		
    	} else {
    		Log.w(TAG, "handleReportData value is null.");
    	}
    }
    
    /**
     * 电子秤接收到的数值全为空格的时候重置所有的值
     */
    private void handleAllValueDefault(String value) {
    	// Unlike handleReportData it posts without the empty check; used for the all-space zero
    	// reports.
    	if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(ELECSCALE_HANDLE_REPORT_DATA, value));
		} else {
	    	Log.w(TAG, "handleAllValueDefault mHandler is null.");
		} 	
    }
    
    /**
     * 上报电子称USB连接状态给上层
     * @param status
     */
    private void handleReportConnect(int status) {
    	// The status travels in arg1, which mHandler passes to onDeviceConnect.
    	if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(ELECSCALE_HANDLE_REPORT_CONNECT, status, 0));    		
    	} else {
	    	Log.w(TAG, "handleReportConnect mHandler is null.");    		
    	}
	}
    
    /**
     * Posted after every decoded frame, so listeners receive the type repeatedly, not only when it
     * changes.
     */
    private void handleReportElecScaleType(String type) {
    	if (mHandler != null) {
			mHandler.sendMessage(mHandler.obtainMessage(ELECSCALE_HANDLE_REPORT_ELECSCALE_TYPE, type));    		
    	} else {
	    	Log.w(TAG, "handleReportElecScaleType mHandler is null.");    		
    	}
	}
	
	/**
	 * Each of these three first cancels whatever USB task is pending, so only the latest request
	 * runs; attach and reset wait 100 ms, detach runs at the next turn of the loop.
	 */
	private void handleUsbTaskAttached() {
		chearUsbTaskHandler();
		mUsbTaskHandler.sendEmptyMessageDelayed(ELECSCALE_HANDLE_TASK_USB_ATTACHED, ELECSCALE_HANDLE_TASK_USB_DELAY_TIME);
	}
	
	/**
	 * A detach also cancels a pending attach or reset, so a quick attach-then-detach ends with the
	 * port stopped.
	 */
	private void handleUsbTaskDetached() {
		chearUsbTaskHandler();
		mUsbTaskHandler.sendEmptyMessage(ELECSCALE_HANDLE_TASK_USB_DETACHED);
	}
	
	/**
	 * Called from the heartbeat thread, the read thread and the receiver; posting moves the stop
	 * and start onto mUsbTaskHandler's thread.
	 */
	private void handleUsbTaskReset() {
		chearUsbTaskHandler();
		mUsbTaskHandler.sendEmptyMessageDelayed(ELECSCALE_HANDLE_TASK_USB_RESET, ELECSCALE_HANDLE_TASK_USB_DELAY_TIME);
	}
	
	/**
	 * Forwards the three report codes to the listener and tolerates a listener that is null at
	 * delivery time.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ELECSCALE_HANDLE_REPORT_DATA) {
				if (mElecScaleListener != null) {
					mElecScaleListener.onDataReport((String)msg.obj);
				}
			} else if (msg.what == ELECSCALE_HANDLE_REPORT_CONNECT) {
				if (mElecScaleListener != null) {
					mElecScaleListener.onDeviceConnect(msg.arg1);
				}
			} else if (msg.what == ELECSCALE_HANDLE_REPORT_ELECSCALE_TYPE) {
				if (mElecScaleListener != null) {
					mElecScaleListener.onDeviceElecScaleType((String)msg.obj);
				}
			} else {
				Log.w(TAG, "mHandler handleMessage message unknown.");
			}		
		}
	};
	
	/**
	 * Port control on the Looper thread: ATTACHED opens, DETACHED closes, RESET closes and
	 * reopens, which also discards buffered bytes because the new ReadThread starts with an empty
	 * buffer.
	 */
	private Handler mUsbTaskHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ELECSCALE_HANDLE_TASK_USB_ATTACHED) {
				startTask();
			} else if (msg.what == ELECSCALE_HANDLE_TASK_USB_DETACHED) {
				stopTask();
			} else if (msg.what == ELECSCALE_HANDLE_TASK_USB_RESET) {
				stopTask();
				startTask();
			} else {
				Log.w(TAG, "mUsbTaskHandler handleMessage message unknown. msg.what: " + msg.what);
			}		
		}
	};
	
	/**
	 * @Title: filterHexByteToString 
	 * @Description: 过滤字节字符串
	 * @param hex
	 * @return String
	 * @throws
	 */	
	private String filterHexByteToString(byte hex) {
		// & binds tighter than |, so the byte is masked to 0–255 and then forced into the
		// eight-digit form 'ffffffXX'; substring(6) keeps two digits with a leading zero, e.g.
		// 0x0A gives 'ffffff0a' and returns '0a'.
		return Integer.toHexString(hex & 0xFF | 0xFFFFFF00).substring(6);	
	}
	
	/**
	 * @Title: filterOutPatternString 
	 * @Description: 过滤掉某个pattern字符串
	 * @param value
	 * @param pattern
	 * @return String
	 * @throws
	 */	
	private String filterOutPatternString(String value, Pattern pattern) {
		// Removes every match; null becomes '' so callers' "".equals tests treat it as empty. With
		// INVISABLE all whitespace goes; ELECSCALENUMBER and ACLASELECSCALENUMBER hold the same
		// pattern and strip everything except digits, '_' and '-', including '.'.
		if (value != null) {
			Matcher m = pattern.matcher(value);
			return m.replaceAll("");
		} else {
			return "";
		}
	}
	
	
	/**
	 * @Title: isWeightValueMinus 
	 * @Description: 当前电子秤数据称量是否为负值
	 * @param data
	 * @return boolean
	 * @throws
	 */	
	private boolean isWeightValueMinus(byte[] data) {
		// Looks only at byte 0 of a common line.
		if (ELECSCALA_SINGLE_DATA_VALUE_MINUS == (data[ELECSCALE_SINGLE_DATA_INDEX_MINUS] & 0xFF)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @Title: isWeightValueNull 
	 * @Description: 当前value是否全为空字符串
	 * @param data
	 * @return boolean
	 * @throws
	 */	
	private boolean isWeightValueNull(byte[] data) {
		// True when bytes 0–4 keep no digit, '_' or '-' after both filters, e.g. five spaces or '
		// .  '; the two price tests below apply the same filters to their own bytes.
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isUnitPriceValueNull(byte[] data) {
		// Same test on bytes 7–11.
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE, ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isTotalPriceValueNull(byte[] data) {
		// Same test on bytes 14–19.
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE, ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @Title: isWeightValueSpace 
	 * @Description: 当前value是否全为空格
	 * @param data
	 * @return boolean
	 * @throws
	 */	
	private boolean isWeightValueSpace(byte[] data) {
		// The loop end uses the weight length 5 as an end offset, which works because the weight
		// starts at 0: bytes 0–4 must each be 0x20.
		for (int loop = ELECSCALE_SINGLE_DATA_INDEX_WEIGHT; loop < ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT; loop ++) {
			if (ELECSCALA_SINGLE_DATA_VALUE_SPACE != data[loop]) {
				return false;
			}
		}
		return true;
	}
	
	private boolean isUnitPriceValueSpace(byte[] data) {
		// Bytes 7–11 must each be 0x20.
		for (int loop = ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE; loop < ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE + ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE; loop ++) {
			if (ELECSCALA_SINGLE_DATA_VALUE_SPACE != data[loop]) {
				return false;
			}
		}
		return true;
	}
	
	private boolean isTotalPriceValueSpace(byte[] data) {
		// Bytes 14–19 must each be 0x20.
		for (int loop = ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE; loop < ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE + ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE; loop ++) {
			if (ELECSCALA_SINGLE_DATA_VALUE_SPACE != data[loop]) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 从BuilderReportString中得到称量的数值
	 * @param saleData
	 * @return
	 */
	public String getWeightFromReportString(String saleData) {
		// split takes a regex, but '&&' has no special characters, so it splits literally; e.g.
		// '01.25&&08.00&&010.00' gives '01.25'. A null argument throws NullPointerException.
		String[] saleDataArry = saleData.split(DEFALUT_TOTALPRICE_DATA_DELIMITER);
		int arrayLength = saleDataArry.length;
		if (arrayLength > ELECSCALE_SPLIT_ARRAY_WEIGHT) {			
			return saleDataArry[ELECSCALE_SPLIT_ARRAY_WEIGHT];
		} else {
			return "";
		}
	}
	
	public String getUnitPriceFromReportString(String saleData) {
		// Field 1, e.g. '08.00' from the example above; '' for the one-field weight-only zero
		// report '00000'.
		String[] saleDataArry = saleData.split(DEFALUT_TOTALPRICE_DATA_DELIMITER);
		int arrayLength = saleDataArry.length;
		if (arrayLength > ELECSCALE_SPLIT_ARRAY_UNITPRICE) {			
			return saleDataArry[ELECSCALE_SPLIT_ARRAY_UNITPRICE];
		} else {
			return "";
		}
	}
	
	public String getTotalPriceFromReportString(String saleData) {
		// Field 2, e.g. '010.00' from the example above.
		String[] saleDataArry = saleData.split(DEFALUT_TOTALPRICE_DATA_DELIMITER);
		int arrayLength = saleDataArry.length;
		if (arrayLength > ELECSCALE_SPLIT_ARRAY_TOTALPRICE) {			
			return saleDataArry[ELECSCALE_SPLIT_ARRAY_TOTALPRICE];
		} else {
			return "";
		}
	}
	
	public String getStableStatusFromReportString(String saleData) {
		// Only Aclas reports have a fourth field ('S', 'U' or 'F'); common and Tuoliduo reports
		// have three, so this returns '' for them.
		String[] saleDataArry = saleData.split(DEFALUT_TOTALPRICE_DATA_DELIMITER);
		int arrayLength = saleDataArry.length;
		if (arrayLength > ELECSCALE_SPLIT_ARRAY_STATUS) {			
			return saleDataArry[ELECSCALE_SPLIT_ARRAY_STATUS];
		} else {
			return "";
		}
	}
	
	/**
	 * 把电子秤的数据解析并组装
	 * @param saleData
	 * @param isWeightOnly
	 * @return
	 */
	private String generateReportString(byte[] saleData, boolean isWeightOnly) {
		 // Each field is whitespace-stripped and left-padded with template zeros. Example: weight
		 // ' 1.25' becomes '1.25' (length 4), so one zero is kept: '0' + '1.25' +
		 // '&&00000&&000000'.
		 String value = filterOutPatternString(new String(saleData, ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT), INVISABLE);
		 value = DEFAULT_REPORT_DATE_VALUE.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_WEIGHT + ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT - value.length()) + value
			   + DEFAULT_REPORT_DATE_VALUE.substring(ELECSCALE_SINGLE_DATA_INDEX_SPACE_1, ELECSCALE_SINGLE_DATA_LENGTH_DATA_TOTAL);
		 // In weight-only mode both price fields stay at the template's zeros.
		 if (!isWeightOnly) {
			 String unitPriceValue = filterOutPatternString(new String(saleData, ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE, ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE), INVISABLE);
			 String totalPriceValue = filterOutPatternString(new String(saleData, ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE, ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE), INVISABLE);
			 // Rebuilds around chars 7–11: with unit price '8.00' (length 4), value.substring(0,
			 // 8) is '01.25&&0', then '8.00', then the tail from 12 '&&000000', giving
			 // '01.25&&08.00&&000000'.
			 value = value.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE + ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE - unitPriceValue.length()) + unitPriceValue
				   + value.substring(ELECSCALE_SINGLE_DATA_INDEX_SPACE_2, ELECSCALE_SINGLE_DATA_LENGTH_DATA_TOTAL);
			 // Same for the total from offset 14: ' 10.00' becomes '10.00' (length 5), so
			 // substring(0, 15) + '10.00' gives '01.25&&08.00&&010.00'.
			 value = value.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE + ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE - totalPriceValue.length()) + totalPriceValue;
		 }
		return value;
	}
	
	
	private void doWithSingleData(byte[] saleData) {  			
		int saleDataLength = saleData.length;
		// dealWithData always passes exactly 22 bytes, so this length check fails only for other
		// callers.
		if (ELECSCALE_SINGLE_DATA_LENGTH_TOTAL != saleDataLength) {
			Log.d(TAG, "doWithSingleData data length should be:(" + ELECSCALE_SINGLE_DATA_LENGTH_TOTAL + ") but is: (" + saleDataLength + ")");
			return;
		}

		// 判断称量值是否全为空字符串
		if (isWeightValueNull(saleData) || isUnitPriceValueNull(saleData) || isTotalPriceValueNull(saleData)) {
			// A field with nothing numeric rejects the frame; only when all three fields are pure
			// spaces is the all-zero template reported, with the COMMON type, as a reading of
			// zero.
			if (isWeightValueSpace(saleData) && isUnitPriceValueSpace(saleData) && isTotalPriceValueSpace(saleData)) {
				Log.d(TAG, "doWithSingleData Weight & Price Value all 0x20, compliant with MaiKun report zero.");
				handleAllValueDefault(DEFAULT_REPORT_DATE_VALUE);
				handleReportElecScaleType(ELECSCALE_TYPE_COMMON);
			} else {
				Log.d(TAG, "doWithSingleData Weight or Price Value is Null.");
			}
			return;
		}
		
		// 上报数据
		String reportString = generateReportString(saleData, false);
		// Unlike the weight-only path, this path leaves mCurrentDataType unchanged.
		handleReportData(reportString);
		handleReportElecScaleType(ELECSCALE_TYPE_COMMON);
	}
	
	private void doWithWeightOnlySingleData(byte[] saleData) {  			
		int saleDataLength = saleData.length;
		// The seven bytes are weight 0–4 plus the line end at 5–6, so only the weight checks
		// apply; both reporting outcomes set the data type to COMMON, which turns off the
		// no-argument zero and peel.
		if (ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_LENGTH_TOTAL != saleDataLength) {
			Log.d(TAG, "doWithWeightOnlySingleData data length should be:(" + ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_LENGTH_TOTAL + ") but is: (" + saleDataLength + ")");
			return;
		}

		// 判断称量值是否全为空字符串
		if (isWeightValueNull(saleData)) {
			// Pure spaces give the bare five-zero report, not the 20-character template used by
			// the other paths.
			if (isWeightValueSpace(saleData)) {
				Log.d(TAG, "doWithWeightOnlySingleData Weight Value all 0x20, compliant with MaiKun report zero.");
				handleAllValueDefault(DEFAULT_REPORT_WEIGHT_ONLY_DATE_VALUE);	
				handleReportElecScaleType(ELECSCALE_TYPE_COMMON);
				setElecScaleDataType(ELEC_TYPE_COMMON);// 为了电子秤置零，去皮功能区分用。
			} else {
				Log.d(TAG, "doWithWeightOnlySingleData Weight Value is Null.");
			}
			return;
		}
		
		// 上报数据
		handleReportData(generateReportString(saleData, true));
		// The report still has the three-field 20-character layout, with both prices as zeros.
		handleReportElecScaleType(ELECSCALE_TYPE_COMMON);
		setElecScaleDataType(ELEC_TYPE_COMMON); // 为了电子秤置零，去皮功能区分用。
	}
	
	/**
	 * 判断电子称读数是否超出100KG
	 * @param data
	 * @return
	 */
	private boolean isAclasDataLarger100KG(byte[] data) {
		// Byte 7 holding 0x2E is the same test dealWithData uses to expect the end markers one
		// byte later; here it selects the three-digit integer slice.
		if (ELEC_ACLAS_DATA_DOG == (data[ELEC_ACLAS_DATA_INDEX_DOG_1] & 0xFF)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 判断新世纪的数据是否为空
	 * @param data
	 * @return
	 */
	private boolean isAclasDataNull(byte[] data) {	
		// A status other than U, S or F counts as no data; otherwise bytes 4–9 must keep at least
		// one digit, '_' or '-' after filtering.
		if (ELEC_ACLAS_DATA_STATUS_UNSTABLE != (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF) &&
				ELEC_ACLAS_DATA_STATUS_STABLE != (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF) &&
				ELEC_ACLAS_DATA_STATUS_ERROR != (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF)) {
			Log.w(TAG, "isAclasDataNull data status unknown --> " + (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF));
			return true;
		}
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELEC_ACLAS_DATA_INDEX_DATA, ELEC_ACLAS_DATA_LENGTH_DATA), INVISABLE), ACLASELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断单位是不是 kg
	 * @param data
	 * @return
	 */
	private boolean isAclasUnitKG(byte[] data) {
		// Tries the two-byte window at 10 and then at 11, each with whitespace removed, against
		// 'kg' ignoring case, so 'kg' at 10–11 or at 11–12 both match.
		if ("kg".equalsIgnoreCase(filterOutPatternString(new String(data, ELEC_ACLAS_DATA_INDEX_UNIT, ELEC_ACLAS_DATA_LENGTH_UNIT), INVISABLE))) {
			return true;
		} else if ("kg".equalsIgnoreCase(filterOutPatternString(new String(data, ELEC_ACLAS_DATA_INDEX_UNIT_1, ELEC_ACLAS_DATA_LENGTH_UNIT), INVISABLE))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断单位是不是 g
	 * @param data
	 * @return
	 */	
	private boolean isAclasUnitG(byte[] data) {
		// Only the window at 10–11 is checked, so ' g' or 'g ' there matches.
		if ("g".equalsIgnoreCase(filterOutPatternString(new String(data, ELEC_ACLAS_DATA_INDEX_UNIT, ELEC_ACLAS_DATA_LENGTH_UNIT), INVISABLE))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取电子称是否处于稳定状态（S代表电子称稳定, U代表电子称不稳定, F代表电子称故障）
	 * @param data
	 * @return
	 */		
	private String getAclasStatus(byte[] data) {
		// Any status other than S or U becomes 'F'; after isAclasDataNull that can only be the
		// error byte.
		if (ELEC_ACLAS_DATA_STATUS_STABLE == (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF)) {
			return "S";
		} else if (ELEC_ACLAS_DATA_STATUS_UNSTABLE == (data[ELEC_ACLAS_DATA_INDEX_STATUS] & 0xFF)) {
			return "U";
		} else {
			return "F";
		}
	}
	
	/**
	 * 把电子秤的数据解析并组装
	 * @param data
	 * @return
	 */
	private String generateAclasReportString(byte[] data) {
		String ret_str = "";
		String unitStr = "";
		// Joins an integer slice and a fractional slice, skipping the byte between them: bytes 4–6
		// and 8–10 when byte 7 is 0x2E, else 4–5 and 7–9. E.g. bytes 4–5 ' 1' and 7–9 '250' give
		// '1250'; stripped spaces leave the weight without a fixed width.
		unitStr = isAclasDataLarger100KG(data) ?
						filterOutPatternString(new String(data, ELEC_ACLES_DATA_INDEX_DATA_KG_INTEGER, ELEC_ACLAS_DATA_LENGTH_DATA_KG_INTEGER_1), INVISABLE)
							+ filterOutPatternString(new String(data, ELEC_ACLES_DATA_INDEX_DATA_KG_DECIMAL_1, ELEC_ACLAS_DATA_LENGTH_DATA_KG_DECIMAL), INVISABLE)
						: filterOutPatternString(new String(data, ELEC_ACLES_DATA_INDEX_DATA_KG_INTEGER, ELEC_ACLAS_DATA_LENGTH_DATA_KG_INTEGER), INVISABLE)
							+ filterOutPatternString(new String(data, ELEC_ACLES_DATA_INDEX_DATA_KG_DECIMAL, ELEC_ACLAS_DATA_LENGTH_DATA_KG_DECIMAL), INVISABLE);
		// kg takes the sliced reading, g takes bytes 5–9 with spaces removed; with neither unit
		// the weight field is empty, a case doWithAclasData already rejects.
		if (isAclasUnitKG(data)) {
			ret_str = unitStr;
		} else if (isAclasUnitG(data)) {
			ret_str = filterOutPatternString(new String(data, ELEC_ACLES_DATA_INDEX_DATA_G, ELEC_ACLAS_DATA_LENGTH_DATA_G), INVISABLE);
		} else {
			Log.w(TAG, "generateAclasReportString Unit unknown, report origin data.");
		}		
		
		String value = "";
		// The sign byte at offset 3 adds a leading '-'.
		if (data[ELEC_ACLAS_DATA_INDEX_STA] == (byte) ELECSCALA_SINGLE_DATA_VALUE_MINUS) {
			value = "-" + value;
		}
		
		// Appends template chars 6–23, '&&00000&&0000000&&', and the status letter, e.g.
		// '1250&&00000&&0000000&&S'.
		value = value + ret_str + DEFAULT_ACLAS_REPORT_DATE_VALUE.substring(ELEC_ACLAS_REPORT_LENGTH_WEIGHT, ELEC_ACLAS_REPORT_LENGTH_TOTAL - 1)
				+ getAclasStatus(data);
		
		return value;
	}
		

	/**
	 * 新世纪定制协议处理
	 * @param data
	 */
	private void doWithAclasData(byte[] data) {	
		// AClas Data   17 Bytes
		int aclasDataLength = data.length;
		// Always 17 bytes when called from dealWithData.
		if (ELEC_ACLAS_DATA_LENGTH_TOTAL != aclasDataLength) {
			Log.d(TAG, "doWithAclasData data length should be:(" + ELEC_ACLAS_DATA_LENGTH_TOTAL + ") but is: (" + aclasDataLength + ")");
			return;
		}
		
		// 判断数据是否为空字符串
		if (isAclasDataNull(data)){
			Log.d(TAG, "doWithAclasData aclas data is Null.");
			return;
		}
		
		// 判读是不是单位是 g 或 kg 
		if (!(isAclasUnitKG(data) || isAclasUnitG(data))){			
			// Frames without a g or kg unit are dropped with the same log text as the empty case.
			Log.d(TAG, "doWithAclasData aclas data is Null.");
			return;
		}
		
		// 上报数据
		handleReportData(generateAclasReportString(data));
		// After reporting, the data type becomes ACLAS, which is what enables the no-argument zero
		// and peel methods.
		handleReportElecScaleType(ELECSCALE_TYPE_ACLAS);
		setElecScaleDataType(ELEC_TYPE_ACLAS);
	}
	
	/**
	 * @Title: isTuoliduoWeightValueNull 
	 * @Description: 托利多当前value是否全为空字符串
	 * @param data
	 * @return boolean
	 * @throws
	 */	
	private boolean isTuoliduoWeightValueNull(byte[] data) {
		// Bytes 6–10 of the Tuoliduo frame; the unit price test below covers bytes 12–16 and the
		// total price test bytes 12–17.
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELEC_TUOLIDUO_DATA_INDEX_WEIGHT, ELEC_TUOLIDUO_DATA_LENGTH_WEIGHT), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isTuoliduoUnitPriceValueNull(byte[] data) {
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELEC_TUOLIDUO_DATA_INDEX_UNITPRICE, ELEC_TUOLIDUO_DATA_LENGTH_UNITPRICE), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isTuoliduoTotalPriceValueNull(byte[] data) {
		if ("".equals(filterOutPatternString(filterOutPatternString(new String(data, ELEC_TUOLIDUO_DATA_INDEX_TOTALPRICE, ELEC_TUOLIDUO_DATA_LENGTH_TOTALPRICE), INVISABLE), ELECSCALENUMBER))) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @Title: generateTuoliduoReportString
	 * @Description: 托利多数据生成组合上报格式字符串
	 * @param saleData
	 * @return String
	 * @throws
	 */	
	private String generateTuoliduoReportString(byte[] saleData) {
		
		 // Same padding arithmetic as generateReportString on Tuoliduo offsets: weight from bytes
		 // 6–10, unit price from 13–17 and total price from 12–17, each stripped and zero-padded
		 // into the 20-character '&&' layout.
		 String tuoliduoValue = filterOutPatternString(new String(saleData, ELEC_TUOLIDUO_DATA_INDEX_WEIGHT, ELEC_TUOLIDUO_DATA_LENGTH_WEIGHT), INVISABLE);
		 tuoliduoValue = DEFAULT_REPORT_DATE_VALUE.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_WEIGHT + ELECSCALE_SINGLE_DATA_LENGTH_WEIGHT - tuoliduoValue.length()) + tuoliduoValue
			   + DEFAULT_REPORT_DATE_VALUE.substring(ELECSCALE_SINGLE_DATA_INDEX_SPACE_1, ELECSCALE_SINGLE_DATA_LENGTH_DATA_TOTAL);

		 String tuoliduoUnitPriceValue = filterOutPatternString(new String(saleData, ELEC_TUOLIDUO_DATA_INDEX_UNITPRICE + 1, ELEC_TUOLIDUO_DATA_LENGTH_UNITPRICE), INVISABLE);
		 String tuoliduoTotalPriceValue = filterOutPatternString(new String(saleData, ELEC_TUOLIDUO_DATA_INDEX_TOTALPRICE, ELEC_TUOLIDUO_DATA_LENGTH_TOTALPRICE), INVISABLE);
		 tuoliduoValue = tuoliduoValue.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_UNITPRICE + ELECSCALE_SINGLE_DATA_LENGTH_UNITPRICE - tuoliduoUnitPriceValue.length()) + tuoliduoUnitPriceValue
			   + tuoliduoValue.substring(ELECSCALE_SINGLE_DATA_INDEX_SPACE_2, ELECSCALE_SINGLE_DATA_LENGTH_DATA_TOTAL);
		 tuoliduoValue = tuoliduoValue.substring(ELECSCALE_SINGLE_DATA_INDEX_WEIGHT, ELECSCALE_SINGLE_DATA_INDEX_TOTALPRICE + ELECSCALE_SINGLE_DATA_LENGTH_TOTALPRICE - tuoliduoTotalPriceValue.length()) + tuoliduoTotalPriceValue;

		return tuoliduoValue;
	}
	
	/**
	 * @Title: doWithTuoliduoData 
	 * @Description: 托利多数据处理
	 * @param data return void
	 * @throws
	 */	
	private void doWithTuoliduoData(byte[] data) {	
		// 托利多数据格式
		int tuoliduoDataLength = data.length;
		// Always 24 bytes from dealWithData; any empty field drops the frame with no zero report,
		// unlike the common path.
		if (ELEC_TUOLIDUO_DATA_LENGTH_TOTAL != tuoliduoDataLength) {
			Log.d(TAG, "doWithTuoliduoData data length should be:(" + ELEC_TUOLIDUO_DATA_LENGTH_TOTAL + ") but is: (" + tuoliduoDataLength + ")");
			return;
		}
		
		// 判断称量值是否全为空字符串
		if (isTuoliduoWeightValueNull(data) || isTuoliduoUnitPriceValueNull(data) || isTuoliduoTotalPriceValueNull(data)) {
			Log.d(TAG, "doWithTuoliduoData Weight or Price Value is Null.");
			return;
		}		
		
		// 托利多内部上报格式进行组合
		String tuoliduoValue = generateTuoliduoReportString(data);
		
		// 上报数据
		handleReportData(tuoliduoValue);
		// Afterwards the data type is TUOLIDUO, so the no-argument zero and peel do nothing.
		handleReportElecScaleType(ELECSCALE_TYPE_TUOLIDUO);
		setElecScaleDataType(ELEC_TYPE_TUOLIDUO);
	}
	
	/**
	 * @Title: isInvalidDataLegal 
	 * @Description: 判断无效数据是否合法
	 * @param data
	 * @return boolean
	 * @throws
	 */	
	private boolean isInvalidDataLegal(byte[] data) {
		// Checks only the first 22 buffer bytes, not the received length; if each is a line-end
		// byte, space, '-' or '0', the scale counts as alive without a decoded frame. Unused
		// buffer bytes are 0x00 and fail, so fewer than 22 received bytes never pass.
		for (int checkIndex = 0; checkIndex < ELECSCALE_SINGLE_DATA_LENGTH_TOTAL; checkIndex++) {
			if (!(ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 == (data[checkIndex] & 0xFF) 
					|| ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 == (data[checkIndex] & 0xFF)
					|| ELECSCALA_SINGLE_DATA_VALUE_SPACE == (data[checkIndex] & 0xFF)
					|| ELECSCALA_SINGLE_DATA_VALUE_MINUS == (data[checkIndex] & 0xFF)
					|| ELECSCALA_SINGLE_DATA_VALUE_ZERO == (data[checkIndex] & 0xFF))) {
				Log.d(TAG, "isInvalidDataLegal false.");
				return false;  // Unknow data.
			}
		}
		Log.d(TAG, "isInvalidDataLegal true.");
		return true;
	}

	/**
	 * @Title: dealWithData 
	 * @Description: 处理收到的数据
	 * @param dataBuffer
	 * @param dataLength
	 * @return boolean
	 * @throws
	 */	
	private boolean dealWithData(byte[] dataBuffer, int dataLength) {
		// The minimum length depends on the configured type, not on which layout arrives.
		if (ELEC_TYPE_TUOLIDUO == getElecScaleType()) { // 托利多
			if (dataLength < ELECSCALE_PARSE_DATA_DEMAND_TUOLIDUO_LENGTH) {  // 24
				// Pass through data in the buffer.
				Log.w(TAG, "dealWithData ignore the too small 'tuoliduo' data size, data length: " 
						+ dataLength + ", parse at least(" + ELECSCALE_PARSE_DATA_DEMAND_TUOLIDUO_LENGTH + ")");
				return false;
			}
		} else {
			if (dataLength < ELECSCALE_PARSE_DATA_DEMAND_LENGTH) {  // 16
				// Pass through data in the buffer.
				Log.w(TAG, "dealWithData ignore the too small 'common' data size, data length: " 
						+ dataLength + ", parse at least(" + ELECSCALE_PARSE_DATA_DEMAND_LENGTH + ")");
				return false;
			}
		}
		
		// Set only when a layout matched; the caller then wipes its whole buffer, so at most one
		// frame is decoded per call.
		boolean dataHandled = false;		
		// -- 通用的
		// Enter: 0A 0D   Space: 20 20
		byte[] final_data = new byte[ELECSCALE_SINGLE_DATA_LENGTH_TOTAL];
		byte[] final_data_ = new byte[ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_LENGTH_TOTAL];
		byte[] final_data_aclas = new byte[ELEC_ACLAS_DATA_LENGTH_TOTAL];
		byte[] final_data_tuoliduo = new byte[ELEC_TUOLIDUO_DATA_LENGTH_TOTAL];
		int index = 0;
		// Tries start offsets from 0 while a 22-byte window fits, testing common, weight-only,
		// Aclas, then Tuoliduo, and stops at the first match; e.g. with 30 buffered bytes offsets
		// 0–8 are tried.
		for (index = 0; index < dataLength - ELECSCALE_SINGLE_DATA_LENGTH_TOTAL + 1; index++) {
			// Common line: 0x0A 0x0D at +20/+21, spaces at +5/+6 and +12/+13, and bytes +18/+19
			// must not be 0x0A/0x0D.
			if ((ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_ENTER + index] & 0xFF))
				 && (ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_ENTER + (1 + index)] & 0xFF))
				 && (ELECSCALA_SINGLE_DATA_VALUE_SPACE == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_SPACE_1 + (index + 0)] & 0xFF))
			     && (ELECSCALA_SINGLE_DATA_VALUE_SPACE == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_SPACE_1 + (index + 1)] & 0xFF))
			     && (ELECSCALA_SINGLE_DATA_VALUE_SPACE == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_SPACE_2 + (index + 0)] & 0xFF))
			     && (ELECSCALA_SINGLE_DATA_VALUE_SPACE == (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_SPACE_2 + (index + 1)] & 0xFF))
			     && (ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 != (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_ENTER + (index - 2)] & 0xFF))
			     && (ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 != (dataBuffer[ELECSCALE_SINGLE_DATA_INDEX_ENTER + (index - 1)] & 0xFF))) {
				for (int loop = 0;loop < ELECSCALE_SINGLE_DATA_LENGTH_TOTAL; loop++) {			
					final_data[loop] = dataBuffer[index + loop];					
				}
				doWithSingleData(final_data);
				dataHandled = true;
				break;
			} else if ((ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 == (dataBuffer[ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_1_1 + index] & 0xFF))
					&& (ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 == (dataBuffer[ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_1_2 + index] & 0xFF))
					&& (ELECSCALA_SINGLE_DATA_VALUE_ENTER_1 == (dataBuffer[ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_2_1 + index] & 0xFF))
					&& (ELECSCALA_SINGLE_DATA_VALUE_ENTER_2 == (dataBuffer[ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_INDEX_SPACE_2_2 + index] & 0xFF))) {
					// Weight-only line: 0x0A 0x0D at +0/+1 and again at +7/+8; bytes +2 to +8, the
					// weight and the second pair, are copied.
					for (int loop = 0;loop < ELECSCALE_SINGLE_DATA_WEIGHT_ONLY_LENGTH_TOTAL; loop++) {			
						final_data_[loop] = dataBuffer[index + loop + 2];					
					}
					doWithWeightOnlySingleData(final_data_);
					dataHandled = true;
					break;
			}
			else if (ELEC_ACLAS_DATA_SLB_1 == (dataBuffer[ELEC_ACLES_DATA_INDEX_SLB + index] & 0xFF)  // 电子秤传过来的是01 02 53 20 20 ，所以只取01 02 53 20 20的数据。
					&& ELEC_ACLAS_DATA_SLB_2 == (dataBuffer[ELEC_ACLES_DATA_INDEX_SLB + index + 1] & 0xFF)					
					&& (ELEC_ACLAS_DATA_STATUS_ERROR == (dataBuffer[ELEC_ACLAS_DATA_INDEX_STATUS + index] & 0xFF) 
						|| ELEC_ACLAS_DATA_STATUS_STABLE == (dataBuffer[ELEC_ACLAS_DATA_INDEX_STATUS + index] & 0xFF) 
						|| ELEC_ACLAS_DATA_STATUS_UNSTABLE == (dataBuffer[ELEC_ACLAS_DATA_INDEX_STATUS + index] & 0xFF))
					&& (ELEC_ACLAS_DATA_STA == (dataBuffer[ELEC_ACLAS_DATA_INDEX_STA + index] & 0xFF) 
						|| ELEC_ACLAS_DATA_STA1 == (dataBuffer[ELEC_ACLAS_DATA_INDEX_STA + index] & 0xFF))
					&& (((ELEC_ACLAS_DATA_DOG == (dataBuffer[ELEC_ACLAS_DATA_INDEX_DOG_1 + index] & 0xFF))  // 是否超出100kg
						?
						(ELEC_ACLAS_DATA_ELB_1 == (dataBuffer[ELEC_ACLES_DATA_INDEX_ELB + index + 1] & 0xFF)) 
						   && (ELEC_ACLAS_DATA_ELB_2 == (dataBuffer[ELEC_ACLES_DATA_INDEX_ELB + index + 2] & 0xFF))
						      : (ELEC_ACLAS_DATA_ELB_1 == (dataBuffer[ELEC_ACLES_DATA_INDEX_ELB + index] & 0xFF)) 
						         && (ELEC_ACLAS_DATA_ELB_2 == (dataBuffer[ELEC_ACLES_DATA_INDEX_ELB + index + 1] & 0xFF))							 						                   
					 ))) {
					// Aclas frame: 0x01 0x02 at +0/+1, status U, S or F at +2, sign 0x20 or 0x2D
					// at +3, and 0x03 0x04 at +13/+14, or at +14/+15 when +7 is 0x2E; both
					// variants fit in the 17 copied bytes.
					for (int subIndex = 0; subIndex < ELEC_ACLAS_DATA_LENGTH_TOTAL; subIndex++) {
						final_data_aclas[subIndex] = dataBuffer[index + subIndex];
					}
					doWithAclasData(final_data_aclas);
					dataHandled = true;
					break;
			} else if (ELEC_TUOLIDUO_DATA_STX == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_STX + index] & 0xFF)
					&& ELEC_TUOLIDUO_DATA_ESC == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_ESC_1 + index] & 0xFF)
					&& ELEC_TUOLIDUO_DATA_ESC == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_ESC_2 + index] & 0xFF)
					&& ELEC_TUOLIDUO_DATA_ESC == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_ESC_3 + index] & 0xFF)
					&& ELEC_TUOLIDUO_DATA_ESC == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_ESC_4 + index] & 0xFF)
					&& (ELEC_TUOLIDUO_DATA_STATUS_1 == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_STATUS + index] & 0xFF)
						|| ELEC_TUOLIDUO_DATA_STATUS_2 == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_STATUS + index] & 0xFF))
					&& ELEC_TUOLIDUO_DATA_ESC == (dataBuffer[ELEC_TUOLIDUO_DATA_INDEX_ESC_4 + index] & 0xFF)) { // 托利多
				// Tuoliduo frame: 0x02 at +0, 0x1B at +3, +5, +11 and +18, status 0x30 or 0x31 at
				// +4; as the loop bound is set for 22 bytes, the 24-byte copy may take up to two
				// zero bytes past the received length.
				for (int loop = 0;loop < ELEC_TUOLIDUO_DATA_LENGTH_TOTAL; loop++) {			
					final_data_tuoliduo[loop] = dataBuffer[index + loop];					
				}
				doWithTuoliduoData(final_data_tuoliduo);
				dataHandled = true;
				break;
			}
		}
		
		// A decoded frame or 22 filler bytes count as a sign of life: heartbeat counters restart,
		// and if the last status was not CONNECT it is reported again, which is how NO_DATA
		// clears.
		if (dataHandled || isInvalidDataLegal(dataBuffer)) { 
			if (mHeartBeatThread != null) {
				// Reset the timeidout for the connect status report to APP.
				mHeartBeatThread.defaultHeartBeatTime();
				mHeartBeatThread.defaultUsbResetTime();
			}

			// Re-report scale connect status if the last status is not CONNECT.
			if (CONNECT_STATUS_CONNECT != getCurrentConnectStatus()) {
				// Set directly rather than through handleReportDeviceStatus, so heartbeat checking
				// is left as it was.
				mCurrentConnectStatus =  CONNECT_STATUS_CONNECT;
				handleReportConnect(getCurrentConnectStatus());
			}
		}
		
		// True tells ReadThread to wipe its buffer; false keeps the bytes so a frame split across
		// reads can still complete.
		if (!dataHandled) {
			Log.w(TAG, "dealWithData do not have correct data.");
			return false;
		} else {
			return true;
		}
			
	}
	
	/**
	 * @Title: HeartBeatThread 
	 * @Description: 心跳线程
	 * @throws
	 */	
	private class HeartBeatThread extends Thread{
		
		private boolean running = true;
		private boolean checking = false;
		private int HEARTBEAT_SLEEP_VALUE = 1000;
		/**
		 * With a 1000 ms tick and threshold 3, the counter exceeds the threshold on the fourth
		 * tick without data, so NO_DATA is reported about 4 s after the last frame and then every
		 * 4 s.
		 */
		private int THRESHOLD_HEARTBEAT_DEAD = 3; // Timeout for report data connect status. THRESHOLD_HEARTBEAT_DEAD * HEARTBEAT_SLEEP_VALUE
		private int TIME_HEARTBEAT_DEFAULT = 0;
		private int currentHeartBeatTime = TIME_HEARTBEAT_DEFAULT;
		private int USBRESET_TIME_DEFAULT = 0;
		/**
		 * At most three resets per silence; only dealWithData, through defaultUsbResetTime,
		 * restores the budget, so a scale that stays silent keeps getting NO_DATA reports without
		 * further resets.
		 */
		private int USBRESET_TIME_TOTAL = 3; // Max USB reset times without data.
		private int currentUsbResetTime = USBRESET_TIME_DEFAULT;
		
		@Override
		public void run() {
			super.run();
			
			while(running) {
				
				// While checking is off (disconnected or not yet opened) the loop only sleeps.
				if (checking) {
					currentHeartBeatTime++;
					if (currentHeartBeatTime > THRESHOLD_HEARTBEAT_DEAD) {
						setCurrentConnectStatus(CONNECT_STATUS_CONNECT_NO_DATA);
						handleReportConnect(getCurrentConnectStatus());
						// Each reset is posted through mUsbTaskHandler, so it runs on the Looper
						// thread, not on this one.
						if (currentUsbResetTime < USBRESET_TIME_TOTAL) {
							currentUsbResetTime++;
							handleUsbTaskReset();
						}
						currentHeartBeatTime = TIME_HEARTBEAT_DEFAULT;				
					}			
				}
				
				SystemClock.sleep(HEARTBEAT_SLEEP_VALUE);
			}
		}		
		
		public boolean isRunning() {
			return running;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}	
		
		public void defaultHeartBeatTime() {
			this.currentHeartBeatTime = TIME_HEARTBEAT_DEFAULT;
		}
		
		public void defaultUsbResetTime() {
			this.currentUsbResetTime = USBRESET_TIME_DEFAULT;
		}

		public boolean isChecking() {
			return checking;
		}

		public void setChecking(boolean checking) {
			this.checking = checking;
		}		
	}
	
	/**
	 * @Title: ReadThread 
	 * @Description: 读线程
	 * @throws
	 */	
	private class ReadThread extends Thread {
		private boolean running = true;
		/**
		 * Sleeps are taken in 10 ms slices so that setRunning(false) ends them within about 10 ms.
		 */
		private int READTHREAD_SLEEP_UNIT = 10;
		private int READTHREAD_SLEEP_DEFAULT_VALUE = 100;
		private int READTHREAD_SLEEP_VALUE = 300;
		private int READTHREAD_SLEEP_NO_DATA_VALUE = 600;
		/**
		 * The buffer holds 4096 bytes but keeps at most 2048 valid bytes between reads, so each
		 * read has at least 2048 bytes of room.
		 */
		private int READ_BUFFER_SIZE = 4096;
		private int READ_VALID_BUFFER_MAX = 1024 * 2;
		
		@Override
		public void run() {
			super.run();
			int size = 0;
			int validBufferSize = 0;
			byte[] buffer = new byte[READ_BUFFER_SIZE];
			
			try 
			{
				while (!isInterrupted() && running) {

					// The stream is read through the outer field, so releaseSerialPort nulling it
					// ends this thread.
					if (mInputStream == null) {
						return;
					}
					
					// available() keeps read from blocking; with nothing pending the thread waits
					// 600 ms.
					if (mInputStream.available() <= 0) {
						Log.w(TAG, "ReadThread no date receive, please check connect.");
						doSleepCount(READTHREAD_SLEEP_NO_DATA_VALUE);
						continue;
					}
										
					// Appends after the bytes kept from earlier reads, so a frame split across
					// reads is parsed once it is complete.
					size = mInputStream.read(buffer, validBufferSize, READ_BUFFER_SIZE - validBufferSize);
					if (size > 0) {
						validBufferSize = validBufferSize + size;
						
						// On a decoded frame the whole buffer is zeroed, including any bytes after
						// that frame.
						if (dealWithData(buffer, validBufferSize)) {
							// clear the valid buffer data, the data is consumed.
							for (int loop = 0; loop < READ_BUFFER_SIZE; loop++) {
								buffer[loop] = 0x00;							
							}
							validBufferSize = 0;
						}
						
						// Without a frame, more than 2048 collected bytes are discarded; zeroing
						// matters because isInvalidDataLegal and the Tuoliduo copy can look past
						// the valid length.
						if (validBufferSize > READ_VALID_BUFFER_MAX) {
							Log.d(TAG, "ReadThread Clear -> validBufferSize: " + validBufferSize + " larger than " + READ_VALID_BUFFER_MAX);
							// clear the valid buffer data.
							for (int loop = 0; loop < READ_BUFFER_SIZE; loop++) {
								buffer[loop] = 0x00;							
							}
							validBufferSize = 0;
						}
						
						// Sleep some time to wait for the data receive.
						doSleepCount(READTHREAD_SLEEP_VALUE);
					} else {
						// A read that returned no bytes leads to a shorter 100 ms pause.
						doSleepCount(READTHREAD_SLEEP_DEFAULT_VALUE);
					}
				}
			}
			catch (IOException e) 
			{
				// An IO error ends the thread and asks for a delayed stop-and-reopen through
				// mUsbTaskHandler.
				handleUsbTaskReset();
				Log.e(TAG, "ReadThread IOException e: ", e); 
			}
			
		}
		
		public boolean isRunning() {
			return running;
		}

		public void setRunning(boolean running) {
			this.running = running;
		}	
		
		public void doSleepCount(int sleepTime) {
			// sleepTime / 10 slices, e.g. 600 gives 60; the loop leaves early once running is
			// false.
			int sleepCount = sleepTime / READTHREAD_SLEEP_UNIT;
			do {
				SystemClock.sleep(READTHREAD_SLEEP_UNIT);
			} while(--sleepCount != 0 && running);
		}	
		
		/**
		 * Formats the first size bytes as '0x..,' pairs into one debug log line.
		 */
		public void dumpBuffer(byte[] buffer, int size) {
			if (size > 0) {
				Log.d(TAG, "dumpBuffer dumpSize: " + size);
				String bufferStr = "";
				for (int loop = 0; loop < size; loop++) {
					bufferStr += "0x" + Util.filterHexByteToString(buffer[loop]) + ", ";
				}
				Log.d(TAG, "dumpBuffer buffer--> " + bufferStr);
			}
		}
	}
	
	/**
	 * @Title: registerUsbReceiver 
	 * @Description: USB接收器注册
	 */	
	private void registerUsbReceiver() {
        // Registered on the application context, so the receiver is tied to the application rather
        // than to a component passed in as the context.
        if (bUsbReceiverRegister) {
        	Log.d(TAG, "registerUsbReceiver--> The USB receiver have been register yet.");
        	return;
		} 
        
        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

        mUsbDeviceReceiver = new UsbDeviceReceiver();
        mContext.getApplicationContext().registerReceiver(mUsbDeviceReceiver, filter);
        bUsbReceiverRegister = true;
    }
    
    /**
     * @Title: unRegisterUsbReceiver 
     * @Description: USB接收器撤销
     */	
    private void unRegisterUsbReceiver() {
        // Unregisters through the same application context used for registration.
        if (!bUsbReceiverRegister) {
        	Log.d(TAG, "unRegisterUsbReceiver--> The USB receiver have been unregister yet.");
        	return;
		}
        
        if (mUsbDeviceReceiver != null) {
        	mContext.getApplicationContext().unregisterReceiver(mUsbDeviceReceiver);
		}
        bUsbReceiverRegister = false;
    }
    
	/**
	 * @Title: isBcdDeviceDewo 
	 * @Description: 是否为指定厂商、产品和bcdDevice的设备
	 * @param device
	 * @return boolean
	 * @throws
	 */	
    private boolean isBcdDeviceDewo(UsbDevice device) {
    	// Opens the device only to read its raw descriptors; in the USB device descriptor, bytes
    	// 12 and 13 hold bcdDevice little-endian, so the value is byte13 × 256 + byte12. If
    	// openDevice returns null the result stays false.
    	boolean bResult = false;
    	UsbDeviceConnection usbDeviceConnection = mUsbManager.openDevice(device);
    	if (usbDeviceConnection != null) {
    		int bcdDeviceValue = 0;    		
    		byte[] buffer = usbDeviceConnection.getRawDescriptors();
    		Log.d(TAG, "isBcdDeviceDewo get bcdDevice--> 0x" 
		    		+ Util.filterHexByteToString(buffer[13]) + Util.filterHexByteToString(buffer[12]));  // bcdDevice value.    		
    		bcdDeviceValue = (((buffer[13] & 0xFF) << 8) + (buffer[12] & 0xFF));    		
    		// The connection is closed before the ids are compared, so it is released on both
    		// outcomes.
    		usbDeviceConnection.close();
    		if (6790 == device.getVendorId() && 29987 == device.getProductId() && 596 == bcdDeviceValue) {
    			bResult = true;
    		}
		} else {
			Log.w(TAG, "isBcdDeviceDewo can not get usbDeviceConnection.");
		}
    	return bResult;
    }
    
    /**
     * @ClassName: UsbDeviceReceiver 
     * @Description: USB设备接收器
     * @throws
     */	
    private class UsbDeviceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			UsbDevice device;
			Bundle extras;
			
			// A recognised scale is reported as connected at once and a start is scheduled 100 ms
			// later; the one vendor, product and bcdDevice combination matched by isBcdDeviceDewo
			// is skipped.
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
				extras = intent.getExtras();
				device = (UsbDevice)extras.getParcelable(UsbManager.EXTRA_DEVICE);
				if (ElecScaleUtil.isElecScaleDevice(device) && !isBcdDeviceDewo(device)) {
					if (mElecScaleListener != null) {
						handleReportDeviceStatus(true);
					}
					handleUsbTaskAttached();
				}
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {	
				extras = intent.getExtras();
				device = (UsbDevice)extras.getParcelable(UsbManager.EXTRA_DEVICE);
				// Only the device whose ids match the opened port matters; if ElecScaleUtil still
				// finds a scale node the port is reset, otherwise disconnected is reported and the
				// port is stopped.
				if (ElecScaleUtil.isElecScaleDevice(device)) {
					if (mCurrentIdVendor == device.getVendorId() && mCurrentIdProduct == device.getProductId()) {
						if (ElecScaleUtil.getDeviceNodeAddressTimes() != null) {
							Log.d(TAG, "UsbDeviceReceiver DETACHED still have elecScale devices, do usb task reset.");
							handleUsbTaskReset();
						} else {
							Log.d(TAG, "UsbDeviceReceiver DETACHED no elecScale devices exist.");
							if (mElecScaleListener != null) {
								handleReportDeviceStatus(false);
							}
							handleUsbTaskDetached();
						}
					} else {
						Log.d(TAG, "UsbDeviceReceiver DETACHED but idVendor and idProduct not match the using cable.");
					}
				}
			}
		}
	}
    
    /**
     * Any previous heartbeat is told to stop before the new one starts, so only the new thread
     * keeps counting.
     */
    private void startHeartBeat() {
    	stopHeartBeat();
    	mHeartBeatThread = new HeartBeatThread();
    	mHeartBeatThread.start();
    }
    
    private void stopHeartBeat() {
    	// The thread is not joined; it ends after its current one-second sleep.
    	if (mHeartBeatThread != null) {
    		mHeartBeatThread.setRunning(false);
    		mHeartBeatThread = null;
		}
    }
    
    /**
     * Both accessors pass straight through to ElecScaleUtil and do not depend on whether a port is
     * open.
     */
    public String getElecScaleXmlFilePath() {
    	return ElecScaleUtil.getXmlFilePath();
    }
    
    public String getElecScaleXmlVersion() {
    	return ElecScaleUtil.getXmlVersion();
    }
	
}
