/*
 * Shows a popup where the user sets the ip and port of a call device, either by typing them or by
 * picking one found by a LAN search. Construction inflates the layout, wires the buttons and list,
 * builds the SearchClient, then starts a search if the phone is on Wi-Fi. Each found device is
 * added to deviceLst once per ip and port, and RefreshHandler hands that list to the adapter. A
 * network listener restarts the search when the Wi-Fi SSID changes and stops it when Wi-Fi is
 * lost. Dismissing the popup closes the search, and Save writes the fields into
 * Config.callDeviceData.
 */
package com.pelvatix.mendianbao.v3.app.more.call

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Message
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.example.amyli.my.base.DeviceData
import com.example.amyli.my.client.ClientConfig
import com.example.amyli.my.client.SearchClient
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.more.MoreFragment
import com.pelvatix.mendianbao.v3.app.util.NetUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import java.lang.ref.WeakReference

import timber.log.Timber

class SetUpCallPop(val context: MoreFragment, width: Int, height: Int) : PopupWindow() {

    /**
     * SSID recorded when the search last started. It is compared on each network change to detect
     * a move to another Wi-Fi, and cleared when Wi-Fi is lost.
     */
    private var curWifiID: String? = null
    /**
     * Set only once openFunc has started a search on Wi-Fi, and cleared by closeFunc. The network
     * listener restarts or stops searching only while it is set.
     */
    private var isOpenFuc: Boolean = false
    private var searchClient: SearchClient? = null
    val view: View
    private var callingDeviceAdapter = CallingDeviceAdapter()
    /**
     * Devices found while the popup is open, unique by ip and port. The adapter is given this same
     * list object on each refresh.
     */
    private var deviceLst: MutableList<DeviceData> = ArrayList()
    private var handler: RefreshHandler? = RefreshHandler(this)

