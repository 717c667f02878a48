/*
 * Binds to an external print service over AIDL and exposes it as this Pos's printer and cash
 * drawer. onCreate starts the bind. The service field and printer property are set only when the
 * inner connection's onServiceConnected runs, so isInitialized reports whether printing is ready.
 * Disconnection clears the service and disposes the printer, and onDestroy unbinds.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.walkpos

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.walktech.hardware.aidl.AidlWalktechPrint

import printer.impl.BasePrinter

import timber.log.Timber

class WalkPos : Pos, HasPrinter, HasCashDrawer {
    private lateinit var serviceConnection: ServiceConnection
    /**
     * Null until the service connects and again after it disconnects; openCashDrawer does nothing
     * while it is null.
     */
    private var service: AidlWalktechPrint? = null

    override fun onCreate(context: Context) {
        serviceConnection = WalkPosServiceConnection()
        val intent = Intent().apply {
            `package` = "com.walktech.service.print"
            action = "com.walktech.service.PrintService"
        }
        // Binding is asynchronous, so the connection callbacks arrive after this call returns.
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy(context: Context) {
        context.unbindService(serviceConnection)
    }

    override lateinit var printer: BasePrinter

    override fun isInitialized() = ::printer.isInitialized

    /** 唯道口OS开钱箱 **/
    override fun openCashDrawer() {
        try {
            // Remote call failures are logged here instead of being thrown to the caller.
            service?.openCashbox()
        } catch (e: Exception) {
            Timber.e(e, "openCashDrawer failed()")
        }
    }

    inner class WalkPosServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.i("onServiceDisconnected(): Service disconnected")
            service = null
            printer.dispose()
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Timber.i("onServiceConnected(): Service connected")
            val aidlWalktechPrint = AidlWalktechPrint.Stub.asInterface(binder)
            service = aidlWalktechPrint
            // The service is initialised for printing before the WalkPosPrinter wrapper is built
            // around it.
            service?.printerInit()
            printer = WalkPosPrinter(aidlWalktechPrint)
        }
    }
}
