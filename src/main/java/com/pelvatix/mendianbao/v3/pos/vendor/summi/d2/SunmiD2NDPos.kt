/*
 * Controls only the cash drawer of this terminal, with no printer or secondary screen. onCreate
 * starts and binds the IWoyouService, and onServiceConnected stores the wrapped binder in service.
 * openCashDrawer then pushes a fixed raw byte sequence through it. Until the connection arrives,
 * or after it is lost, service is null and drawer commands are silently skipped.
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

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiD2NDPos : Pos, HasCashDrawer {

    private var service: IWoyouService? = null
    private lateinit var serviceConnection: ServiceConnection

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()
        val intent = Intent().apply {
            `package` = "woyou.aidlservice.jiuiv5"
            action = "woyou.aidlservice.jiuiv5.IWoyouService"
        }
        context.startService(intent)
        // BIND_AUTO_CREATE creates the service if needed. The connection is delivered
        // asynchronously, so service is still null when this method returns.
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
            // Nothing is sent while service is null. A RemoteException is logged and not rethrown.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Timber.i("onServiceConnected(): Service connected")
            this@SunmiD2NDPos.service = IWoyouService.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            // Clearing the reference turns later openCashDrawer calls into no-ops until
            // onServiceConnected runs again.
            this@SunmiD2NDPos.service = null
        }
    }

    companion object {

        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }
}
