/*
 * Drives a POS terminal's printer and cash drawer through an Android service bound over the
 * IWoyouService AIDL interface. onCreate starts and binds the service. When the system later calls
 * onServiceConnected, the binder is wrapped, kept in service, and used to build printer, so
 * printer exists only after that callback. Opening the cash drawer sends a fixed raw byte sequence
 * through the same service. onDestroy must follow onCreate, because it unbinds the connection that
 * onCreate created.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.alipay

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiS2CCANTPos : Pos, HasPrinter, HasCashDrawer {

    /**
     * Assigned only in onServiceConnected, so reading it before the bind completes throws. Callers
     * should check isInitialized first.
     */
    override lateinit var printer: BasePrinter

    private var service: IWoyouService? = null
    private lateinit var serviceConnection: ServiceConnection

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()
        val intent = Intent().apply {
            `package` = "woyou.aidlservice.jiuiv5"
            action = "woyou.aidlservice.jiuiv5.IWoyouService"
        }
        // Starting the service as well as binding it lets it keep running when this binding is
        // later dropped.
        context.startService(intent)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER)
    }

    /**
     * Becomes true at the first connection and never reverts, because a disconnect disposes
     * printer but does not clear the field.
     */
    override fun isInitialized(): Boolean = ::printer.isInitialized

    private fun sendRawData(data: ByteArray, callback: ICallback? = null) {
        try {
            // While no service is connected this does nothing. A RemoteException is logged and
            // swallowed, so the caller cannot tell whether the bytes were sent.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val woyouService = IWoyouService.Stub.asInterface(service)
            this@SunmiS2CCANTPos.service = woyouService
            printer = SummiPrinter(woyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiS2CCANTPos.service = null
            // The disposed instance stays in printer until the next onServiceConnected replaces
            // it.
            printer.dispose()
        }
    }

    companion object {

        private const val PRINTER_PAGE_SIZE = 80

        private val LOG_TAG = SunmiS2CCANTPos::class.java.simpleName

        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }
}
