package com.lanrolor.hcdpos.elecscale;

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

/**
 * Finds the scale's serial device by matching vid/pid pairs from machine_elecscale.xml against USB
 * tty ports in sysfs. No state is kept, so every call re-reads the file and rescans.
 */
public class ElecScaleUtil {
    private static final String TAG = "ElecScaleUtil";

    /**
     * -1 works as a marker because the digits-only parse in convertStringToHex never yields a
     * negative id.
     */
    private static final int ELECSCALE_ID_INVALID = -1;

    private static final String ELECSCALE_ID_VENDOR_LABLE = "idVendor";
    private static final String ELECSCALE_ID_PRODUCT_LABLE = "idProduct";
    private static final String ELECSCALE_ID_DESCRIPTION_LABLE = "Description";

    private static final String ELECSCALE_XML_INTERNAL_PATH = "/system/etc/machine_elecscale.xml";
    private static final String ELECSCALE_XML_EXTERNAL_PATH = "/sdcard/etc/machine_elecscale.xml";

    private static final int ELECSCALE_GET_NODE_INTERVAL = 5; /* we use 5 ms as the interval for each try.*/
    private static final int ELECSCALE_GET_NODE_RETRY = 9;

    public static final int ELECSCALE_DEWO_VID = 0x1A86;
    public static final int ELECSCALE_DEWO_PID = 0x7523;
    /**
     * Applies to every vid/pid pair taken from the XML file, not only to ELECSCALE_DEWO_VID/PID.
     */
    public static final int ELECSCALE_DEWO_BCDDEVICE = 0x254;/* devices reporting this bcdDevice are skipped when looking up a node. */

    /**
     * Holds the raw attribute strings of one IdGroup element. Any of them is null when the
     * attribute is absent.
     */
    private static class IDItems {
        String idvendor;               /*Vendor ID*/
        String idproduct;              /*Product ID*/
        String description;           /*Scale description*/
    }

    /**
     * Result of a node lookup. devicenode is null and both ids are 0 when no port matched.
     */
    public static class NodesInfo {
        int idvendor;               /*Vendor ID*/
        int idproduct;              /*Product ID*/
        String devicenode;          /*Driver node address*/
    }

    /**
     * @param device
     * @return boolean, is the device listed in the elecscale xml file?
     */
    public static boolean isElecScaleDevice(UsbDevice device) {
        // Returns false whenever no XML file is present, whatever the device ids are.
        if (isXmlFileExist() == true) {
            return isElecScaleDeviceByXmlFile(device);
        }
        return false;
    }

    /**
     * @param None.
     * @return string, elecscale device node address.
     */
    public static String getDeviceNode() {
        // Stays null when no XML file exists or no listed vid/pid matches a tty port.
        String m_elecScaleHidraw = null;

        if (isXmlFileExist() == true) {
            m_elecScaleHidraw = getDeviceByXmlFile();
        }

        return m_elecScaleHidraw;
    }

