/*
 * Lets the user enter and save the IP and port of a calling device, and can search the local
 * network for such devices while on Wi‑Fi. Pressing search runs openFunc, which starts the
 * SearchClient and records the current SSID. Each device the client reports is added to deviceLst
 * and a REFRESH_DATA message is posted; RefreshHandler then gives the list to the adapter. A
 * network listener restarts the search when the Wi‑Fi SSID changes and stops it when Wi‑Fi is
 * lost. onDestroy closes the search.
 */
package com.pelvatix.mendianbao.v3.app.more.call

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.example.amyli.my.base.DeviceData
import com.example.amyli.my.client.ClientConfig
import com.example.amyli.my.client.SearchClient
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.NetUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil

import java.lang.ref.WeakReference

import timber.log.Timber

class SetUpCallFragment : BaseFragment() {
    companion object {
        fun newInstance(): SetUpCallFragment = SetUpCallFragment()
        const val KEY_ADDRESS = "KEY_ADDRESS"
        /**
         * Serves only as the Message.what code that RefreshHandler matches to refresh the device
         * list.
         */
        const val REFRESH_DATA = android.R.attr.cacheColorHint
    }

    private var searchClient: SearchClient? = null
    private var deviceLst: MutableList<DeviceData> = mutableListOf()
    private var callingDeviceAdapter = CallingDeviceAdapter()
    /**
     * Created during field initialisation, so the Handler is bound to the looper of the thread
     * that builds the fragment.
     */
    private var handler: RefreshHandler? = RefreshHandler(this@SetUpCallFragment)
    /**
     * SSID in use when the search started; the network listener compares it with the current SSID
     * to detect a switch.
     */
    private var curWifiID: String? = null
    /**
     * Set by openFunc and cleared only by closeFunc; losing Wi‑Fi ends the search but leaves this
     * true, so the search can resume on reconnect.
     */
    private var isOpenFuc = false

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.pop_set_up_call, container, false)

    /**
     * initView needs the inflated view, and init builds searchClient, which the search button
     * later uses.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        init()
        bindModel()
    }

    private fun initView() {

        view!!.findViewById<ImageButton>(R.id.btn_partial_dialog_header_left).visibility = View.GONE
        view!!.findViewById<Button>(R.id.btn_partial_page_header_right).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.btn_partial_page_header_right).text = not(R.string.c_common_save)
        view!!.findViewById<TextView>(R.id.tv_partial_page_header_title).text = not(R.string.c_more_call)
        // Fills the fields with the saved device, if any.
        Config.getCallDeviceData()?.let {
            view!!.findViewById<EditText>(R.id.et_ip).setText(it.ip)
            view!!.findViewById<EditText>(R.id.et_port).setText(it.port)
        }


        view!!.findViewById<Button>(R.id.btn_search).setOnClickListener {
            openFunc()
        }

        view!!.findViewById<Button>(R.id.btn_partial_page_header_right).setOnClickListener {
            val ip = view!!.findViewById<EditText>(R.id.et_ip).text.toString()
            val port = view!!.findViewById<EditText>(R.id.et_port).text.toString()
            // Only checks that both fields are filled; any non-empty text is stored as given.
            if (ip.isNotEmpty() && port.isNotEmpty()) {
                val deviceData = DeviceData()
                deviceData.ip = ip
                deviceData.port = port
                Config.setCallDeviceData(deviceData)
            } else {
                ToastUtil.showNegativeIconToast(activity, not(R.string.c_more_call_please_input_ip_port))
            }
        }

        val rvList: RecyclerView = this!!.view!!.findViewById(R.id.rv_list)
        rvList.adapter = callingDeviceAdapter
        rvList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        (rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true

        // Tapping a found device only copies its address into the fields; the header button still
        // has to be pressed to save it.
        callingDeviceAdapter.onItemClickListener = {
            view!!.findViewById<EditText>(R.id.et_ip).setText(it.ip)
            view!!.findViewById<EditText>(R.id.et_port).setText(it.port)
        }
    }

    private fun init() {
        NetUtil.init(activity!!)
        NetUtil.registerNetworkChangeListener(object : NetUtil.OnNetworkChangeListener {
            override fun onNetworkChanged() {
                if (null != activity) {
                    activity?.let {
                        if (it.isFinishing) return
                        val nw = NetUtil.getNetworkType(it)
                        Timber.e("===>curNetWorkType = $nw")
                        if (nw == NetUtil.NETWORK_WIFI) {
                            Timber.e("===>last wifiid : $curWifiID " + ",cur wifiid : ${getCurWifiSSID()}")
                            // getCurWifiSSID can return null, and then nothing changes.
                            if (isOpenFuc && getCurWifiSSID() != null) {// 当前网络是wifi
                                if (getCurWifiSSID() != curWifiID) {//原网络变更
                                    Timber.e("===> network change,start again")
                                    // The old search is closed before a new one starts, so
                                    // startToSearch does not find it still open and refuse.
                                    endSearch()
                                    startToSearch()
                                    curWifiID = getCurWifiSSID()
                                }
                            }
                        } else {//断网 切换网络
                            // Clearing curWifiID means any later Wi‑Fi SSID differs from it. For
                            // example, on Wi‑Fi "A", then mobile data, then "A" again, null !=
                            // "A", so the search restarts.
                            Timber.e("===>network change,end search")
                            curWifiID = null
                            if (isOpenFuc) {
                                endSearch()
                            }
                        }
                    }
                }
            }
        })

        ClientConfig.setAskFunc(1)
        searchClient = object : SearchClient(1024) {
            override fun onSearchStart() {
            }

            override fun onSearchDev(dev: DeviceData?) {
                printLog("onSearchDev ${dev?.ip}")
                var find: DeviceData? = null
                // Duplicates are matched on both ip and port, so the same ip with another port is
                // kept as a separate entry.
                deviceLst.forEach {
                    if (it.ip == dev?.ip && it.port == dev?.port) {
                        find = it
                    }
                }

                if (find == null && dev != null) {
                    deviceLst.add(dev)
                }

                // The time is an absolute uptimeMillis value, so 100 ms is already past and the
                // message is handled on the next pass of the handler's looper.
                handler?.sendEmptyMessageAtTime(REFRESH_DATA, 100)
            }

            override fun onSearchFinish() {
            }

            override fun printLog(msg: String?) {
                msg?.apply {
                    Timber.e("===> $msg")
                }
            }
        }
    }

    /**
     * Stops any running search so the client does not outlive the fragment.
     */
    override fun onDestroy() {
        Timber.e("===> onDestroy")
        closeFunc()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.e("===> onDestroyView")
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        Timber.e("===> onDestroyOptionsMenu")
    }

    private fun openFunc() {
        // Search starts only on Wi‑Fi; otherwise a toast is shown and isOpenFuc stays unchanged.
        val nw = NetUtil.getNetworkType(context!!)
        if (nw != NetUtil.NETWORK_WIFI) {
            Toast.makeText(context, "请在wifi下使用局域网发现", Toast.LENGTH_SHORT).show()
            return
        }
        startToSearch()
        curWifiID = getCurWifiSSID()
        isOpenFuc = true
    }

    private fun closeFunc() {
        endSearch()
        isOpenFuc = false
    }

    /**
     * Errors from close are swallowed, and searchClient is kept so a later startToSearch reuses
     * the same object.
     */
    private fun endSearch() {
        if (searchClient != null) {
            Timber.e("===>endSearch")
            try {
                searchClient?.close()
            } catch (e: Exception) {

            }

        }
        Timber.e("===>clear")
    }

    /**
     * Returns null when the WifiManager has no connection info.
     */
    private fun getCurWifiSSID(): String? {
        val wifiManager = context!!.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.connectionInfo?.ssid
    }

    private fun startToSearch() {
        // isOpen is called on the class, not on this instance, so a search that is still open
        // blocks a new start.
        if (searchClient != null && SearchClient.isOpen()) {
            Toast.makeText(context, "已经开启搜索，请稍等", Toast.LENGTH_SHORT).show()
            return
        }
        searchClient?.startSearch()
        Timber.e("===> client init")
    }

    private fun bindModel() {

    }

    class RefreshHandler(fragment: SetUpCallFragment) : Handler() {
        private val ref: WeakReference<SetUpCallFragment> = WeakReference(fragment)


        /**
         * Returns at once if the fragment has been collected, because the WeakReference lets the
         * handler avoid keeping it alive.
         */
        override fun handleMessage(msg: Message?) {
            val fragment = ref.get() ?: return
            msg?.apply {

                when (what) {
                    REFRESH_DATA -> {
                        // Passes the fragment's own list object rather than a copy, so the adapter
                        // sees later additions as well.
                        fragment.callingDeviceAdapter.items = (fragment.deviceLst)
                    }
                }
            }
        }

    }

}
