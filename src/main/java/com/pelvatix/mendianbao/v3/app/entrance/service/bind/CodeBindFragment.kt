/*
 * Shows a registration QR code, polls until it is scanned, then binds the device and opens the
 * login screen. On view creation the view model is built, observers are attached, and a code is
 * requested only if a network is active; otherwise the Wi-Fi settings screen opens. A fetched code
 * becomes a 200×200 bitmap and starts the shared QueryScanRegisterMessageHandler loop. That loop
 * either marks the code expired or asks the view model for registration status. The envType picked
 * in the debug radio group goes into every QR request and into the service update.
 */
package com.pelvatix.mendianbao.v3.app.entrance.service.bind

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.BaseFragment
import com.pelvatix.mendianbao.v3.app.base.dialog.ErrorDialog
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.entrance.login.UserLoginActivity
import com.pelvatix.mendianbao.v3.app.entrance.service.QueryScanRegisterMessageHandler
import com.pelvatix.mendianbao.v3.app.misc.clicks
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.base.util.DeviceInfoUtil
import com.pelvatix.mendianbao.v3.core.config.EnvType
import com.pelvatix.mendianbao.v3.core.interactor.exception.RequestFailedException
import com.pelvatix.mendianbao.v3.pos.util.QrCodeUtil

import java.util.concurrent.TimeUnit

import timber.log.Timber

class CodeBindFragment : BaseFragment() {


    companion object {
        fun newInstance(): CodeBindFragment{
            return CodeBindFragment()
        }
    }

    /**
     * Assigned in init(), which runs from onViewCreated, so it must not be used before the view
     * exists.
     */
    private lateinit var bindViewModel: CloudBindViewModel

    /**
     * Stays PRODUCT until a debug radio button is checked; unknown button ids also map back to
     * PRODUCT.
     */
    private var envType: EnvType = EnvType.PRODUCT

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.activity_qr_code_register, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }


    private fun init()
    {
        bindViewModel = ViewModelProviders.of(this).get(CloudBindViewModel::class.java)


        // Observers are attached before checkNetState can issue the first QR request.
        initListener()
        checkNetState()
    }

    private fun checkNetState()
    {
        if (isNetworkConnected(this.activity))
        {
            Timber.i("当前网络已连接")
            refreshQrCode()
        }else
        {
            // No QR request is made in this branch; a later radio selection runs checkNetState
            // again.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

    }

    private fun initListener()
    {
        bindViewModel.registerQrCodeData.observe(this, Observer {
            it?.let { qrCode->
                Timber.i("==> qr = ${qrCode.data}")
                // If generation returns null, the previous image stays and no polling loop starts.
                val bitmap = QrCodeUtil.generateQrCode(qrCode.data, 200, 200)
                bitmap?.let { bm->
                    view.findViewById<ImageView>(R.id.iv_qrcode).setImageBitmap(bm)
                    hideRefreshQrCode()
                    startLoop()
                }

            }
        })

        bindViewModel.registerInfoData.observe(this, Observer {

            // Polling is stopped first so no further status requests follow a successful
            // registration.
            QueryScanRegisterMessageHandler.instance.closeQuery()

            UserLoginActivity.isCodeRegister = true
            Config.isRegisterFromCode = true

            // Falls back to the non-empty MAC address when the message or its deviceKey is null.
            val deviceKey = it?.let { m -> m.deviceKey } ?: DeviceInfoUtil.getNotEmptyMacAddress(App.context)
            DeviceInfoUtil.updateCacheDeviceId(activity, deviceKey)
            bindViewModel.updateService(envType, Build.MODEL, deviceKey, it)

            // Read only after updateService has been called with the chosen environment.
            Config.coreConfig = App.service.config

            startActivity(Intent(activity, UserLoginActivity::class.java))
            activity.finish()
        })

        bindViewModel.registerInfoError.observe(this, Observer {error->
            error?.let {
                // Errors that are not RequestFailedException, or that carry code "01010000111",
                // are ignored, so polling keeps running.
                if (it is RequestFailedException && it.code != "01010000111")
                {
                    QueryScanRegisterMessageHandler.instance.closeQuery()
                    showRefreshQrCode()
                    // A null message is shown as an empty string.
                    ErrorDialog(context, !R.string.c_common_error, it.message ?: "").show()
                }
            }

        })

        // Each selection stores the environment and re-runs the network check, which fetches a
        // fresh code for that environment.
        view.findViewById<RadioGroup>(R.id.rg_cloud_bind_debug_service_select).setOnCheckedChangeListener { _, i ->
            envType = when(i)
            {

                R.id.rb_cloud_bind_debug_service_bj->          EnvType.BJ
                R.id.rb_cloud_bind_debug_service_dohko->       EnvType.DOHKO
                R.id.rb_cloud_bind_debug_service_local->       EnvType.LOCAL
                R.id.rb_cloud_bind_debug_service_online->      EnvType.PRODUCT
                R.id.rb_cloud_bind_debug_service_pre->         EnvType.PRE
                R.id.rb_cloud_bind_debug_service_sh->          EnvType.SH
                R.id.rb_cloud_bind_debug_service_ali->         EnvType.ALI
                else -> EnvType.PRODUCT
            }

            checkNetState()
        }

        // throttleFirst drops taps within 500 ms of one that passed, so a quick double tap makes
        // one request.
        view.findViewById<ImageView>(R.id.iv_qrcode).clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            refreshQrCode()
        }
    }


    /**
     * 开启扫码绑定循环
     */
    private fun startLoop()
    {
        // The first callback handles expiry by showing the refresh image; the second runs on each
        // query and asks the view model for registration status.
        QueryScanRegisterMessageHandler.instance.start(
            {
                Timber.i("loop 二维码失效")
                showRefreshQrCode()
            },
            {
                Timber.i("loop 查询数据")
                bindViewModel.getRegisterMessage()
            }
        )
    }

    private fun showRefreshQrCode()
    {
        view.findViewById<ImageView>(R.id.iv_qrcode).setImageResource(R.drawable.ic_register_refresh_qrcode)
        // Re-enabled here so a tap on the expired image can request a new code.
        view.findViewById<ImageView>(R.id.iv_qrcode).isClickable = true
        view.findViewById<TextView>(R.id.tv_scan_overdue).visibility = View.VISIBLE
    }

    private fun hideRefreshQrCode()
    {
        view.findViewById<ImageView>(R.id.iv_qrcode).isClickable = false
        view.findViewById<TextView>(R.id.tv_scan_overdue).visibility = View.GONE
    }


    private fun refreshQrCode()
    {
        bindViewModel.getRegisterQrCode(envType, Build.MODEL)
    }

    /**
     * Returns false for a null context or when there is no active network info.
     */
    private fun isNetworkConnected(context: Context?): Boolean {
        context?.let { c->
            val mConnectivityManager = c.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            mConnectivityManager.activeNetworkInfo?.let { info->

                return info.isAvailable
            }
        }

        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        // The handler is a shared instance not owned by this fragment, so its query is closed
        // here.
        QueryScanRegisterMessageHandler.instance.closeQuery()
    }

}
