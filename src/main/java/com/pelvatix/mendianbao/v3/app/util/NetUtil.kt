/*
 * Reports the device's connection kind, cellular generation, readable label and connected network
 * name from ConnectivityManager's active network info, and passes connectivity-change broadcasts
 * on to registered listeners. Listeners hear nothing until init has been called with a Context,
 * because init registers the single receiver that calls notifyListeners on each
 * CONNECTIVITY_ACTION. Listeners share one list; each is added once under the object's lock and is
 * called in registration order. The query methods keep no state, and getConnectNetName builds on
 * getNetWorkState to return either the Wi-Fi SSID or a carrier name taken from the SIM's
 * subscriber ID.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

object NetUtil {

    /**
     * Codes returned by getNetWorkState; they equal the matching ConnectivityManager TYPE_
     * constants, and -1 covers both no connection and any other connection type.
     */
    val NETWORK_ETHERNET = 9
    val NETWORK_WIFI = 1
    val NETWORK_MOBILE = 0
    val NETWORK_NONE = -1
    /**
     * Codes returned by getNetworkType, where 0 means no available network; Wi-Fi is reported
     * there as NETWORK_WIFI (1), not as one of these.
     */
    val NETWORK_TYPE_2G = 2
    const val NETWORK_TYPE_3G = 3
    val NETWORK_TYPE_4G = 4
    val NETWORK_TYPE_MOBILE = 5 //手机网络
    val NETWORK_TYPE_NONE = 0 //无网络

    /**
     * Labels returned by getNetWorkStateName; NETWORK_NONE_NAME is also the fallback carrier name
     * in getConnectNetName.
     */
    val NETWORK_ETHERNET_NAME = "以太网"
    val NETWORK_WIFI_NAME = "WIFI"
    val NETWORK_MOBILE_NAME = "移动网络"
    val NETWORK_NONE_NAME = "未知"

    private val sNetworkChangeListeners : ArrayList<OnNetworkChangeListener> = ArrayList()
    /**
     * The action is checked again so that only connectivity broadcasts notify listeners.
     */
    private val sBroadcastReceiver : BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
                if(ConnectivityManager.CONNECTIVITY_ACTION == intent.action){
                    notifyListeners()
                }
        }
    }

    fun init(context: Context){
        // Any failure while registering is caught and printed, so init never throws and callers
        // get no signal that registration failed.
        try {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            context.registerReceiver(sBroadcastReceiver, filter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun registerNetworkChangeListener(listener: OnNetworkChangeListener?) {
        // contains compares with equals, so registering the same listener twice keeps one entry,
        // and null is ignored.
        if (listener != null && !sNetworkChangeListeners.contains(listener)) {
            sNetworkChangeListeners.add(listener)
        }
    }

    private fun notifyListeners(){
        // 遍历副本，回调中修改监听列表不会影响本次通知
        (sNetworkChangeListeners.clone() as List<OnNetworkChangeListener>).forEach {
            it.onNetworkChanged()
        }
    }

    //判断网络连接状态
    fun getNetWorkState(context: Context): Int {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Only a connected network counts; an active network that is not yet connected falls
        // through to NETWORK_NONE.
        val info = connectivityManager.activeNetworkInfo
        if (info != null && info.isConnected) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE
            } else if (info.type == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_ETHERNET
            } else {
                return NETWORK_NONE
            }
        }
        return NETWORK_NONE
    }

    fun getNetworkType(context: Context): Int {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
        val networkInfo = connManager.activeNetworkInfo
        var stateCode = NETWORK_TYPE_NONE
        // This uses isAvailable rather than isConnected, so a network that is available but still
        // connecting is classified too.
        if (networkInfo != null && networkInfo.isAvailable) {
            if (ConnectivityManager.TYPE_WIFI == networkInfo.type) {
                stateCode = NETWORK_WIFI
            } else {
                // Every non-Wi-Fi active network, ethernet included, is classified by the cellular
                // radio type; for example, ethernet with no SIM reports an unknown radio type and
                // ends in the else branch as 5.
                val teleManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val subType = teleManager.networkType
                // Worked mapping: HSPA gives 3, EDGE gives 2, LTE gives 4, and any type not listed
                // gives NETWORK_TYPE_MOBILE (5).
                stateCode = when (subType) {
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> 3
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_IDEN -> NETWORK_TYPE_2G
                    TelephonyManager.NETWORK_TYPE_LTE -> NETWORK_TYPE_4G
                    else -> NETWORK_TYPE_MOBILE
                }
            }
        }
        return stateCode
    }


    //判断网络连接状态
    fun getNetWorkStateName(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivityManager.activeNetworkInfo
        if (info != null && info.isConnected) {
            if (info.type == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI_NAME
            } else if (info.type == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE_NAME
            } else if (info.type == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_ETHERNET_NAME
            } else {
                return NETWORK_NONE_NAME
            }
        }
        return NETWORK_NONE_NAME
    }

    /**
     * 获取当前连接的网络名称（WiFi名称或运营商名称）
     */
    @SuppressLint("HardwareIds")
    fun getConnectNetName(context: Context): String {
        val netWorkState = getNetWorkState(context)
        if (netWorkState == NETWORK_WIFI) {
            val wifiMgr = context.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiMgr.getConnectionInfo()
            // getSSID wraps a readable name in double quotes, so stripping every quote turns
            // "\"Shop\"" into Shop.
            var name = wifiInfo.getSSID()
            name = name.replace("\"", "")
            return name
        } else if (netWorkState == NETWORK_MOBILE) {
            var name = NETWORK_NONE_NAME
            val tele = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val imsi: String?
            if (Build.VERSION.SDK_INT >= 23) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    imsi = try {
                        tele.subscriberId
                    } catch (e: SecurityException) {
                        null
                    }
                } else {
                    imsi = null
                }
            } else {
                imsi = tele.subscriberId
            }
            // Without a subscriber ID the carrier cannot be identified, so the unknown label is
            // returned.
            if (imsi == null) {
                name = NETWORK_NONE_NAME
                return name
            }

            // The first five digits of an IMSI are the country and network codes; for example,
            // "46001..." matches the second branch, and an unmatched prefix keeps
            // NETWORK_NONE_NAME.
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                name = "中国移动"
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                name = "中国联通"
            } else if (imsi.startsWith("46003")) {
                name = "中国电信"
            }
            return name
        } else if (netWorkState == NETWORK_NONE) {
            return ""
        }
        return ""
    }

    interface OnNetworkChangeListener{
        fun onNetworkChanged()
    }
}