    /**
     * Returns only the first line of the file, or null if it cannot be read.
     */
    private static String readDevNode(String path) {
        File kFile = new File(path);

        BufferedReader reader = null;
        String value = null;
        try {
            reader = new BufferedReader(new FileReader(kFile));
            try {
                value = reader.readLine();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Gets the node of USB serial device.
     *
     * @param idvendor  : Vendor ID
     * @param idproduct : Product ID
     * @return device node, like /dev/ttyACM0
     */
    private static String getCharNodeByUSBid(int idvendor, int idproduct) {
        String dev = "/sys/class/tty/";
        String devicenode = null;
        File base = new File(dev);
        File[] devices = base.listFiles();

        if (devices == null) {
            return null;
        }

        // listFiles gives no fixed order, so when two ports match the same ids, which one is
        // returned is not defined. The first match wins.
        for (File devName : devices) {
            try {
                if (devName.getName().startsWith("ttyACM")) {
                    // Three '..' steps lead from a ttyACMn entry up to the USB device directory
                    // that holds idVendor, idProduct and bcdDevice.
                    String idVendor = devName.getAbsolutePath() + "/../../../idVendor";
                    String id = readDevNode(idVendor);
                    // If an id file is missing, readDevNode returns null and parseInt throws. The
                    // catch below then skips this tty, and the scan goes on with the next one.
                    int vid = Integer.parseInt(id, 16);

                    String idProduct = devName.getAbsolutePath() + "/../../../idProduct";
                    id = readDevNode(idProduct);
                    int pid = Integer.parseInt(id, 16);

                    String bcddevice = devName.getAbsolutePath() + "/../../../bcdDevice";
                    id = readDevNode(bcddevice);
                    // bcdDevice is read and parsed for every ttyACM/ttyUSB entry, matching or not,
                    // so an unreadable bcdDevice on any entry also skips that entry.
                    int bcddev = Integer.parseInt(id, 16);
                    if (vid == idvendor && pid == idproduct) {
                        // Skip a matching device whose bcdDevice is ELECSCALE_DEWO_BCDDEVICE.
                        if (ELECSCALE_DEWO_BCDDEVICE != bcddev) {
                            devicenode = "/dev/" + devName.getName();
                            return devicenode;
                        }
                    }
                } else if (devName.getName().startsWith("ttyUSB")) {
                    // ttyUSB nodes sit one level deeper than ttyACM nodes, so four '..' steps are
                    // needed here instead of three to reach the USB device's idVendor, idProduct
                    // and bcdDevice files. The kernel follows the ttyUSBn link before applying
                    // '..', so the path is resolved against the real sysfs directory.
                    String idVendor = devName.getAbsolutePath() + "/../../../../idVendor";
                    String id = readDevNode(idVendor);
                    int vid = Integer.parseInt(id, 16);

                    String idProduct = devName.getAbsolutePath() + "/../../../../idProduct";
                    id = readDevNode(idProduct);
                    int pid = Integer.parseInt(id, 16);

                    String bcddevice = devName.getAbsolutePath() + "/../../../../bcdDevice";
                    id = readDevNode(bcddevice);
                    int bcddev = Integer.parseInt(id, 16);

                    if (vid == idvendor && pid == idproduct) {
                        // Skip a matching device whose bcdDevice is ELECSCALE_DEWO_BCDDEVICE.
                        if (ELECSCALE_DEWO_BCDDEVICE != bcddev) {
                            devicenode = "/dev/" + devName.getName();
                            return devicenode;
                        }
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }

        return null;
    }

    /******************************************************************************/
    /*                             Elec-scale Device Operation                    */
    /******************************************************************************/
    /**
     * Is device connected?
     *
     * @param None.
     * @return boolean, Is device connected?
     */
    public static boolean isDeviceConnected() {
        // This only checks that a matching tty node is present in sysfs. It does not open the node
        // or talk to the scale.
        return getDeviceNodeAddress() != null;
    }

    /**
     * Get the address of scale device node.
     *
     * @param None.
     * @return device node address if it exist, otherwise, return null.
     */
    public static String getDeviceNodeAddress() {
        return getDeviceNode();
    }

    /**
     * Get the address of scale device node, retrying a few times.
     *
     * @param None.
     * @return device node address if it exist, otherwise, return null.
     */
    public static String getDeviceNodeAddressTimes() {
        String deviceAddress = null;

        // Up to 9 tries with a 5 ms sleep after each miss, including the last, so a total miss
        // costs at least 45 ms of sleep. Each try re-reads the XML file and rescans sysfs.
        for (int i = 0; i < ELECSCALE_GET_NODE_RETRY; i++) {
            String tmp = getDeviceNodeAddress();
            if (tmp != null) {
                deviceAddress = tmp;
                break;
            }

            SystemClock.sleep(ELECSCALE_GET_NODE_INTERVAL);
        }
        return deviceAddress;
    }

    /******************************************************************************/
    /*                              Elec-scale Xml Operation                      */
    /******************************************************************************/
    /**
     * Get the info about scale device node, vid and pid.
     *
     * @param idvendor  : Vendor ID
     * @param idproduct : Product ID
     * @return node information about device, vid and pid.
     */
    private static NodesInfo getNodeInfoByUSBid(int idvendor, int idproduct) {
        String dev = "/sys/class/tty/";
        String devicenode = null;
        File base = new File(dev);
        File[] devices = base.listFiles();
        // Never returns null. When nothing matches, devicenode stays null and both ids stay 0, so
        // callers must test devicenode.
        NodesInfo mInfo = new NodesInfo();

        if (devices == null) {
            return mInfo;
        }
        for (File devName : devices) {
            try {

                if (devName.getName().startsWith("ttyACM")) {
                    String idVendor = devName.getAbsolutePath() + "/../../../idVendor";
                    String id = readDevNode(idVendor);
                    int vid = Integer.parseInt(id, 16);

                    String idProduct = devName.getAbsolutePath() + "/../../../idProduct";
                    id = readDevNode(idProduct);
                    int pid = Integer.parseInt(id, 16);
                    String bcddevice = devName.getAbsolutePath() + "/../../../bcdDevice";
                    id = readDevNode(bcddevice);
                    int bcddev = Integer.parseInt(id, 16);

                    if (vid == idvendor && pid == idproduct) {
                        // Skip a matching device whose bcdDevice is ELECSCALE_DEWO_BCDDEVICE.
                        if (ELECSCALE_DEWO_BCDDEVICE != bcddev) {
                            devicenode = "/dev/" + devName.getName();
                            mInfo.devicenode = devicenode;
                            mInfo.idvendor = vid;
                            mInfo.idproduct = pid;
                            return mInfo;
                        }
                    }
                } else if (devName.getName().startsWith("ttyUSB")) {
                    String idVendor = devName.getAbsolutePath() + "/../../../../idVendor";
                    String id = readDevNode(idVendor);
                    int vid = Integer.parseInt(id, 16);

                    String idProduct = devName.getAbsolutePath() + "/../../../../idProduct";
                    id = readDevNode(idProduct);
                    int pid = Integer.parseInt(id, 16);
                    String bcddevice = devName.getAbsolutePath() + "/../../../../bcdDevice";
                    id = readDevNode(bcddevice);
                    int bcddev = Integer.parseInt(id, 16);

                    if (vid == idvendor && pid == idproduct) {
                        // Skip a matching device whose bcdDevice is ELECSCALE_DEWO_BCDDEVICE.
                        if (ELECSCALE_DEWO_BCDDEVICE != bcddev) {
                            devicenode = "/dev/" + devName.getName();
                            mInfo.devicenode = devicenode;
                            mInfo.idvendor = vid;
                            mInfo.idproduct = pid;
                            return mInfo;
                        }
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }

        return mInfo;
    }

    private static NodesInfo getDeviceNodeInfoByXmlFile() {
        int idVendor = 0;
        int idProduct = 0;
        NodesInfo Info = new NodesInfo();
        List mList = new ArrayList();

        String filePath = getXmlFilePath();
        if ((filePath == null) || ("".equals(filePath))) {
            Log.d(TAG, "getDeviceNodeInfoByXmlFile --> Do not have any elecscale xml file.");
            return Info;
        }

        mList = getXmlItemsList(filePath);
        if ((mList == null) || (mList.size() == 0)) {
            Log.d(TAG, "getDeviceNodeInfoByXmlFile --> There is no item in xml file: " + filePath);

            return Info;
        }

        for (int i = 0; i < mList.size(); i++) {
            idVendor = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_VENDOR_LABLE));
            idProduct = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_PRODUCT_LABLE));
            if ((ELECSCALE_ID_INVALID != idVendor) && (ELECSCALE_ID_INVALID != idProduct)) {
                // Info is replaced on every valid entry, so when nothing matches the last empty
                // NodesInfo is returned, not null.
                Info = getNodeInfoByUSBid(idVendor, idProduct);
                if (Info.devicenode != null) {
                    /*Return right away if we get the node device. */
                    return Info;
                }
            } else {
                Log.d(TAG, "getDeviceNodeInfoByXmlFile --> get the incorrect data. idvendor: " + idVendor + " idproduct: " + idProduct);
            }
        }

        return Info;
    }

    /**
     * Get the device node described by the entries in the elecscale xml file.
     *
     * @param None.
     * @return node information about the device, or null if none is found.
     */
    public static NodesInfo getDeviceNodeInfo() {
        NodesInfo Info = new NodesInfo();

        if (isXmlFileExist() == false) {
            return null;
        }
        // Only a result with a device node is passed on. Every other case becomes null, which the
        // retry loop relies on.
        Info = getDeviceNodeInfoByXmlFile();
        if ((Info != null) && (Info.devicenode != null)) {
            return Info;
        } else {
            return null;
        }
    }

    /**
     * Get the device node described by the entries in the elecscale xml file, retrying a few times.
     *
     * @param None.
     * @return node information about the device, or null if none is found.
     */
    public static NodesInfo getDeviceNodeInfoTimes() {
        NodesInfo Info = null;

        // Same retry scheme as getDeviceNodeAddressTimes: 9 tries, 5 ms apart, about 45 ms of
        // sleep when nothing is found.
        for (int i = 0; i < ELECSCALE_GET_NODE_RETRY; i++) {
            Info = getDeviceNodeInfo();
            if (Info != null) {
                break;
            }

            SystemClock.sleep(ELECSCALE_GET_NODE_INTERVAL);
        }
        return Info;
    }

    /******************************************************************************/
    /*                              Common Operation                              */
    /******************************************************************************/
    /**
     * Does the file in fact exist on the filesystem?
     *
     * @param path The path to check
     * @return boolean, Does it exist?
     */
    public static boolean isFileExist(String path) {
        File file = new File(path);
        // A directory at the path counts as not existing.
        if (!file.exists() || !file.isFile()) {
            return false;
        }

        return true;
    }

    // Whether it is hex string, the string is 0 ~ 9, a ~ f, A ~ F.
    private static boolean isHexString(String str) {
        int i = 0;

        if (str == null) {
            return false;
        }

        for (i = 0; i < str.length(); i++) {
            if (((str.charAt(i) >= '0') && (str.charAt(i) <= '9')) || ((str.charAt(i) >= 'a') && (str.charAt(i) <= 'f')) || ((str.charAt(i) >= 'A') && (str.charAt(i) <= 'F'))) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Filter out some in visable unicode character.
     *
     * @param str the string to filter.
     * @return string, the string without whitespace, or "" if str is null.
     */
    public static String filterOutInVisableString(String str) {
        String ret = null;

        // \s covers tab, CR and LF, so all whitespace is removed, including spaces inside the
        // string: "1A 86" becomes "1A86".
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        if (str != null) {
            Matcher m = p.matcher(str);
            ret = m.replaceAll("");
        } else {
            ret = "";
        }

        return ret;
    }

    // regard a hex string as unsigned
    private static int convertStringToHex(String str) {
        int ret = ELECSCALE_ID_INVALID;
        String strTmp = null;

        /*If the string does not in correct format, we just ignore it.*/
        if (null == str) {
            return ret;
        }

        strTmp = filterOutInVisableString(str);

        if (!strTmp.isEmpty() && isHexString(strTmp)) {
            ret = Integer.valueOf(strTmp, 16).intValue();
        }

        return ret;
    }

    /**
     * Find the right elecscale xml file according tto the priority.
     *
     * @param None.
     * @return string, the path of the external xml file.
     */
    public static String getXmlFilePath() {
        String filePath = "";

        // The copy on /sdcard takes precedence over the system copy. Returns "" rather than null
        // when neither exists.
        if (isFileExist(ELECSCALE_XML_EXTERNAL_PATH)) {
            filePath = ELECSCALE_XML_EXTERNAL_PATH;
        } else if (isFileExist(ELECSCALE_XML_INTERNAL_PATH)) {
            filePath = ELECSCALE_XML_INTERNAL_PATH;
        } else {
            Log.d(TAG, "Do not hava any elecscale xml file exist.");
        }

        return filePath;
    }

    private static boolean isXmlFileExist() {
        String filePath = getXmlFilePath();

        if (filePath == null || ("".equals(filePath))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Get elecscale xml file version.
     *
     * @param None.
     * @return string, the version of the xml file.
     */
    public static String getXmlVersion() {
        // Stays "" when there is no XML file or parsing fails before an XmlVersion tag is seen.
        String version = "";
        String filePath = getXmlFilePath();

        if (filePath == null || ("".equals(filePath))) {
            return version;
        }

        FileInputStream mFileInputStream = null;
        try {
            XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
            mFileInputStream = new FileInputStream(filePath);
            xmlParser.setInput(mFileInputStream, "utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                // If several XmlVersion tags appear, the last one wins. version becomes null when
                // the tag lacks a version attribute.
                if ((evtType != XmlPullParser.START_DOCUMENT) && (evtType != XmlPullParser.END_DOCUMENT) && (evtType == XmlPullParser.START_TAG) && (xmlParser.getName().equals("XmlVersion"))) {
                    version = xmlParser.getAttributeValue(null, "version");
                }

                evtType = xmlParser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "getXmlVersion Exception. " + e);
        } finally {
            if (null != mFileInputStream) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "getXmlVersion mFileInputStream close IOException. " + e);
                }
            }
        }

        return version;
    }

    private static List getXmlItemsList(String filePath) {
        FileInputStream mFileInputStream = null;

        if (filePath == null) {
            Log.w(TAG, "getXmlItemsList filePath is null.");
            return null;
        }

        List mList = new ArrayList();
        IDItems mIDItems = null;

        try {
            XmlPullParser xmlParser = XmlPullParserFactory.newInstance().newPullParser();
            mFileInputStream = new FileInputStream(filePath);
            xmlParser.setInput(mFileInputStream, "utf-8");

            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                if ((evtType != XmlPullParser.START_DOCUMENT) && (evtType != XmlPullParser.END_DOCUMENT)) {
                    if (evtType == XmlPullParser.START_TAG) {
                        // An entry is built on the opening IdGroup tag but only added to the list
                        // on its closing tag.
                        if (xmlParser.getName().equals("IdGroup")) {
                            mIDItems = new IDItems();
                            mIDItems.idvendor = xmlParser.getAttributeValue(null, "VendorId");
                            mIDItems.idproduct = xmlParser.getAttributeValue(null, "ProductId");
                            mIDItems.description = xmlParser.getAttributeValue(null, "Description");
                        }
                    } else if (evtType == XmlPullParser.END_TAG) {
                        String tmp = xmlParser.getName();

                        if ((mIDItems != null) && tmp.equals("IdGroup")) {
                            addIDItem(mList, mIDItems);
                        }
                    }
                }
                evtType = xmlParser.next();
            }
        } catch (Exception e) {
            Log.e(TAG, "getXmlItemsList Exception. " + e);
        } finally {
            if (null != mFileInputStream) {
                try {
                    mFileInputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "getXmlItemsList mFileInputStream close IOException. " + e);
                }
            }
        }

        // Empty list when the file has no IdGroup elements. null only for a null path.
        return mList;
    }

    private static void addIDItem(List<Map> list, IDItems info) {
        String idvendor = null;
        String idproduct = null;
        String description = null;

        Map map = new HashMap();

        idvendor = info.idvendor;
        idproduct = info.idproduct;
        description = info.description;

        // Entries are keyed by the label constants, not by the XML attribute names (VendorId,
        // ProductId). Readers of the list must use the same constants.
        map.put(ELECSCALE_ID_VENDOR_LABLE, idvendor);
        map.put(ELECSCALE_ID_PRODUCT_LABLE, idproduct);
        map.put(ELECSCALE_ID_DESCRIPTION_LABLE, description);

        list.add(map);
    }

    /******************************************************************************/
    /*                             Elec-scale Device Property                     */
    /******************************************************************************/
    private static boolean isElecScaleDeviceByXmlFile(UsbDevice device) {
        int idVendor = 0;
        int idProduct = 0;
        List mList = new ArrayList();

        String filePath = getXmlFilePath();

        if ((filePath == null) || ("".equals(filePath))) {
            Log.d(TAG, "isElecScaleDeviceByXmlFile --> Do not have any elecscale xml file.");
            return false;
        }

        mList = getXmlItemsList(filePath);
        if ((mList == null) || (mList.size() == 0)) {
            Log.d(TAG, "isElecScaleDeviceByXmlFile --> There is no item in xml file: " + filePath);

            return false;
        }

        for (int i = 0; i < mList.size(); i++) {
            idVendor = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_VENDOR_LABLE));
            idProduct = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_PRODUCT_LABLE));
            if ((ELECSCALE_ID_INVALID != idVendor) && (ELECSCALE_ID_INVALID != idProduct)) {

                // Only vendor and product ids are compared here. Unlike the node lookup, bcdDevice
                // is not checked, so a device skipped there still counts as a scale here.
                if ((idVendor == device.getVendorId()) && (idProduct == device.getProductId())) {
                    return true;
                }
            } else {
                Log.d(TAG, "isElecScaleDeviceByXmlFile --> get the incorrect data. idvendor: " + idVendor + " idproduct: " + idProduct);
                continue;
            }
        }

        return false;
    }

