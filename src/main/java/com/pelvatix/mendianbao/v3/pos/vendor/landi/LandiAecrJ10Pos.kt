/*
 * Maps a terminal's cash box, printer and secondary screen onto the Pos interfaces by binding two
 * vendor services. onCreate binds both services and initialises the screen. The inner connection
 * objects set cashBox, landiPrinter and printer once the system reports each binding, and clear
 * them on disconnect. onDestroy unbinds both connections created in onCreate, so onCreate must run
 * first. Until the cash-box service connects, openCashDrawer does nothing.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.landi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import com.landi.print.service.PrintBinder
import com.landicorp.financekit.cashbox.CashBoxBinder
import com.landicorp.financekit.cashbox.ICashBox

import printer.impl.BasePrinter

import timber.log.Timber

class LandiAecrJ10Pos :
    Pos,
    HasSecScreen,
    HasCashDrawer,
    HasPrinter {
  private var cashBox: ICashBox? = null
  private var landiPrinter: com.landi.print.service.LandiPrinter? = null
  /**
   * Kept so that onDestroy can unbind the same connection object that was passed to the bind call.
   */
  private lateinit var connection: LandiAecrJ10Pos.ICashBoxConnection
  private lateinit var printerConnection: IPrinterServiceConnection

  override val secScreen = CommonSecScreen()

  override lateinit var printer: BasePrinter

  /**
   * Returns false until the printer service has connected and onServiceConnected has assigned
   * printer.
   */
  override fun isInitialized(): Boolean = this::printer.isInitialized

  override fun onCreate(context: Context) {
    // One empty Intent is handed to both bind helpers.
    val intent = Intent()
    connection = ICashBoxConnection()
    CashBoxBinder.bindService(context, intent, connection, Context.BIND_AUTO_CREATE)

    printerConnection = IPrinterServiceConnection()
    PrintBinder.bindLandiPrintService(context, intent, printerConnection, Context.BIND_AUTO_CREATE)

    secScreen.init(context)
  }

  override fun onDestroy(context: Context) {
    context.unbindService(connection)
    context.unbindService(printerConnection)
  }

  override fun openCashDrawer() {
    cashBox?.openBox()
  }

  private inner class IPrinterServiceConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
      Timber.i("onServiceConnected(): IPrinter Service connected")
      val aidlLandiPrint = com.landi.print.service.LandiPrinter.Stub.asInterface(service)
      landiPrinter = aidlLandiPrint
      // Wraps the AIDL proxy in the app's printer type. From this point isInitialized returns
      // true.
      printer = LandiPrinter(aidlLandiPrint)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
      landiPrinter = null
      // printer keeps the disposed instance, so isInitialized still returns true after a
      // disconnect.
      printer.dispose()
    }
  }

  private inner class ICashBoxConnection : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
      Timber.i("onServiceConnected(): ICashBox Service connected")
      // asInterface turns the binder into an ICashBox proxy, and openCashDrawer calls it from then
      // on.
      cashBox = ICashBox.Stub.asInterface(service)
    }

    override fun onServiceDisconnected(name: ComponentName) {
      Timber.i("onServiceDisconnected(): ICashBox Service disconnected")
      cashBox = null
    }
  }
}
