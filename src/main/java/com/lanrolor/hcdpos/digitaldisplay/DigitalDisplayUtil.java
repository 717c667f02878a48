/*
 * Finds a USB serial display listed in an XML config file and reports its /dev tty path or whether
 * a given UsbDevice matches. Each lookup first picks the config path (sdcard copy before system
 * copy), parses every IdGroup element's VendorId and ProductId attributes as hex, and skips
 * entries that fail to parse. For a UsbDevice the ids are compared directly; for a device path,
 * /sys/class/tty is scanned for ttyACM and ttyUSB nodes whose sysfs idVendor and idProduct match
 * and whose bcdDevice differs from DIGITAL_DISPLAY_DEWO_BCDDEVICE. No result is cached, so every
 * public call re-reads the XML file and rescans sysfs; the "Times" variants repeat the lookup with
 * short sleeps.
 */
package com.lanrolor.hcdpos.digitaldisplay;

import android.hardware.usb.UsbDevice;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DigitalDisplayUtil {
	private static final String TAG = "DigitalDisplayUtil";

	/**
	 * Keys of each map built by addIDItem and read back by the lookup loops. Only the Description
	 * key equals its XML attribute name; the id keys differ from the VendorId and ProductId
	 * attributes.
	 */
	private static final String DIGITAL_DISPLAY_ID_VENDOR_LABLE = "idVendor";
	private static final String DIGITAL_DISPLAY_ID_PRODUCT_LABLE = "idProduct";
	private static final String DIGITAL_DISPLAY_ID_DESCRIPTION_LABLE = "Description";

	public static final int DIGITAL_DISPLAY_DEWO_VID = 0x1A86;

	public static final int DIGITAL_DISPLAY_DEWO_PID = 0x7523;

	/**
	 * A tty node with this bcdDevice value is rejected by both sysfs scans even when its vendor
	 * and product ids match an XML entry.
	 */
	public static final int DIGITAL_DISPLAY_DEWO_BCDDEVICE = 0x0254;

	/**
	 * Checked before the system path, so a file here takes precedence over the one under
	 * /system/etc.
	 */
	private static final String DIGITAL_DISPLAY_XML_EXTERNAL_PATH = "/sdcard/etc/machine_elecscale.xml";

	private static final String DIGITAL_DISPLAY_XML_INTERNAL_PATH = "/system/etc/machine_elecscale.xml";

	/**
	 * Returned by convertStringToHex for a missing, empty or non-hex id. Ids that do parse are
	 * never negative, because only hex digits are accepted.
	 */
	private static final int DIGITAL_DISPLAY_ID_INVALID = -1;

	/**
	 * Up to 9 attempts. A 5 ms sleep follows every failed attempt, including the last, so a device
	 * that never appears costs 45 ms of sleep plus nine full lookups.
	 */
	private static final int DIGITAL_DISPLAY_GET_NODE_RETRY = 9;
	private static final int DIGITAL_DISPLAY_GET_NODE_INTERVAL = 5;

	/**
	 * Filled only on a match. Otherwise devicenode stays null and both ids stay 0, so callers test
	 * devicenode rather than the ids.
	 */
	public static class NodesInfo {
		int idvendor;
		int idproduct;
		String devicenode;
	}

	/**
	 * Returns false when neither XML file exists. bcdDevice is not checked here, unlike the sysfs
	 * scans.
	 */
	public static boolean isDigitalDisplayDevice(UsbDevice device) {
		boolean ret = false;
		if (isXmlFileExist()) {
			ret = isDigitalDisplayDeviceByXmlFile(device);
		}
		return ret;
	}

	/**
	 * Returns the first matching node, trying XML entries in file order, or null when there is no
	 * XML file or no node matches.
	 */
	public static String getDeviceNode() {
		String ret = null;
		if (isXmlFileExist()) {
			ret = getDeviceByXmlFile();
		}
		return ret;
	}

	/**
	 * Raw attribute strings of one IdGroup element; a field is null when its attribute is absent.
	 */
	private static class IDItems {
		String idvendor;

		String idproduct;
		
		String description;

		private IDItems() {
		}
	}

	/**
	 * The relative paths climb three parent levels for ttyACM and four for ttyUSB to reach the
	 * directory holding idVendor, idProduct and bcdDevice. The first match in listFiles order
	 * wins, and that order is not specified.
	 */
	private static String getCharNodeByUSBid(int idvendor, int idproduct) {
		int devidvendor = 0;
		int devidproduct = 0;
		int devbcd = 0;
		String devicenode;
		File usbTtyFile = new File("/sys/class/tty/");
		File[] files = usbTtyFile.listFiles();
		// listFiles returns null when the directory is missing or unreadable, which is treated the
		// same as finding no node.
		if (files == null) {
			return null;
		}

		// If readDevNode returns null or text that is not hex, parseInt throws. The catch then
		// skips that tty node, and the scan goes on with the next one.
		for (File file : files) {
			try {
				String nodename = file.getName();
				if (nodename.startsWith("ttyACM")) {
					devidvendor = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../idVendor"), 16);
					devidproduct = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../idProduct"), 16);
					devbcd = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../bcdDevice"), 16);
					// For example, a node whose sysfs files read "1a86", "7523" and "0254" matches
					// ids 0x1A86/0x7523 but is skipped for its bcdDevice. With any other bcdDevice
					// it returns a path such as "/dev/ttyUSB0".
					if (devidvendor == idvendor && devidproduct == idproduct &&
							DIGITAL_DISPLAY_DEWO_BCDDEVICE != devbcd) {
						devicenode = "/dev/" + nodename;
						return devicenode;
					}
					
				} else if (nodename.startsWith("ttyUSB")) {
					devidvendor = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../idVendor"), 16);
					devidproduct = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../idProduct"), 16);
					devbcd = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../bcdDevice"), 16);
					if (devidvendor == idvendor && devidproduct == idproduct &&
							DIGITAL_DISPLAY_DEWO_BCDDEVICE != devbcd) {
						devicenode = "/dev/" + nodename;
						return devicenode;
					}
				}
			} catch (Exception e) {
				continue;
			}
		}
		return null;
	}

	/**
	 * Returns only the first line of the file, with no trimming. It is null on IOException or for
	 * an empty file, and the caller's parseInt then throws and that node is skipped.
	 */
	private static String readDevNode(String inSysClassTtyPath) {
		String content = null;

		try {
			BufferedReader reader = new BufferedReader(new FileReader(
					new File(inSysClassTtyPath)));
			try {
				content = reader.readLine();
			} finally {
				// Closing in finally releases the descriptor even when readLine throws.
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return content;
	}

	/**
	 * Each call parses the XML file and scans sysfs in full.
	 */
	public static boolean isDeviceConnected() {
		return getDeviceNode() != null;

	}

	public static String getDeviceNodeAddress() {
		return getDeviceNode();
	}
		
	/**
	 * Same retry rule as getDeviceNodeInfoTimes, but it returns the path string, or null after all
	 * nine attempts fail.
	 */
	public static String getDeviceNodeAddressTimes() {
		String deviceNodeAddress = null;
		for (int i = 0; i < DIGITAL_DISPLAY_GET_NODE_RETRY; i++) {
		    deviceNodeAddress = getDeviceNode();
		    if (deviceNodeAddress != null) {
		        break;
		    }
		    SystemClock.sleep(DIGITAL_DISPLAY_GET_NODE_INTERVAL);
		}
		return deviceNodeAddress;
	}

	/**
	 * Traversal sys node to find corresponding node name by vendor id and
	 * product id.
	 * 
	 * For example: ttyACM
	 *     |---dev                 
	 *     |---idVendor                 
	 *     |---idProduct
	 *     |---bcdDevice
	 *     |---subsystem             
	 *
	 * @param idvendor
	 *            is DIGITAL_DISPLAY Vendor Id.
	 * @param idproduct
	 *            is DIGITAL_DISPLAY Product Id.
	 * @return node info with device node, idvendor and idproduct; the device
	 *         node is null if no matching node is found
	 */
	private static NodesInfo getNodeInfoByUSBid(int idvendor, int idproduct) {
		// The returned object is never null; no match is signalled by a null devicenode.
		NodesInfo nodeinfo = new NodesInfo();
		int devidvendor = 0;
		int devidproduct = 0;
		int devbcd = 0;

		File usbTtyFile = new File("/sys/class/tty/");
		File[] files = usbTtyFile.listFiles();
		if (files == null) {
			return nodeinfo;
		}

		for (File file : files) {
			try {
				String nodename = file.getName();
				// Check if the device file exist which start with "ttyACM".
				if (nodename.startsWith("ttyACM")) {
					devidvendor = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../idVendor"), 16);
					devidproduct = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../idProduct"), 16);
					devbcd = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../bcdDevice"), 16);
					if (devidvendor == idvendor && devidproduct == idproduct &&
							DIGITAL_DISPLAY_DEWO_BCDDEVICE != devbcd) {
						nodeinfo.devicenode = "/dev/" + nodename;
						nodeinfo.idvendor = devidvendor;
						nodeinfo.idproduct = devidproduct;
						return nodeinfo;
					}
				// Check if the device file exist which start with "ttyUSB".
				} else if (nodename.startsWith("ttyUSB")) {
					devidvendor = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../idVendor"), 16);
					devidproduct = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../idProduct"), 16);
					devbcd = Integer.parseInt(
							readDevNode(file.getAbsolutePath()
									+ "/../../../../bcdDevice"), 16);
					if (devidvendor == idvendor && devidproduct == idproduct &&
							DIGITAL_DISPLAY_DEWO_BCDDEVICE != devbcd) {
						nodeinfo.devicenode = "/dev/" + nodename;
						nodeinfo.idvendor = devidvendor;
						nodeinfo.idproduct = devidproduct;
						return nodeinfo;
					}
				}
			} catch (Exception e) {
				continue;
			}
		}

		return nodeinfo;
	}

	/**
	 * Stops at the first entry whose scan finds a node. If none does, it returns the empty result
	 * of the last scanned entry, or a fresh NodesInfo when no entry was valid.
	 */
	private static NodesInfo getDeviceNodeInfoByXmlFile() {
		NodesInfo nodeinfo = new NodesInfo();
		List itemslist = new ArrayList();
		int idvendor;
		int idproduct;

		String xmlfilepath = getXmlFilePath();
		if (xmlfilepath == null || "".equals(xmlfilepath)) {
			Log.d(TAG, "getDeviceNodeInfoByXmlFile --> Do not have any elecscale xml file.");
			return nodeinfo;
		}
		itemslist = getXmlItemsList(xmlfilepath);
		if (itemslist == null || itemslist.size() == 0) {
			Log.d(TAG, "getDeviceNodeInfoByXmlFile --> There is no item in xml file: " + xmlfilepath);
			return nodeinfo;
		}
		for (int i = 0; i < itemslist.size(); i++) {
			idvendor = convertStringToHex((String) ((Map) itemslist.get(i))
					.get(DIGITAL_DISPLAY_ID_VENDOR_LABLE));
			idproduct = convertStringToHex((String) ((Map) itemslist.get(i))
					.get(DIGITAL_DISPLAY_ID_PRODUCT_LABLE));
			if (DIGITAL_DISPLAY_ID_INVALID == idvendor || DIGITAL_DISPLAY_ID_INVALID == idproduct) {
				Log.d(TAG, "getDeviceNodeInfoByXmlFile --> get the incorrect data. idvendor: " + idvendor + " idproduct: " + idproduct);
				continue;
			}
			// Each valid entry triggers a full directory scan, so N entries can mean N scans of
			// /sys/class/tty.
			nodeinfo = getNodeInfoByUSBid(idvendor, idproduct);
			if (nodeinfo.devicenode != null) {
				break;
			}
		}
		return nodeinfo;
	}

	/**
	 * Turns "no node found" into null instead of an empty NodesInfo. getDeviceNodeInfoTimes relies
	 * on that null to decide whether to retry.
	 */
	public static NodesInfo getDeviceNodeInfo() {
		NodesInfo nodeinfo = new NodesInfo();
		if (isXmlFileExist()) {
			nodeinfo = getDeviceNodeInfoByXmlFile();
			if (nodeinfo != null && nodeinfo.devicenode != null) {
				return nodeinfo;
			}
		}
		return null;
	}

	public static NodesInfo getDeviceNodeInfoTimes() {
		NodesInfo nodeInfo = null;
		for (int i = 0; i < DIGITAL_DISPLAY_GET_NODE_RETRY; i++) {
		    nodeInfo = getDeviceNodeInfo();
		    if (nodeInfo != null) {
		        break;
		    }
		    SystemClock.sleep(DIGITAL_DISPLAY_GET_NODE_INTERVAL);
		}
		return nodeInfo;
	}

	/**
	 * Directories are excluded, so a directory at the config path counts as absent.
	 */
	public static boolean isFileExist(String filepath) {
		boolean ret = false;
		File file = new File(filepath);
		if (file.exists() && file.isFile()) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Accepts only 0-9, a-f and A-F character codes. An empty string passes, which is why
	 * convertStringToHex rejects empty input before calling this.
	 */
	private static boolean isHexString(String hexstring) {
		if (hexstring == null) {
			return false;
		}
		for (int i = 0; i < hexstring.length(); i++) {
			if ((hexstring.charAt(i) < 0x30 || hexstring.charAt(i) > 0x39)
					&& (hexstring.charAt(i) < 0x61 || hexstring.charAt(i) > 0x66)
					&& (hexstring.charAt(i) < 0x41 || hexstring.charAt(i) > 0x46)) {
				return false;
			}
		}
		return true;
	}

	public static String filterOutInVisableString(String str) {
		// "\s*" also matches empty runs, and replaceAll removes every whitespace character
		// anywhere in the string, e.g. " 1A 86\n" becomes "1A86". Null input yields "".
		Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
		String dest = "";
		if (str != null) {
			Matcher matcher = pattern.matcher(str);
			dest = matcher.replaceAll("");
		}
		return dest;
	}

	/**
	 * Examples: " 1a86 " filters to "1a86" and returns 6790; "0x1A86" returns -1 because 'x' is
	 * not a hex digit; null and whitespace-only input also return -1.
	 */
	private static int convertStringToHex(String hexstring) {
		String filtered = filterOutInVisableString(hexstring);
		if (hexstring == null || filtered.isEmpty() || !isHexString(filtered)) {
			return DIGITAL_DISPLAY_ID_INVALID;
		}
		return Integer.valueOf(filtered, 16);
	}

	/**
	 * Returns "" rather than null when neither file exists, so callers test both.
	 */
	public static String getXmlFilePath() {
		String xmlfilepath = "";
		if (isFileExist(DIGITAL_DISPLAY_XML_EXTERNAL_PATH)) {
			xmlfilepath = DIGITAL_DISPLAY_XML_EXTERNAL_PATH;
		} else if (isFileExist(DIGITAL_DISPLAY_XML_INTERNAL_PATH)) {
			xmlfilepath = DIGITAL_DISPLAY_XML_INTERNAL_PATH;
		} else {
			Log.d(TAG, "Do not hava any elecscale xml file exist.");
		}

		return xmlfilepath;
	}

	private static boolean isXmlFileExist() {
		String xmlfilepath = getXmlFilePath();
		if (xmlfilepath == null || "".equals(xmlfilepath)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the version attribute of the last XmlVersion element seen. It is "" when there is no
	 * file or no such element, and null when the element lacks the attribute. On a parse error it
	 * keeps whatever was found before the error.
	 */
	public static String getXmlVersion() {
		String versionStr = "";
		String xmlPathStr = getXmlFilePath();
		FileInputStream mFileInputStream = null;

		if (xmlPathStr == null || "".equals(xmlPathStr)) {
			return versionStr;
		}

		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = pullParserFactory.newPullParser();
			mFileInputStream = new FileInputStream(xmlPathStr);
			pullParser.setInput(mFileInputStream, "utf-8");
			// The loop stops on END_DOCUMENT, so the START_DOCUMENT and END_DOCUMENT cases never
			// change anything.
			for (int event = pullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = pullParser.next()) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String startTagName = pullParser.getName();
					if (startTagName.equals("XmlVersion")) {
						versionStr = pullParser.getAttributeValue(null, "version");
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getXmlVersion Exception. " + e);
		} finally {
			if (mFileInputStream != null) {
				try {
					mFileInputStream.close();
				} catch (IOException ioe) {
					Log.e(TAG, "getXmlVersion mFileInputStream close IOException. " + ioe);
				}
			}
		}

		return versionStr;
	}

	/**
	 * Attributes are captured at an IdGroup start tag and the entry is added at its end tag, so an
	 * unclosed IdGroup is never added. A parse error is only logged, and the entries collected
	 * before it are returned. The result is null only for a null path.
	 */
	@SuppressWarnings("rawtypes")
	private static List getXmlItemsList(String xmlfilepath) {
		@SuppressWarnings("unchecked")
		List<Map> xmlitemlist = new ArrayList<Map>();
		if (xmlfilepath == null) {
			Log.w(TAG, "getXmlItemsList filePath is null.");
			return null;
		}

		FileInputStream mFileInputStream = null;

		IDItems IDItemTmp = null;

		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory
					.newInstance();
			XmlPullParser pullParser = pullParserFactory.newPullParser();
			mFileInputStream = new FileInputStream(xmlfilepath);
			pullParser.setInput(mFileInputStream, "utf-8");
			for (int event = pullParser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = pullParser
					.next()) {
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.END_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					String startTagName = pullParser.getName();
					// All three attributes are read at the start tag because the parser only
					// exposes attributes on START_TAG events.
					if (startTagName.equals("IdGroup")) {
						IDItemTmp = new IDItems();
						IDItemTmp.idvendor = pullParser.getAttributeValue(null,
								"VendorId");
						IDItemTmp.idproduct = pullParser.getAttributeValue(
								null, "ProductId");
						IDItemTmp.description = pullParser.getAttributeValue(null,
								DIGITAL_DISPLAY_ID_DESCRIPTION_LABLE);
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = pullParser.getName();
					if (IDItemTmp != null && endTagName.equals("IdGroup")) {
						addIDItem(xmlitemlist, IDItemTmp);
					}
					break;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "getXmlItemsList Exception. " + e);
		} finally {
			if (mFileInputStream != null) {
				try {
					mFileInputStream.close();
				} catch (IOException ioe) {
					Log.e(TAG, "getXmlItemsList mFileInputStream close IOException. " + ioe);
				}
			}
		}
		return xmlitemlist;
	}

	/**
	 * Copies the three strings into a new map under the label keys. Null values are stored as-is,
	 * and convertStringToHex later maps them to -1.
	 */
	private static void addIDItem(List<Map> xmlitemlist, IDItems item) {
		Map<String, String> itemsmap = new HashMap<String, String>();
		String strvendor = item.idvendor;
		String strproduct = item.idproduct;
		String strdescription = item.description;
		itemsmap.put(DIGITAL_DISPLAY_ID_VENDOR_LABLE, strvendor);
		itemsmap.put(DIGITAL_DISPLAY_ID_PRODUCT_LABLE, strproduct);
		itemsmap.put(DIGITAL_DISPLAY_ID_DESCRIPTION_LABLE, strdescription);
		xmlitemlist.add(itemsmap);
	}

	/**
	 * Compares each valid entry with the UsbDevice's own ids and returns on the first match,
	 * without touching sysfs.
	 */
	private static boolean isDigitalDisplayDeviceByXmlFile(UsbDevice device) {
		List itemslist = new ArrayList();
		int idvendor;
		int idproduct;

		String xmlfilepath = getXmlFilePath();
		if (xmlfilepath == null || "".equals(xmlfilepath)) {
			Log.d(TAG, "isDigitalDisplayDeviceByXmlFile --> Do not have any elecscale xml file.");
			return false;
		}
		itemslist = getXmlItemsList(xmlfilepath);
		if (itemslist == null || itemslist.size() == 0) {
			Log.d(TAG, "isDigitalDisplayDeviceByXmlFile --> There is no item in xml file: " + xmlfilepath);
			return false;
		}
		for (int i = 0; i < itemslist.size(); i++) {
			idvendor = convertStringToHex((String) ((Map) itemslist.get(i)).get(DIGITAL_DISPLAY_ID_VENDOR_LABLE));
			idproduct = convertStringToHex((String) ((Map) itemslist.get(i)).get(DIGITAL_DISPLAY_ID_PRODUCT_LABLE));
			if (DIGITAL_DISPLAY_ID_INVALID == idvendor || DIGITAL_DISPLAY_ID_INVALID == idproduct) {
				Log.d(TAG, "isDigitalDisplayDeviceByXmlFile --> get the incorrect data. idvendor: " + idvendor + " idproduct: " + idproduct);
				continue;
			}
			if (idvendor == device.getVendorId() && idproduct == device.getProductId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the first node found in XML entry order. An entry whose scan finds nothing moves on
	 * to the next entry rather than ending the search.
	 */
	private static String getDeviceByXmlFile() {
		List itemslist = new ArrayList();
		int idvendor;
		int idproduct;

		String xmlfilepath = getXmlFilePath();
		if (xmlfilepath == null || "".equals(xmlfilepath)) {
			Log.d(TAG, "getDeviceByXmlFile --> Do not have any elecscale xml file.");
			return null;
		}
		itemslist = getXmlItemsList(xmlfilepath);
		if (itemslist == null || itemslist.size() == 0) {
			Log.d(TAG, "getDeviceByXmlFile --> There is no item in xml file: " + xmlfilepath);
			return null;
		}
		for (int i = 0; i < itemslist.size(); i++) {
			idvendor = convertStringToHex((String) ((Map) itemslist.get(i)).get(DIGITAL_DISPLAY_ID_VENDOR_LABLE));
			idproduct = convertStringToHex((String) ((Map) itemslist.get(i)).get(DIGITAL_DISPLAY_ID_PRODUCT_LABLE));
			if (DIGITAL_DISPLAY_ID_INVALID == idvendor || DIGITAL_DISPLAY_ID_INVALID == idproduct) {
				Log.d(TAG, "getDeviceByXmlFile --> get the incorrect data. idvendor: " + idvendor + " idproduct: " + idproduct);
				continue;
			}
			// The scan repeats for each valid entry, so several entries can mean several full
			// passes over /sys/class/tty.
			String ret = getCharNodeByUSBid(idvendor, idproduct);
			if (ret != null) {
				return ret;
			}
		}
		return null;
	}
}