    private static String getDeviceByXmlFile() {
        int idVendor = 0;
        int idProduct = 0;
        String elecScalesDev = null;
        List mList = new ArrayList();

        String filePath = getXmlFilePath();
        if ((filePath == null) || ("".equals(filePath))) {
            Log.d(TAG, "getDeviceByXmlFile --> Do not have any elecscale xml file.");
            return null;
        }

        mList = getXmlItemsList(filePath);
        if ((mList == null) || (mList.size() == 0)) {
            Log.d(TAG, "getDeviceByXmlFile --> There is no item in xml file: " + filePath);

            return null;
        }

        for (int i = 0; i < mList.size(); i++) {
            idVendor = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_VENDOR_LABLE));
            idProduct = convertStringToHex((String) ((Map) mList.get(i)).get(ELECSCALE_ID_PRODUCT_LABLE));
            // Entries with an unparsable id are logged and skipped. The first listed entry that
            // matches a port decides the result.
            if ((ELECSCALE_ID_INVALID != idVendor) && (ELECSCALE_ID_INVALID != idProduct)) {
                elecScalesDev = getCharNodeByUSBid(idVendor, idProduct);
                if (elecScalesDev != null) {
                    /*Return right away if we get the node device. */
                    return elecScalesDev;
                }
            } else {
                Log.d(TAG, "getDeviceByXmlFile --> get the incorrect data. idvendor: " + idVendor + " idproduct: " + idProduct);
                continue;
            }
        }

        return null;
    }
}
