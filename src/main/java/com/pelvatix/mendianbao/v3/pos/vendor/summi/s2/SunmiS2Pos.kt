/*
 * Connects to the woyou IWoyouService through a bound AIDL connection and offers a printer, a cash
 * drawer and a secondary screen on top of it. Binding is asynchronous, so the printer and service
 * handle exist only after onServiceConnected has run. Cash-drawer requests go through sendRawData
 * and are silently skipped while no service is connected.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.s2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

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

class SunmiS2Pos : Pos, HasPrinter, HasSecScreen, HasCashDrawer {
    override val secScreen = CommonSecScreen()
    /**
     * Remains unassigned until the service connects, and isInitialized reports exactly that state.
     */
    override lateinit var printer: BasePrinter

    private lateinit var serviceConnection: ServiceConnection
    private var service: IWoyouService? = null

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()
        Intent().also {
            it.`package` = "woyou.aidlservice.jiuiv5"
            it.action = "woyou.aidlservice.jiuiv5.IWoyouService"
            context.startService(it)
            context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        // Requires onCreate to have run first, since serviceConnection is lateinit and unbinding
        // would otherwise throw.
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER, null)
    }

    override fun isInitialized() = this::printer.isInitialized

    private fun sendRawData(data: ByteArray, callback: ICallback?) {
        try {
            // The safe call makes this a no-op before connecting or after a disconnect.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val iWoyouService = IWoyouService.Stub.asInterface(service)
            this@SunmiS2Pos.service = iWoyouService
            printer = SummiPrinter(iWoyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            // With no shadowing parameter in this method, this clears the outer property and stops
            // further raw sends.
            service = null
            printer.dispose()
        }
    }

    companion object {
        private const val LOG_TAG = "SunmiS2Pos"
        // DLE DC4 pulse command that kicks the cash drawer open
        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0, 0, 0)

        private const val PRINTER_PAGE_SIZE = 80
    }
}
