/*
 * Binds to the woyou service and exposes it as a printer. onCreate starts and binds the service by
 * package and action. When the connection callback arrives, the binder is wrapped as IWoyouService
 * and a SummiPrinter is built around it. A disconnect clears the service and disposes the printer,
 * and onDestroy unbinds. onCreate must run first, because serviceConnection is lateinit.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.v2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter
import printer.impl.BasePrinter
import timber.log.Timber
import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiV2ProPos : Pos, HasPrinter {

    /**
     * Assigned only in onServiceConnected, so reading it earlier throws.
     */
    override lateinit var printer: BasePrinter
    private lateinit var serviceConnection: ServiceConnection

    private var service: IWoyouService? = null

    companion object {
        private const val LOG_TAG = "SunmiV2ProPos"

        private const val PRINTER_PAGE_SIZE = 80

        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()

        Intent().apply {
            `package` = "woyou.aidlservice.jiuiv5"
            action = "woyou.aidlservice.jiuiv5.IWoyouService"
        }.let {
            // The service is started as well as bound, so unbinding alone does not stop it.
            context.startService(it)
            context.bindService(
                    it,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
            )
            Log.i("secScreen", "secScreen")
        }

    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun isInitialized(): Boolean {
        // Becomes true on the first connection and stays true after a disconnect, because printer
        // is never reset.
        return this::printer.isInitialized
    }

    private inner class SummiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            this@SunmiV2ProPos.service = IWoyouService.Stub.asInterface(service)
            printer = SummiPrinter(this@SunmiV2ProPos.service!!)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiV2ProPos.service = null
            // The disposed printer stays assigned until the next connection replaces it.
            printer.dispose()
        }

    }

    private fun sendRawData(data: ByteArray?, callback: ICallback?) {
        try {
            // Has no effect while disconnected, and a RemoteException is only logged.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

}
