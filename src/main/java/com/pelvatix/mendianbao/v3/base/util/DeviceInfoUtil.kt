/*
 * Collects device details for the app: screen metrics, build model and release, serial number,
 * navigation bar presence, a MAC address and a 12-character device id. The id path runs from
 * getDeviceId, which reads a cache in private SharedPreferences, to getNewDeviceId on a miss.
 * getNewDeviceId hashes the MAC plus suffix (or draws random characters), keeps the last 12
 * characters, turns control and non-ASCII characters into spaces and writes the result back.
 * getModel maps Build.MODEL onto the DEVICE_TYPE strings.
 */
package com.pelvatix.mendianbao.v3.base.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.view.KeyCharacterMap
import android.view.KeyEvent
import java.net.NetworkInterface
import java.util.Collections
import java.util.Random

import timber.log.Timber

object DeviceInfoUtil {

    /**
     * Preferences file and key holding the cached id; DEVICE_ID_LENGTH sets both the random id
     * length and how many trailing hash characters are kept.
     */
    private val FILE_NAME = "MITAVIK_MOBILE_SERVICE_DATA"
    private val KEY_DEVICE_ID = "KEY_DEVICE_ID"
    private val DEVICE_ID_LENGTH = 12


    /**
     * Values returned by getModel; DEVICE_TYPE_UNKNOWN is the fallback for any unmatched model.
     */
    val DEVICE_TYPE_SUNMI_S2 = "sumni_s2"
    val DEVICE_TYPE_SUNMI_S2cc = "sumni_S2_CC-Ant"
    val DEVICE_TYPE_P100 = "p100"
    val DEVICE_TYPE_SUNMI_T1 = "sumni_t1host"
    val DEVICE_TYPE_SUNMI_T2 = "sumni_t2host"
    val DEVICE_TYPE_POSIN_M101 = "posin_m101"
    val DEVICE_TYPE_POSIN_M102 = "posin_m102"
    val DEVICE_TYPE_POSIN_M30B = "posin_M30B"
    val DEVICE_TYPE_POSIN_M50R = "posin_m50r"
    val DEVICE_TYPE_P1000 = "p1000"
    val DEVICE_TYPE_ZONERICH_X3288 = "X3288"
    val DEVICE_TYPE_ZONERICH_RK30 = "rk30sdk"
    val DEVICE_TYPE_SUNMI_T1_MINI = "sumni_t1mini"
    val DEVICE_TYPE_SUNMI_T1_MINI_G = "sumni_t1mini_g"
    val DEVICE_TYPE_UNKNOWN = "unknown"
    val DEVICE_TYPE_QBOSS = "qboss"
    val DEVICE_TYPE_HT616 = "HT616R"


    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    fun getDensityDpi(context: Context): Int {
        // Falls back to 160 when displayMetrics is null.
        return context.resources.displayMetrics
                ?.densityDpi
                ?: 160
    }

    fun buildScreenInfo(context: Context): String {
        // Comma-joined density, width and height in pixels, e.g. density 2.0 on a 1080x1920 screen
        // gives "2.0,1080,1920".
        return "${getDensity(context)},${getScreenWidth(context)},${getScreenHeight(context)}"
    }

    fun getDeviceModel(): String = Build.MODEL

    fun getAndroidRelease(): String = Build.VERSION.RELEASE


    /**
     * 获取设备唯一识别号，优先使用缓存，没有缓存时生成并缓存
     * @return 12位设备唯一识别号
     */
    fun getDeviceId(context: Context, suffix: String = ""): String {
        // A null or empty cache triggers generation; once an id is cached, the suffix argument no
        // longer changes the result.
        val cachedDeviceId = getCachedDeviceId(context)
        return if (cachedDeviceId == null || cachedDeviceId.isEmpty()) {
            getNewDeviceId(context, suffix)
        } else cachedDeviceId
    }

