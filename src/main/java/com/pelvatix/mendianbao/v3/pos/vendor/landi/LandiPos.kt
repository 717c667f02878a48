/*
 * Maps a terminal's cash drawer and secondary screen onto the Pos interfaces. onCreate binds the
 * vendor cash-box service and initialises the CommonSecScreen. The inner ICashBoxConnection sets
 * cashBox when the service connects and clears it on disconnect. onDestroy unbinds the connection
 * created in onCreate, so onCreate must run before it.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.landi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.landicorp.financekit.cashbox.CashBoxBinder
import com.landicorp.financekit.cashbox.ICashBox

import timber.log.Timber

class LandiPos : Pos, HasSecScreen, HasCashDrawer {
  private var cashBox: ICashBox? = null
  /**
   * Assigned in onCreate and read by onDestroy, so the same object is unbound.
   */
  private lateinit var connection: ICashBoxConnection

  override fun onCreate(context: Context) {
    val intent = Intent()
    connection = ICashBoxConnection()
    //绑定钱箱服务
    CashBoxBinder.bindService(context, intent, connection, Context.BIND_AUTO_CREATE)
    secScreen.init(context)
  }

  override fun onDestroy(context: Context) {
    context.unbindService(connection)
  }

  override val secScreen = CommonSecScreen()

  override fun openCashDrawer() {
    // cashBox is null before the service connects or after it disconnects. In that case the call
    // is skipped silently.
    cashBox?.openBox()
  }

  private inner class ICashBoxConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      Timber.i("onServiceConnected(): ICashBox Service connected")
      cashBox = ICashBox.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
      Timber.i("onServiceDisconnected(): ICashBox Service disconnected")
      cashBox = null
    }
  }
}
