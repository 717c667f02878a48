/*
 * Drives a point-of-sale device with a printer, a secondary screen, a cash drawer and an NFC
 * reader; all but the NFC reader depend on one remote service reached over AIDL. onCreate starts
 * and binds the service and runs the first screen step, init(context). When the connection
 * callback fires it stores the IWoyouService proxy, hands it to the screen through initService and
 * builds the printer from it. The NFC reader is a default instance created with the object.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.mini_s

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
import com.pelvatix.mendianbao.v3.pos.vendor.summi.SummiPrinter

import printer.impl.BasePrinter

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiT2MiniSPos : Pos,
    HasPrinter,
    HasSecScreen,
    HasCashDrawer,HasNfcReader {
    companion object {
        private const val LOG_TAG = "SunmiT2MiniSPos"

        private const val PRINTER_PAGE_SIZE = 80
        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }

    private lateinit var serviceConnection: ServiceConnection

    private var service: IWoyouService? = null

    /**
     * This screen, unlike CommonSecScreen in the other variants, also takes the service proxy
     * through initService once the bind completes.
     */
    override val secScreen = SunmiT2minisSecScreen()
    override lateinit var printer: BasePrinter

    /**
     * A nullable var, so it can be replaced or cleared through the interface; it starts as a
     * DefaultPosNfcReader.
     */
    override var nfcReader:BaseNfcReader? = DefaultPosNfcReader()

    /**
     * True only once onServiceConnected has built printer; this does not check the screen or the
     * drawer.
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
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }


    private inner class SummiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            val iWoyouService = IWoyouService.Stub.asInterface(service)
            this@SunmiT2MiniSPos.service = iWoyouService
            // The screen gets the proxy before printer is set, so by the time isInitialized turns
            // true the screen already has it.
            secScreen.initService(iWoyouService)
            printer=SummiPrinter(iWoyouService)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            this@SunmiT2MiniSPos.service = null
            printer.dispose()
        }
    }
}