    fun getNewDeviceId(context: Context, suffix: String): String {

        // 获取mac地址，返回12个字符
        val macAddressWithoutColons = getRealMacAddress(context)
        // The random fallback is not hashed: 12 characters from a 62-symbol alphabet.
        val deviceId = if (macAddressWithoutColons == null) {
            // 如果获取mac地址失败，随机生成一个12位的deviceId
            "${getRandomString(DEVICE_ID_LENGTH)}"
        } else {
            // 成功获取mac地址，拼接字符串
            val unFixedDeviceId = "$macAddressWithoutColons${suffix}"
            // Hashing the MAC joined with suffix lets different suffixes give different ids on the
            // same hardware.
            val md5DeviceId = Md5Util.calculateMd5(unFixedDeviceId)
            Timber.i("getDeviceId(): md5 deviceId = $md5DeviceId")
            // 取后12位
            subDeviceId(md5DeviceId)
        }

        // Filtering runs before caching, so the stored value matches the returned one.
        val filteredDeviceId = filterHttpUnsupportChar(deviceId)
        cacheDeviceId(context, filteredDeviceId)

        return filteredDeviceId
    }

    fun updateCacheDeviceId(context: Context, deviceId: String) {
        // Stores the given id as is, without the trim or character filter that getNewDeviceId
        // applies.
        cacheDeviceId(context, deviceId)
    }

    fun getNotEmptyMacAddress(context: Context): String {
        val realMacAddress: String? = getRealMacAddress(context)
        // The random value is not cached, so a device without a readable MAC gets a different
        // string on each call.
        return if (TextUtils.isEmpty(realMacAddress)) {
            getRandomString(12)
        } else realMacAddress!!
    }

