/*
 * Manages the printer and cash drawer of this terminal through the bound IWoyouService. It
 * declares HasSecScreen but supplies no screen. onCreate starts and binds the service. The
 * asynchronous onServiceConnected callback stores the wrapped binder and builds printer from it,
 * and onServiceDisconnected clears service and disposes printer. Raw cash-drawer bytes go through
 * the same service and are skipped whenever it is null.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.d2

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
import com.pelvatix.mendianbao.v3.pos.secscreen.SecScreen
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiD2Pos : Pos,
    HasPrinter,
    HasSecScreen,
    HasCashDrawer {

    override lateinit var printer: BasePrinter

    /**
     * Always null: callers reaching the secondary screen through HasSecScreen must handle its
     * absence.
     */
    override val secScreen: SecScreen? = null

    private var service: IWoyouService? = null
    private lateinit var serviceConnection: ServiceConnection

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()
        val intent = Intent().apply {
            `package` = "woyou.aidlservice.jiuiv5"
            action = "woyou.aidlservice.jiuiv5.IWoyouService"
        }
        context.startService(intent)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER)
    }

    private fun sendRawData(data: ByteArray, callback: ICallback? = null) {
        try {
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    /**
     * True from the first successful connection onward. A later disconnect disposes printer but
     * does not uninitialise the field.
     */
    override fun isInitialized(): Boolean = ::printer.isInitialized

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val woyouService = IWoyouService.Stub.asInterface(service)
            this@SunmiD2Pos.service = woyouService
            // Each reconnect creates a fresh SummiPrinter over the new binder, replacing any
            // instance disposed on the previous disconnect.
            printer = SummiPrinter(woyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiD2Pos.service = null
            // service is cleared first, so raw sends stop before the printer is released.
            printer.dispose()
        }
    }

    companion object {

        private const val PRINTER_PAGE_SIZE = 80

        private val LOG_TAG = SunmiD2DPos::class.java.simpleName

        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }
}
