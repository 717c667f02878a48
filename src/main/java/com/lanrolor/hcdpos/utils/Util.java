/*
 * Static helpers for device firmware work on an Android board. They identify the running SDK level
 * and board from system properties, do small file reads and writes, and pulse the microcontroller
 * boot and reset control nodes. They also turn a raw binary or Intel HEX image into a byte array,
 * then build XOR-checked data and address frames and compare bytes that are read back. Nothing is
 * shared between calls except the filesystem and the nodes that Nodes names. Failures are logged
 * or printed and reported through return values, not thrown, except by readToBuffer.
 */
package com.lanrolor.hcdpos.utils;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    private static final String TAG = "HCDPosUtil";
    private static final boolean DEBUG = false;
    /**
     * Every whitespace character is matched; with replaceAll in filterOutPatternString, "a b\n"
     * becomes "ab".
     */
    public static final Pattern INVISABLE = Pattern.compile("\\s*|\t|\r|\n");

    /**
     * Build.VERSION.SDK is the SDK level as a string; if it does not parse, 0 is returned, so
     * every isAndroidVersion check below is then false.
     */
    public static int getAndroidSDKVersion() {
        int nSdkVer = 0;
        try {
            nSdkVer = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return nSdkVer;
    }

    /**
     * Exact match against one SDK level, not an "at least" test; the other version checks work the
     * same way.
     */
    public static boolean isAndroidVersion11_0() {
        return (Values.ANDROID_SDK_VERSION_11_0 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion90() {
        return (Values.ANDROID_SDK_VERSION_9_0 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion81() {
        return (Values.ANDROID_SDK_VERSION_8_1 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion80() {
        return (Values.ANDROID_SDK_VERSION_8_0 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion71() {
        return (Values.ANDROID_SDK_VERSION_7_1 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion60() {
        return (Values.ANDROID_SDK_VERSION_6_0 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion51() {
        return (Values.ANDROID_SDK_VERSION_5_1 == getAndroidSDKVersion());
    }

    public static boolean isAndroidVersion43() {
        return (Values.ANDROID_SDK_VERSION_4_3 == getAndroidSDKVersion());
    }

    /**
     * The equals call is made on the constant, so a null property value yields false instead of
     * throwing.
     */
    public static boolean isPlatformRK3288() {
        return Values.PLATFORM_PROP_VALUE_RK3288.equals(getPlatformName());
    }

    public static boolean isPlatformRK3399() {
        return Values.PLATFORM_PROP_VALUE_RK3399.equals(getPlatformName());
    }

    public static boolean isPlatformRK3368() {
        return Values.PLATFORM_PROP_VALUE_RK3368.equals(getPlatformName());
    }

    public static boolean isPlatformRK356X() {
        return Values.PLATFORM_PROP_VALUE_RK356X.equals(getPlatformName());
    }

    public static String getPlatformName() {
        return SystemProperties.get(Values.PLATFORM_PROP);
    }

    public static String getProductName() {
        return SystemProperties.get(Values.PRODUCT_PROP);
    }

    /**
     * Only an RK3288 board reads the SoC property; any other platform gets
     * PLATFORM_SOC_PROP_UNKNOWN.
     */
    public static String getPlatformSocName() {
        String socName = Values.PLATFORM_SOC_PROP_UNKNOWN;
        if (isPlatformRK3288()) {
            socName = SystemProperties.get(Values.PLATFORM_SOC_PROP);
        }
        return socName;
    }

    /**
     * Overwrites an existing regular file only (append is false, so old content is truncated) and
     * never creates one. The text is encoded in the platform default charset. Errors are logged,
     * not thrown, so callers cannot tell a failed write from a successful one.
     */
    public static void writeFile(String filename, String str) {
        File file = null;
        FileOutputStream out = null;
        try {
            file = new File(filename);
            if (file.exists() && file.isFile()) {
                out = new FileOutputStream(file, false);
                out.write(str.getBytes());
                out.close();
            } else {
                Log.w(TAG, "writeFile filename: " + filename + " not exist or not file.");
            }
        } catch (FileNotFoundException fnfe) {
            Log.e(TAG, "writeFile fail. FileNotFoundException" + fnfe);
            fnfe.printStackTrace();
        } catch (IOException ie) {
            Log.e(TAG, "writeFile fail. IOException" + ie);
            ie.printStackTrace();
        } finally {
            // Covers the path where write throws before the explicit close; closing a
            // FileOutputStream a second time has no effect.
            closeQuietly(out);
        }
    }

    /**
     * A null input gives an empty string rather than null.
     */
    public static String filterOutPatternString(String str, Pattern pattern) {
        String dest = "";
        if (str != null) {
            Matcher m = pattern.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * OR-ing with 0xFFFFFF00 forces an eight-digit hex string, so the last two digits are always
     * present: 0x0A gives "ffffff0a", then "0a".
     */
    public static String filterHexByteToString(byte temp) {
        return Integer.toHexString(temp & 0xFF | 0xFFFFFF00).substring(6);
    }

    /**
     * Appends to the file under the external storage root, creating it if needed; when storage is
     * not mounted nothing is written and nothing is logged.
     */
    public static void saveMsgToSDCard(String filename, String str) {
        FileOutputStream localFileOutputStream = null;
        try {
            String stateExternalStorage = Environment.getExternalStorageState();
            if (stateExternalStorage.equals(Environment.MEDIA_MOUNTED)) {
                File SDCardDir = Environment.getExternalStorageDirectory();
                File saveFile = new File(SDCardDir, filename);
                localFileOutputStream = new FileOutputStream(saveFile, true);
                localFileOutputStream.write(str.getBytes());
                localFileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(localFileOutputStream);
        }
    }

    /**
     * Writes the ON or OFF string to the boot0 node and returns true on success. It returns false
     * if the node is missing or not a regular file, or if any exception occurs.
     */
    public static boolean doBoot0GpioSwitch(boolean isOpen) {
        String boot0GpioFileName = Nodes.getGpioMCUBoot0();
        File boot0GpioFile = new File(boot0GpioFileName);
        boolean ret = true;
        if (boot0GpioFile.exists() && boot0GpioFile.isFile()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(boot0GpioFile);
                if (isOpen) {
                    fos.write(Values.GPIO_CONTROL_ON.getBytes());
                } else {
                    fos.write(Values.GPIO_CONTROL_OFF.getBytes());
                }
                // The sleep is inside the try, so an interrupt is caught by the generic handler
                // and makes the result false.
                Thread.sleep(30);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doBoot0GpioSwitch Exception! fileMCUBoot0: " + boot0GpioFileName);
                ret = false;
            } finally {
                closeQuietly(fos);
            }
            if (ret) {
                Log.d(TAG, "doBoot0GpioSwitch Success " + isOpen);
            }
        } else {
            Log.w(TAG, " doBoot0GpioSwitch  boot0GpioFile doesn't exist or is not a file!!!");
            ret = false;
        }
        return ret;
    }

    /**
     * Through one open stream it writes ON, OFF, waits 30 ms, writes ON again, then holds for 200
     * ms (quick) or 300 ms before returning. FileOutputStream is unbuffered, so each write reaches
     * the node before the following sleep.
     */
    public static boolean doHardwareReset(boolean isQuickReset) {
        String resetGpioFileName = Nodes.getGpioMCUReset();
        File resetGpioFile = new File(resetGpioFileName);
        boolean ret = true;
        if (resetGpioFile.exists() && resetGpioFile.isFile()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(resetGpioFile);
                fos.write(Values.GPIO_CONTROL_ON.getBytes());
                fos.write(Values.GPIO_CONTROL_OFF.getBytes());
                Thread.sleep(30);
                fos.write(Values.GPIO_CONTROL_ON.getBytes());
                if (isQuickReset) {
                    Thread.sleep(200);
                } else {
                    Thread.sleep(300);
                }
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "doHardwareReset Exception! fileMCUReset: " + resetGpioFileName);
                ret = false;
            } finally {
                closeQuietly(fos);
            }
            if (ret) {
                Log.d(TAG, " doHardwareReset Success");
            }
        } else {
            Log.w(TAG, "doHardwareReset  resetGpioFile doesn't exist or is not a file!!!");
            ret = false;
        }
        return ret;
    }

    /**
     * An interrupt ends the wait early and is only logged, so the caller cannot tell an
     * interrupted wait from a full one.
     */
    public static void waitForTimeMS(int timeMS) {
        try {
            Thread.sleep(timeMS);
        } catch (InterruptedException e) {
            Log.e(TAG, "waitForTimeMS InterruptedException");
        }
    }

    public static byte[] getBytesFromBinFile(String binFileName) {
        File flashFile = new File(binFileName);
        // The buffer is sized before the existence check; File.length() is 0 for a missing file,
        // so a missing file yields an empty array once the FileNotFoundException is caught.
        byte[] flashFileBytes = new byte[(int) flashFile.length()];
        Log.d(TAG, " getBytesFromBinFile fileName: " + binFileName);
        if (flashFile.exists() && flashFile.isFile()) {
            Log.d(TAG, " getBytesFromBinFile File length: " + flashFile.length());
        } else {
            Log.w(TAG, " getBytesFromBinFile flashFile doesn't exist or is not a file!!!");
        }
        InputStream in = null;
        try {
            in = new FileInputStream(flashFile);
            // The result is the buffer allocated at the file's length, filled by this one read
            // call.
            in.read(flashFileBytes);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return flashFileBytes;
    }

    /**
     * Packs two ASCII hex digits into one byte, e.g. '3','F' gives 0x30 + 0x0F = 0x3F. The masks
     * turn charToInt's -1 for a non-hex character into a nibble of 0xF.
     */
    public static byte concatTwoBytesInOne(int highChar, int lowChar) {
        return (byte) (((charToInt(highChar) << 4) & 0xf0) + (charToInt(lowChar) & 0x0f));
    }

    /**
     * Parses an Intel HEX file and returns the bytes of its data records (type 0x00).
     * Parsing stops at the end of the file, on a bad checksum or on an invalid begin mark;
     * the data collected up to that point is returned.
     */
    public static byte[] getBytesFromHexFile(String binFileName) {
        File flashFile = new File(binFileName);
        // Each data byte takes two text characters, so a buffer as long as the file in characters
        // can hold all the decoded data.
        byte[] flashFileBytes = new byte[(int) flashFile.length()];
        Log.d(TAG, " getBytesFromHexFile fileName: " + binFileName);
        if (flashFile.exists() && flashFile.isFile()) {
            Log.d(TAG, " getBytesFromHexFile File length: " + flashFile.length());
        } else {
            Log.w(TAG, " getBytesFromHexFile flashFile doesn't exist or is not a file!!!");
        }
        // Counts decoded data bytes and is also the next write position; data records are stored
        // back to back in file order, and their offset fields do not affect placement.
        int flashFileBytesIDX = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(flashFile);
            byte[] recordOffset = new byte[2];
            byte[] segmentAddr = new byte[2];
            byte[] high16OfAddr = new byte[2];
            byte[] currentAddress = new byte[4];
            int[] waitCharCount = {0};
            byte recordLength;
            byte recordType;
            byte recordChecksum;
            byte fileByte;
            // Running sum of the record's bytes as signed values; it is reduced modulo 256 only at
            // each checksum test.
            long sum;
            while (true) {
                fileByte = (byte) in.read();
                if (fileByte == -1) {
                    break;
                }
                // Carriage return, line feed and space between records are skipped; any other
                // character before a ':' stops parsing, and the data gathered so far is kept.
                if ((byte) ':' != fileByte) {
                    if ((byte) '\r' == fileByte || (byte) '\n' == fileByte || (byte) ' ' == fileByte) {
                        continue;
                    }
                    Log.d(TAG, " getBytesFromHexFile Not in Hex format! beginMark: " + fileByte);
                    break;
                }
                // After ':' comes the header: one byte of data length, two offset bytes and one
                // type byte, each written as two hex characters.
                recordLength = concatTwoBytesInOne(in.read(), in.read());
                sum = recordLength;
                recordOffset[0] = concatTwoBytesInOne(in.read(), in.read());
                recordOffset[1] = concatTwoBytesInOne(in.read(), in.read());
                recordType = concatTwoBytesInOne(in.read(), in.read());
                if (0x00 == recordType) {
                    // data record
                    currentAddress[3] = high16OfAddr[1];
                    currentAddress[2] = high16OfAddr[0];
                    currentAddress[1] = segmentAddr[1];
                    currentAddress[0] = segmentAddr[0];
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType;
                    for (int i = 0; i < recordLength; i++) {
                        flashFileBytes[flashFileBytesIDX + i] = concatTwoBytesInOne(in.read(), in.read());
                        sum = sum + flashFileBytes[flashFileBytesIDX + i];
                    }
                    flashFileBytesIDX += recordLength;
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    // A record passes when its checksum plus its byte sum is 0 modulo 256. For
                    // ":0100000041BE" the sum is 1+0x41 = 66, and the checksum byte 0xBE is -66 as
                    // a signed byte, so -66 + 66 % 256 = 0 and the record is accepted.
                    if ((recordChecksum + sum % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x00.");
                        break;
                    }
                } else if (0x01 == recordType) {
                    // end of file record
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType;
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    if ((recordChecksum + sum % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x01.");
                        break;
                    }
                } else if (0x02 == recordType) {
                    // extended segment address record
                    segmentAddr[0] = concatTwoBytesInOne(in.read(), in.read());
                    segmentAddr[1] = concatTwoBytesInOne(in.read(), in.read());
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType + segmentAddr[0];
                    if ((recordChecksum + (sum + segmentAddr[1]) % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x02.");
                        break;
                    }
                } else if (0x03 == recordType) {
                    // start segment address record
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType;
                    // The start address data is read only to feed the checksum and is not stored;
                    // type 0x05 below does the same.
                    for (int i = 0; i < recordLength; i++) {
                        sum = sum + concatTwoBytesInOne(in.read(), in.read());
                    }
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    if ((recordChecksum + sum % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x03.");
                        break;
                    }
                } else if (0x04 == recordType) {
                    // extended linear address record
                    high16OfAddr[0] = concatTwoBytesInOne(in.read(), in.read());
                    high16OfAddr[1] = concatTwoBytesInOne(in.read(), in.read());
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType + high16OfAddr[0];
                    if ((recordChecksum + (sum + high16OfAddr[1]) % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x04.");
                        break;
                    }
                } else if (0x05 == recordType) {
                    // start linear address record
                    sum = sum + recordOffset[0] + recordOffset[1] + recordType;
                    for (int i = 0; i < recordLength; i++) {
                        sum = sum + concatTwoBytesInOne(in.read(), in.read());
                    }
                    recordChecksum = concatTwoBytesInOne(in.read(), in.read());
                    if ((recordChecksum + sum % 256) % 256 != 0) {
                        Log.d(TAG, " getBytesFromHexFile - Bad hexadecimal checksum! recordType 0x05.");
                        break;
                    }
                } else {
                    // The unknown record's characters are left unread, so the next pass meets a
                    // hex digit instead of ':' and normally stops at the begin-mark check.
                    Log.d(TAG, " getBytesFromHexFile Not in Hex format! recordType: " + recordType);
                }
            }
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        // The buffer is trimmed to the decoded length; this runs after the try, so data decoded
        // before an exception is still returned.
        byte[] dataBytes = new byte[flashFileBytesIDX];
        for (int i = 0; i < flashFileBytesIDX; i++) {
            dataBytes[i] = flashFileBytes[i];
        }
        return dataBytes;
    }

    /**
     * The first byte of src must be 0x79. After that, src[1..] is compared with dest[0..] for
     * dest.length bytes, so src needs at least dest.length + 1 entries, and any extra src bytes
     * are ignored. The first mismatch is logged and ends the check.
     */
    public static boolean compareBytesArraryWithACK(byte[] src, byte[] dest) {
        boolean ret = true;
        if (0x79 != (int) src[0]) {
            Log.d(TAG, " compareBytesArraryWithACK  --- flashBytes[0] not '0x79'. Is: " + filterHexByteToString(src[0]));
            ret = false;
        } else {
            int count = 0;
            byte temp = 0;
            while (count < dest.length) {
                temp = src[count + 1];
                if (temp != dest[count]) {
                    ret = false;
                    Log.d(TAG, " compareBytesArraryWithACK  --- compare fail! count: " + count + " flashBytes: " + filterHexByteToString(temp) + " fileBytes: " + filterHexByteToString(dest[count]));
                    break;
                }
                count++;
            }
        }
        return ret;
    }

    /**
     * Only the first dest.length bytes are compared, so src may be longer but not shorter; it
     * returns false at the first mismatch.
     */
    public static boolean compareBytesArrary(byte[] src, byte[] dest) {
        boolean ret = true;
        byte temp = 0;
        for (int count = 0; count < dest.length; count++) {
            temp = src[count];
            if (temp != dest[count]) {
                ret = false;
                Log.d(TAG, " compareBytesArrary  --- compare fail! count: " + count + " flashBytes: " + filterHexByteToString(temp) + " fileBytes: " + filterHexByteToString(dest[count]));
                break;
            }
        }
        return ret;
    }

    /**
     * Builds [N-1, data..., checksum], where the checksum is the XOR of all data bytes XOR (N-1).
     * For {0x10,0x20} the result is {0x01,0x10,0x20,0x31}. The count byte keeps the low 8 bits, so
     * 256 bytes encode as 0xFF; an empty array gives {0xFF,0xFF}.
     */
    public static byte[] generateDataBytes(byte[] data) {
        byte[] dataBytes = new byte[data.length + 2];
        dataBytes[0] = (byte) (data.length - 1);
        int i = 0;
        for (; i < data.length; i++) {
            dataBytes[i + 1] = data[i];
        }
        dataBytes[dataBytes.length - 1] = getChecksum(data, data.length);
        dataBytes[dataBytes.length - 1] = (byte) (
                (data.length - 1) ^ dataBytes[dataBytes.length - 1]);
        return dataBytes;
    }

    /**
     * Big-endian address followed by the XOR of its four bytes, e.g. 0x08000000 gives
     * {08,00,00,00,08}. The arithmetic shift of the top byte sign-extends, but the byte cast keeps
     * only the low 8 bits.
     */
    public static byte[] generateAddressBytes(int addressInt) {
        byte[] tempBytes = new byte[5];
        tempBytes[0] = (byte) ((addressInt & 0xFF000000) >> 24);
        tempBytes[1] = (byte) ((addressInt & 0xFF0000) >> 16);
        tempBytes[2] = (byte) ((addressInt & 0xFF00) >> 8);
        tempBytes[3] = (byte) ((addressInt & 0xFF) >> 0);
        // tempBytes[4] is still 0 here, so including it in the XOR does not change the result.
        tempBytes[4] = getChecksum(tempBytes, tempBytes.length);
        return tempBytes;
    }

    /**
     * Lines are appended without their terminators, decoded with the platform default charset; I/O
     * errors propagate to the caller.
     */
    public static void readToBuffer(StringBuffer buffer, String filePath) throws IOException {
        InputStream is = new FileInputStream(filePath);
        String line;
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        try {
            line = reader.readLine();
            while (line != null) {
                buffer.append(line);
                line = reader.readLine();
            }
        } finally {
            reader.close();
        }
        is.close();
    }

    /**
     * XOR of the first arrayLengthForCheck bytes; 0 when the length is 0, and an
     * ArrayIndexOutOfBoundsException when it exceeds the array.
     */
    public static byte getChecksum(byte[] dataBytes, int arrayLengthForCheck) {
        byte checksum = 0;
        for (int i = 0; i < arrayLengthForCheck; i++) {
            checksum ^= dataBytes[i];
        }
        return checksum;
    }

    /**
     * Never returns null; on any error the text read so far, possibly empty, is returned.
     */
    public static String readFile(String filePath) {
        StringBuffer sb = new StringBuffer();
        try {
            readToBuffer(sb, filePath);
        } catch (Exception e) {
            Log.e(TAG, "readFile fail. Exception" + e);
        }
        return sb.toString();
    }

    /**
     * Reads only when the path is an existing regular file; otherwise it returns "".
     */
    public static String readFileContent(String filePath) {
        String str = "";
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            str = Util.readFile(filePath);
        }
        return str;
    }

    /**
     * True only when the debug file on external storage contains the exact text
     * STATUS_ERROR_CHARGER=0.
     */
    public static boolean isIgnoreChargingError() {
        String str = readFileContent("/sdcard/hwdebug.txt");
        return str != null && str.contains("STATUS_ERROR_CHARGER=0");
    }

    /**
     * Codes 1 to 10 have labels; any other value, including 0 and negatives, maps to "unknown".
     */
    public static String MCUStatusToString(int status) {
        String statusString = "unknown";
        switch (status) {
            case 1:
                statusString = "Normal";
                break;
            case 2:
                statusString = "MCU Get ChipID";
                break;
            case 3:
                statusString = "MCU Verify MagicNumber";
                break;
            case 4:
                statusString = "MCU Updating begin";
                break;
            case 5:
                statusString = "MCU Updating getfile";
                break;
            case 6:
                statusString = "MCU Updating erase";
                break;
            case 7:
                statusString = "MCU Updating write flash";
                break;
            case 8:
                statusString = "MCU Updating verify flash";
                break;
            case 9:
                statusString = "MCU Updating write&verify maginnumber";
                break;
            case 10:
                statusString = "MCU Updated Fail";
                break;
            default:
                break;
        }
        return statusString;
    }

    /**
     * Returns -1 for anything that is not a hex digit, including the -1 that InputStream.read
     * returns at end of stream.
     */
    public static int charToInt(int ch) {
        if (ch >= '0' && ch <= '9') return (ch - '0');
        if (ch >= 'A' && ch <= 'F') return (ch - 'A' + 10);
        if (ch >= 'a' && ch <= 'f') return (ch - 'a' + 10);

        return -1;
    }

    /**
     * Exact equality with one fixed value; the two checks below work the same way.
     */
    public static boolean isChipIdGD32F103(int chipId) {
        return (0x430 == chipId);
    }

    public static boolean isChipIdSTM32F103(int chipId) {
        return (0x414 == chipId);
    }

    public static boolean isChipIdSTM32F411(int chipId) {
        return (0x431 == chipId);
    }

    /**
     * byte1 is sign-extended, so the result is a signed 16-bit value: 0x12,0x34 gives 4660, but
     * 0xFF,0x00 gives -256 rather than 65280.
     */
    public static int mergeBytesToInt(byte byte1, byte byte2) {
        short ret = 0;
        ret = (short) (ret ^ byte1);
        ret = (short) (ret << 8);
        ret = (short) (ret ^ (byte2 & 0xFF));
        return (ret);
    }

    /**
     * Accepts null; an IOException from close is printed and not rethrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