    init {
        this.width = width
        this.height = height
        view = LayoutInflater.from(context.activity).inflate(R.layout.pop_set_up_call, null)
        contentView = view
        isOutsideTouchable = false
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context.activity, R.color.white)))

        // The order matters: init must build searchClient before openFunc runs. Otherwise
        // startToSearch would call startSearch on null and no search would begin.
        initView()
        init()
        openFunc()
    }

    private fun initView() {
        val btnPage = view.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left)
        btnPage.visibility = View.VISIBLE
        val btnPageRight = view.findViewById<Button>(R.id.btn_partial_page_header_right)
        btnPageRight.visibility = View.VISIBLE
        btnPageRight.text = not(R.string.c_common_save)

        val tvPageTitle = view.findViewById<TextView>(R.id.tv_partial_page_header_title)
        tvPageTitle.text = not(R.string.c_more_call)

        // Prefills the fields from the saved device, so reopening the popup shows the last saved
        // ip and port.
        val callDeviceData = Config.callDeviceData
        if (callDeviceData != null) {
            view.findViewById<EditText>(R.id.et_ip).setText(callDeviceData.ip)
            view.findViewById<EditText>(R.id.et_port).setText(callDeviceData.port)
        }
        view.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).setOnClickListener {
            dismiss()
        }

        view.findViewById<Button>(R.id.btn_search).setOnClickListener {
            openFunc()
        }

        view.findViewById<Button>(R.id.btn_partial_page_header_right).setOnClickListener {
            val ip = view.findViewById<EditText>(R.id.et_ip).text.toString()
            val port = view.findViewById<EditText>(R.id.et_port).text.toString()
            // Both fields must be non-empty, but no format check is made, so any text is stored as
            // the ip and port.
            if (ip.isEmpty() || port.isEmpty()) {
                ToastUtil.showNegativeIconToast(context.activity, not(R.string.c_more_call_please_input_ip_port))
            } else {
                val deviceData = DeviceData()
                deviceData.ip = ip
                deviceData.port = port
                Config.callDeviceData = deviceData
                // The popup is dismissed 200 ms after saving, not at once. The dismiss also ends
                // the search.
                Handler().postDelayed(object :Runnable{
                    override fun run() {
                        dismiss()
                    }
                },200)
            }
        }
        val rvList = view.findViewById<RecyclerView>(R.id.rv_list)
        rvList.adapter = callingDeviceAdapter
        rvList.layoutManager = LinearLayoutManager(rvList.context, LinearLayoutManager.VERTICAL, false)
        (rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        // Tapping a found device only fills the fields. Nothing is stored until Save is pressed.
        callingDeviceAdapter.onItemClickListener = { item ->
            view.findViewById<EditText>(R.id.et_ip).setText(item.ip)
            view.findViewById<EditText>(R.id.et_port).setText(item.port)
        }
    }

    private fun init() {
        NetUtil.init(context.activity)
        NetUtil.registerNetworkChangeListener(object : NetUtil.OnNetworkChangeListener {
            override fun onNetworkChanged() {
                if (context.activity == null || context.activity.isFinishing) {
                    return
                }
                try {
                    val curNetWorkType = NetUtil.getNetworkType(context.activity)
                    Timber.e("===>curNetWorkType = " + curNetWorkType)
                    if (NetUtil.NETWORK_WIFI == curNetWorkType) {
                        Timber.e("===>last wifiid : " + curWifiID + " ,cur wifiid : " + getCurWifiSSID())
                        // A restart needs an active search and a known SSID that differs from the
                        // recorded one. For example, moving from network A to network B closes the
                        // client, starts it again and records B. Reconnecting to the same SSID
                        // does nothing.
                        if (isOpenFuc && getCurWifiSSID() != null && getCurWifiSSID() != curWifiID) {
                            Timber.e("===> network change,start again")
                            endSearch()
                            startToSearch()
                            curWifiID = getCurWifiSSID()
                        }
                    } else {
                        Timber.e("===>network change,end search")
                        // Clearing the SSID while isOpenFuc stays set means the next Wi-Fi
                        // connection counts as a change and restarts the search.
                        curWifiID = null
                        if (isOpenFuc) endSearch()
                    }
                } catch (e: Exception) {
                    Timber.e("===> net " + e.message)
                }
            }
        })
        ClientConfig.setAskFunc(1)
        searchClient = object : SearchClient(1024) {

            override fun onSearchDev(dev: DeviceData?) {
                printLog("onSearchDev " + dev?.ip)
                var isExist: DeviceData? = null
                // Linear scan for an entry with the same ip and port. Repeated replies from one
                // device therefore add it only once.
                for (item in deviceLst) {
                    if (item.ip == dev?.ip && item.port == dev?.port) {
                        isExist = item
                        break
                    }
                }
                if (null == isExist && dev != null) {
                    deviceLst.add(dev)
                }
                // A refresh is posted even when nothing new was added or dev is null. The adapter
                // update runs on the looper of the thread that built the popup.
                handler?.sendEmptyMessageAtTime(REFRESH_DATA, 100)
            }

            override fun onSearchStart() {
            }

            override fun onSearchFinish() {
            }

            override fun printLog(msg: String?) {
                if (msg != null) Timber.i("===> $msg")
            }
        }
    }

    class RefreshHandler(st: SetUpCallPop) : Handler() {

        /**
         * Held weakly so that a queued message does not keep a dismissed popup alive. Once the
         * popup is collected, the message does nothing.
         */
        private var ref: WeakReference<SetUpCallPop>? = null

        init {
            ref = WeakReference(st)
        }

        override fun handleMessage(msg: Message?) {
            val manage = ref?.get()
            if (manage == null) {
                return
            }
            if (msg?.what == REFRESH_DATA) {
                manage.callingDeviceAdapter.items = (manage.deviceLst)
            }
        }
    }

    /**
     * Every call to dismiss stops the search and clears isOpenFuc before the window closes.
     */
    override fun dismiss() {
        closeFunc()
        super.dismiss()
    }


    private fun openFunc() {
        // Without Wi-Fi this only shows a toast and leaves isOpenFuc false. Network changes then
        // start nothing until the search button succeeds on Wi-Fi.
        if (NetUtil.getNetworkType(context.activity) != NetUtil.NETWORK_WIFI) {
            Toast.makeText(context.activity, not(R.string.c_more_call_please_connect_wifi), Toast.LENGTH_SHORT).show()
            return
        }
        startToSearch()
        curWifiID = getCurWifiSSID()
        isOpenFuc = true
    }

    private fun startToSearch() {
        Toast.makeText(context.activity, not(R.string.c_more_call_please_search_ing), Toast.LENGTH_SHORT).show()
        searchClient?.startSearch()
        Timber.e("===> client init")
    }

    private fun closeFunc() {
        endSearch()
        isOpenFuc = false
    }

    private fun endSearch() {
        Timber.e("===>endSearch")
        try {
            // Errors while closing are ignored, so dismissing and restarting still go ahead.
            searchClient?.close()
        } catch (e: Exception) {
        }
        Timber.e("===>clear")
    }


    /**
     * Returns null when the Wi-Fi manager has no connection info. The SSID is compared exactly as
     * returned.
     */
    private fun getCurWifiSSID(): String? {
        val wifiManager = context.activity.applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo?.ssid
    }


    companion object {
        /**
         * Message code that RefreshHandler acts on. Messages with any other code are ignored.
         */
        const val REFRESH_DATA = 0x01010101
    }


}
