/*
 * Connects the POS abstraction to a vendor print service over an Android service binding, and
 * exposes a printer, a customer-facing secondary screen and a cash drawer. onCreate starts and
 * binds the service. When the service connects, the connection callback wraps the binder, stores
 * it and builds the printer from it, so printing and raw sends only work after that asynchronous
 * step. onDestroy unbinds the same connection object, so it requires onCreate to have run first.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t1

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
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SummiT1Pos : Pos, HasPrinter, HasSecScreen, HasCashDrawer {

    /**
     * Assigned in onCreate and reused by onDestroy, which must unbind with the identical
     * connection instance.
     */
    private lateinit var serviceConnection: ServiceConnection

    /**
     * Null until the service connects and again after it disconnects.
     */
    private var service: IWoyouService? = null

    /**
     * Assigned only in onServiceConnected, so reading it before the first connect throws.
     */
    override lateinit var printer: BasePrinter
    override val secScreen = SummiT1SecScreen()

    override fun onCreate(context: Context) {
        // 创建intent并把要连接的server acrion传进去
        serviceConnection = SummiServiceConnection().also { connection ->
            val intent = Intent().apply {
                `package` = "woyou.aidlservice.jiuiv5"
                action = "woyou.aidlservice.jiuiv5.IWoyouService"
            }
            // Starting as well as binding keeps the service alive independently of this binding.
            context.startService(intent)
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        }

        // 初始化 SecScreen
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        // Fire-and-forget: the null callback means no completion is reported back.
        sendRawData(OPEN_CASH_DRAWER, null)
    }

    override fun isInitialized(): Boolean {
        // Becomes true after the first connection and is not reset by a disconnect.
        return ::printer.isInitialized
    }

    private fun sendRawData(data: ByteArray, callback: ICallback?) {
        try {
            // While disconnected the safe call drops the data silently; remote failures are
            // logged, not rethrown.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val remoteService = IWoyouService.Stub.asInterface(service)
            // Qualified because the parameter named service shadows the outer property.
            this@SummiT1Pos.service = remoteService
            // Each reconnect replaces the printer with one wrapping the fresh interface.
            printer = SummiPrinter(remoteService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            // No parameter is named service here, so this clears the outer property.
            service = null
            printer.dispose()
        }
    }

    companion object {

        private val OPEN_CASH_DRAWER = byteArrayOf(
            0x10.toByte(),
            0x14.toByte(),
            0x00.toByte(),
            0x00.toByte(),
            0x00.toByte()
        )
    }
}
