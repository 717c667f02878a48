/*
 * Shows a status strip with shop identity, client type, app version, network state and a clock,
 * filling every field once when constructed. A presenter then calls refreshCount about every
 * second to advance the clock. A connectivity receiver, registered on attach and unregistered on
 * detach, refreshes the network text. Shop fields are re-rendered only when renderShopInfo or
 * onConfigChange is called.
 */
package com.pelvatix.mendianbao.v3.app.base.ui.statusbar

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.util.NetUtil
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import kotlinx.android.synthetic.main.view_status_bar.view.*
import java.text.SimpleDateFormat
import java.util.Date

class StatusBarView(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs), StatusView {
    private val presenter: StatusViewPresenter by lazy {
        StatusViewPresenter(this)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_status_bar, this, true)
        // Runs before netBroadcastReceiver below is initialized, since Kotlin runs initializers
        // and init blocks in declaration order, so init() must not touch the receiver.
        init()
    }


    private val netBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                updateNetwork()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(netBroadcastReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        // Removes pending ticks so the timer stops calling back into this detached view.
        presenter.onCleared()
        context.unregisterReceiver(netBroadcastReceiver)
        super.onDetachedFromWindow()
    }

    override fun refreshCount() {
        refreshRealTime()
    }

    private fun init() {
        initView()
        // The first timer tick comes about one second after the immediate clock update in
        // initView.
        presenter.startTimerCount()
    }


    private fun initView() {
        renderShopInfo()
        updateNetwork()
        refreshRealTime()
    }

    fun renderShopInfo() {
        // Shop data is read only when the service is up and its basic data initialized; otherwise
        // both shop values show "--" with the plain client label.
        if (App.isServiceReady() && App.getService().basicData.isInitialized()) {
            val shopInfo = App.getService().basicData.shopInfo
            tv_status_bar_shop_id.text = String.format(not(R.string.c_status_bar_shop_id), shopInfo.shopName, shopInfo.shopID)
            // A null core config counts as false for both flags, giving the plain client label;
            // isTeaSec picks the label family and isOffline the offline variant.
            tv_status_bar_client_type.text = if (Config.getCoreConfig()?.isTeaSec ?: false) {
                if (Config.getCoreConfig()?.isOffline ?: false) not(R.string.c_status_bar_offline_teasec) else not(R.string.c_status_bar_client_teasec)
            } else {
                if (Config.getCoreConfig()?.isOffline ?: false) not(R.string.c_status_bar_offline) else not(R.string.c_status_bar_client)
            }
        } else {
            tv_status_bar_shop_id.text = String.format(not(R.string.c_status_bar_shop_id), "--", "--")
            tv_status_bar_client_type.text = not(R.string.c_status_bar_client)
        }
        tv_status_bar_app_version.text = rem(not(R.string.c_status_bar_app_version), "3.2.36")
    }

    private fun updateNetwork() {
        val netState = NetUtil.getNetWorkState(context)
        val netText = if (netState == NetUtil.NETWORK_NONE) {
            not(R.string.c_status_bar_network_unavailable)
        } else {
            val ssid = NetUtil.getConnectNetName(context)
            // With an empty network name only the state name is shown; otherwise state and name
            // are formatted together.
            if (ssid.isEmpty()) NetUtil.getNetWorkStateName(context)
            else String.format(not(R.string.c_status_bar_network), NetUtil.getNetWorkStateName(context), ssid)
        }
        tv_status_bar_network.text = netText
    }

    @SuppressLint("SimpleDateFormat")
    private fun refreshRealTime() {
        val formatter = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
        tv_status_bar_real_time.text = formatter.format(Date())
    }

    fun onConfigChange() {
        renderShopInfo()
    }
}
