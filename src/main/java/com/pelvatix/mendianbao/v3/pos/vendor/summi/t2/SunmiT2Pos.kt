/*
 * Wires one point-of-sale device to a remote service reached over AIDL, and exposes a printer, a
 * secondary screen and a cash drawer through it. onCreate starts and binds the service and sets up
 * the screen. The inner connection then stores the IWoyouService proxy and builds the printer from
 * it, so the printer exists only after the bind completes. onDestroy unbinds with the connection
 * made in onCreate, so it must come after onCreate.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiT2Pos : Pos,
    HasPrinter,
    HasSecScreen,
    HasCashDrawer {
    companion object {
        private const val LOG_TAG = "SunmiT2Pos"

        private const val PRINTER_PAGE_SIZE = 80
        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }

    /**
     * Set in onCreate and needed by onDestroy to unbind; calling onDestroy before onCreate throws,
     * because this lateinit would still be unset.
     */
    private lateinit var serviceConnection: ServiceConnection

    private var service: IWoyouService? = null

    override val secScreen = CommonSecScreen()
    override lateinit var printer: BasePrinter

    /**
     * Readiness means onServiceConnected has already assigned printer, not merely that the bind
     * was requested.
     */
    override fun isInitialized(): Boolean {
        return ::printer.isInitialized
    }

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()

        //初始化服务
        val intent = Intent()
        intent.`package` = "woyou.aidlservice.jiuiv5"
        intent.action = "woyou.aidlservice.jiuiv5.IWoyouService"
        // Starting as well as binding keeps the service alive apart from this binding;
        // BIND_AUTO_CREATE creates it if it is not running.
        context.startService(intent)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        secScreen.init(context)
        Log.i("secScreen", "secScreen")
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER, null)
    }

    private fun sendRawData(data: ByteArray, callback: ICallback?) {
        try {
            // While no service is connected the ?. call skips the send, so a drawer command is
            // dropped, not queued.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }


    private inner class SummiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val iWoyouService = IWoyouService.Stub.asInterface(service)
            // The outer field is named explicitly because the parameter called service hides it.
            this@SunmiT2Pos.service = iWoyouService
            printer=SummiPrinter(iWoyouService)

        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiT2Pos.service = null
            printer.dispose()

        }
    }
}