    private fun getRealMacAddress(context: Context): String? {
        // From API 23 the address comes from the wlan0 network interface; older versions ask
        // WifiManager.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getMacAddressForAndroidM()

        } else {
            getMacAddress(context)
        }
    }

    /**
     * 转化deviceId 12位
     */
    private fun subDeviceId(md5DeviceId: String): String {
        return if (md5DeviceId.length > DEVICE_ID_LENGTH) {
            // Keeps the trailing 12 characters, e.g. a 32-character hash keeps indices 20 to 31;
            // shorter input is returned whole.
            md5DeviceId.substring(md5DeviceId.length - DEVICE_ID_LENGTH, md5DeviceId.length)
        } else md5DeviceId
    }

    /**
     * 过滤掉HTTP 协议不支持的Char
     * @param deviceId The deviceId to be processed
     * @return Processed deviceId string
     */
    private fun filterHttpUnsupportChar(deviceId: String): String {
        var result: String? = deviceId
        // Walks backwards; each replacement swaps one character for one space, so indices never
        // shift.
        for (i in deviceId.length - 1 downTo 0) {
            val c = deviceId[i]
            // 注意：9 为 Tab 制表符
            // 遍历deviceId字符串，如果出现不支持的字符，则需要替换为空格
            if (c.toInt() in 0..31 && c.toInt() != 9 || c.toInt() >= 127) {
                result = result?.replaceRange(i, i + 1, " ")?.toString()
            }
        }

        return result ?: deviceId
    }


    @SuppressLint("HardwareIds")
    private fun getMacAddress(context: Context): String? {
        val wifi = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val macAddress = wifi.connectionInfo.macAddress
        // Strips every non-alphanumeric character, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff";
        // an empty address yields null.
        return if (TextUtils.isEmpty(macAddress)) null else macAddress.replace("[^A-Za-z0-9]".toRegex(), "")
    }


    private fun getMacAddressForAndroidM(): String? {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Only the interface named wlan0 (any case) counts; the first match returns even
                // when its hardware address is null.
                if (!nif.name.equals("wlan0", ignoreCase = true)) continue

                // Each byte becomes two uppercase hex digits with no separator, so six bytes give
                // 12 characters, e.g. bytes 0x0A,0x1B start "0A1B".
                val macAddress = nif.hardwareAddress?.joinToString(separator = "") { String.format("%02X", it) }
                Timber.i("getMacAddressForAndroidM(): macAddress = $macAddress")
                return macAddress
            }
        } catch (e: Exception) {
            // Any failure while listing interfaces is logged and ends in null, which
            // getNewDeviceId treats as no MAC.
            Timber.e(e,"getMacAddressForAndroidM()")
        }
        return null
    }


    private fun getRandomString(length: Int): String {
        val charset = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuilder()
        for (i in 0 until length) {
            sb.append(charset[random.nextInt(charset.length)])
        }
        return sb.toString()
    }

    /**
     * 检查设备是否有系统导航栏(底部的虚拟按钮)
     * @param context Context
     * @return true with navigation bar, otherwise false
     */
    fun hasNavBar(context: Context): Boolean {
        val res = context.resources
        val resourceId = res?.getIdentifier("config_showNavigationBar", "bool", "android") ?: -1
        // getIdentifier returns 0 when the resource is absent, so only a positive id is read; null
        // resources give -1 and false.
        return resourceId > 0 && res.getBoolean(resourceId)
    }

    /**
     *  检查导航Bar是否有用
     * 通过判断硬件是否拥有对应的键盘码来验证是否拥有导航栏
     * @return True when device has navigation bar
     */
    fun isNavBarAvailable(): Boolean {
        val hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
        val hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)
        // True when the back key or the home key has no hardware key.
        return !hasBackKey || !hasHomeKey
    }

    /**
     * 缓存 deviceId
     * @param deviceId the deviceId to be saved
     */
    private fun cacheDeviceId(context: Context, deviceId: String) {
        val editor = getDefaultSp(context).edit()
        editor.putString(KEY_DEVICE_ID, deviceId)
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so a
        // following getCachedDeviceId already sees the id.
        editor.apply()
    }

    private fun getCachedDeviceId(context: Context): String? {
        return getDefaultSp(context).getString(KEY_DEVICE_ID, null)
    }


    private fun getDefaultSp(context: Context): SharedPreferences {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 获得设备序列号, 个别设备无法获取则返回空
     */
    @SuppressLint("PrivateApi")
    fun getSerialNumber(): String {
        var serial: String? = null
        try {
            // Reflectively calls the static SystemProperties.get with key ro.serialno; any
            // exception leaves serial null and an empty string is returned.
            val c = Class.forName("android.os.SystemProperties")
            val get = c.getMethod("get", String::class.java)
            serial = get.invoke(c, "ro.serialno").toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return serial ?: ""
    }

    /**
     * JvmName renames the JVM getter, which would otherwise be getModel and clash with the
     * function below.
     */
    @get:JvmName("modelName")
    val model: String
        get() = getModel()

    fun getModel(): String {
        Timber.v("getModel(): DEVICE = " + Build.DEVICE
                + ", MODEL = " + Build.MODEL)
        // Compares Build.MODEL exactly; M102 and M102L share one type, and anything unmatched
        // yields unknown.
        return when (Build.MODEL) {
            "S2" -> DEVICE_TYPE_SUNMI_S2
            "T1mini" -> DEVICE_TYPE_SUNMI_T1_MINI
            "T1mini-G" -> DEVICE_TYPE_SUNMI_T1_MINI_G
            "t1host" -> DEVICE_TYPE_SUNMI_T1
            "S2_CC-Ant" -> DEVICE_TYPE_SUNMI_S2cc
            "T2" -> DEVICE_TYPE_SUNMI_T2
            "M101" -> DEVICE_TYPE_POSIN_M101
            "M102", "M102L" -> DEVICE_TYPE_POSIN_M102
            "M30B" -> DEVICE_TYPE_POSIN_M30B
            "M50R" -> DEVICE_TYPE_POSIN_M50R
            "TR210" -> DEVICE_TYPE_P100
            "P1000" -> DEVICE_TYPE_P1000
            "X3288" -> DEVICE_TYPE_ZONERICH_X3288
            "rk30sdk" -> DEVICE_TYPE_ZONERICH_RK30
            "QBOSSI_printer" -> DEVICE_TYPE_QBOSS
            else -> DEVICE_TYPE_UNKNOWN
        }
    }

}
