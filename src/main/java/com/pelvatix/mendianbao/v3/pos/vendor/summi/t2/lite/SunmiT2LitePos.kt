/*
 * Drives a point-of-sale device that has a secondary screen and a cash drawer but no printer,
 * using a remote service reached over AIDL. onCreate starts and binds that service and sets up the
 * screen. The inner connection stores the IWoyouService proxy on connect and clears it on
 * disconnect. openCashDrawer pushes a fixed byte sequence through the proxy and does nothing while
 * the proxy is null.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.summi.t2.lite

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiT2LitePos : Pos, HasSecScreen, HasCashDrawer {
    companion object {
        private val OPEN_CASH_DRAWER = byteArrayOf(0x10, 0x14, 0x00, 0x00, 0x00)
    }

    private lateinit var serviceConnection: ServiceConnection

    private var service: IWoyouService? = null

    override val secScreen = CommonSecScreen()

    override fun onCreate(context: Context) {
        serviceConnection = SummiServiceConnection()

        //初始化服务
        val intent = Intent()
        intent.`package` = "woyou.aidlservice.jiuiv5"
        intent.action = "woyou.aidlservice.jiuiv5.IWoyouService"
        context.startService(intent)
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override fun openCashDrawer() {
        sendRawData(OPEN_CASH_DRAWER, null)
    }

    private fun sendRawData(data: ByteArray, callback: ICallback?) {
        try {
            // A RemoteException from the remote call is logged and swallowed, so callers get no
            // sign that the drawer command failed.
            service?.sendRAWData(data, callback)
        } catch (e: RemoteException) {
            Timber.e(e, "sendRawData():")
        }
    }

    private inner class SummiServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // Wraps the raw binder in a typed proxy; the outer field is named explicitly because
            // the parameter hides it.
            this@SunmiT2LitePos.service = IWoyouService.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            this@SunmiT2LitePos.service = null
        }
    }
}
