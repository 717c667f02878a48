/*
 * Opens a cash drawer through a bound printer AIDL service by sending it a fixed raw byte command.
 * onCreate starts and binds the service, the inner connection callback fills or clears the service
 * field, and openCashDrawer sends through sendRawData. A drawer request made before the connection
 * callback runs, or after a disconnect, has no effect.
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

import timber.log.Timber

import woyou.aidlservice.jiuiv5.ICallback
import woyou.aidlservice.jiuiv5.IWoyouService

class SunmiD2DANTPos : Pos, HasCashDrawer {

  companion object {
    private const val LOG_TAG = "SunmiD2DANTPos"

    private const val PRINTER_PAGE_SIZE = 80

    // Raw command sent to the printer service to open the cash drawer
    private val OPEN_CASH_DRAWER = byteArrayOf(
      0x10,
      0x14,
      0x00,
      0x00,
      0x00
    )
  }

  // 商米接口, 驱动类
  private var service: IWoyouService? = null

  /**
   * Set only in onCreate, so onCreate must run before onDestroy or the unbind call throws.
   */
  private lateinit var serviceConnection: ServiceConnection

  override fun onCreate(context: Context) {
    serviceConnection = SummiServiceConnection()
    val intent = Intent()
    intent.setPackage("woyou.aidlservice.jiuiv5")
    intent.action = "woyou.aidlservice.jiuiv5.IWoyouService"
    context.startService(intent)
    // With BIND_AUTO_CREATE the bind brings the service up if needed. Binding is asynchronous, so
    // service stays null until onServiceConnected runs.
    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
  }

  override fun onDestroy(context: Context) {
    context.unbindService(serviceConnection)
  }

  override fun openCashDrawer() {
    sendRawData(OPEN_CASH_DRAWER, null)
  }

  private fun sendRawData(data: ByteArray, callback: ICallback?) {
    try {
      // The safe call skips sending when the service field is null. Remote call failures are
      // caught and logged, so openCashDrawer never throws them.
      service?.sendRAWData(data, callback)
    } catch (e: RemoteException) {
      Timber.e(e, "sendRawData():")
    }
  }

  private inner class SummiServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      Timber.i("onServiceConnected(): Service connected")
      this@SunmiD2DANTPos.service = IWoyouService.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
      Timber.i("onServiceDisconnected(): Service disconnected")
      this@SunmiD2DANTPos.service = null
    }
  }
}
