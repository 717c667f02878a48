/*
 * Binds to the woyou IWoyouService when created, then uses that binding for a printer wrapper and
 * a cash-drawer command, and sets up a secondary screen and an NFC reader that do not depend on
 * the binding. onCreate must run before onDestroy, because it builds the connection that onDestroy
 * unbinds. The service handle and printer are filled in later by the connection callback, and a
 * disconnect clears the handle and disposes the printer.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.d2.mini

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import com.pelvatix.mendianbao.v3.nfc.base.BaseNfcReader
import com.pelvatix.mendianbao.v3.nfc.base.DefaultPosNfcReader
import com.pelvatix.mendianbao.v3.nfc.base.HasNfcReader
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

class SunmiD2MiniPos : Pos, HasPrinter, HasSecScreen, HasCashDrawer, HasNfcReader {
    override val secScreen: CommonSecScreen = CommonSecScreen()
    /**
     * Assigned only in onServiceConnected, so reading it before the binding completes throws;
     * callers can check isInitialized first.
     */
    override lateinit var printer: BasePrinter
    override var nfcReader: BaseNfcReader? = DefaultPosNfcReader()

    private lateinit var serviceConnection: ServiceConnection
    /**
     * Null until the first connection and after a disconnect; while null, sendRawData drops the
     * call.
     */
    private var service: IWoyouService? = null

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()
        // BIND_AUTO_CREATE creates the service if it is not running, and startService keeps it
        // alive independently of this binding.
        Intent().also {
            it.`package` = "woyou.aidlservice.jiuiv5"
            it.action = "woyou.aidlservice.jiuiv5.IWoyouService"
            context.startService(it)
            context.bindService(it, serviceConnection, Context.BIND_AUTO_CREATE)
        }
        secScreen.init(context)
        Log.i("secScreen", "secScreen")
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER, null)
    }

    override fun isInitialized() = this::printer.isInitialized

    /**
     * RemoteException is only logged, so an undelivered drawer command is lost without notice to
     * the caller.
     */
    private fun sendRawData(data: ByteArray, callback: ICallback?) {
        try {
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val iWoyouService = IWoyouService.Stub.asInterface(service)
            // The parameter named service shadows the outer property, so the qualifier is required
            // here.
            this@SunmiD2MiniPos.service = iWoyouService
            printer = SummiPrinter(iWoyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            service = null
            printer.dispose()
        }
    }

    companion object {
        private const val LOG_TAG = "SunmiD2MiniPos"
        // DLE DC4 pulse command that kicks the cash drawer open
        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0, 0, 0)

        private const val PRINTER_PAGE_SIZE = 80
    }
}
