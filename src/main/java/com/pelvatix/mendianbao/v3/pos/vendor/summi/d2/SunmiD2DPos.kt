/*
 * Same service-binding design as the other terminals, with a CommonSecScreen added. onCreate
 * starts and binds the IWoyouService, then initialises the secondary screen straight away. printer
 * and service appear only once the asynchronous onServiceConnected callback arrives, and are
 * released again in onServiceDisconnected. Cash-drawer commands travel as raw bytes through that
 * service, so they are dropped before connection and after disconnection.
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
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiD2DPos : Pos, HasPrinter, HasSecScreen, HasCashDrawer {

    override lateinit var printer: BasePrinter

    /**
     * Created eagerly and never null. Its init call in onCreate does not wait on the printer
     * service.
     */
    override val secScreen: CommonSecScreen = CommonSecScreen()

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
        // Runs right after bindService returns, before onServiceConnected has fired, so the screen
        // does not depend on the printer connection.
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER)
    }

    /**
     * Reflects only the printer. It stays true after a disconnect, because the lateinit field
     * keeps the disposed printer.
     */
    override fun isInitialized(): Boolean = ::printer.isInitialized

    private fun sendRawData(data: ByteArray, callback: ICallback? = null) {
        try {
            // A null service makes this a no-op. Remote failures are logged, not propagated.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val woyouService = IWoyouService.Stub.asInterface(service)
            this@SunmiD2DPos.service = woyouService
            printer = SummiPrinter(woyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiD2DPos.service = null
            // After this, printer holds a disposed object until the service reconnects and a new
            // SummiPrinter is assigned.
            printer.dispose()
        }
    }

    companion object {

        private const val PRINTER_PAGE_SIZE = 80

        private val LOG_TAG = SunmiD2DPos::class.java.simpleName

        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }
}
