/*
 * Binds to the vendor service manager at startup and builds its printer only when the bind
 * callback arrives, so the printer stays unset until then. The manager is published through
 * GlobalDefines, where the printer and cash box lookups read it. Disconnect clears it and disposes
 * the printer, and onDestroy unregisters the binding. The second screen is set up independently of
 * the service.
 */
package com.pelvatix.mendianbao.v3.pos.vendor.ht

import android.content.Context
import android.os.RemoteException
import com.histonepos.npsdk.api.IServiceManager
import com.histonepos.npsdk.bind.IServiceConnector
import com.histonepos.npsdk.bind.SmartService
import com.histonepos.npsdk.cashbox.ICashBoxService
import com.histonepos.npsdk.printer.IPrinterService
import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.pos.Pos
import com.pelvatix.mendianbao.v3.pos.cashdrawer.HasCashDrawer
import com.pelvatix.mendianbao.v3.pos.printer.HasPrinter
import com.pelvatix.mendianbao.v3.pos.secscreen.HasSecScreen
import com.pelvatix.mendianbao.v3.pos.secscreen.impl.CommonSecScreen
import printer.impl.BasePrinter

class HT616RPos : Pos, HasSecScreen, HasCashDrawer, HasPrinter {

    override lateinit var printer: BasePrinter

    /**
     * True only after the first successful bind has assigned printer; callers check this before
     * touching the lateinit property.
     */
    override fun isInitialized() = ::printer.isInitialized

    private var htPrinter: IPrinterService? = null

    override val secScreen = CommonSecScreen()

    override fun onCreate(context: Context) {
        SmartService.getInstance().register(context, object : IServiceConnector {
            override fun onServiceConnected(serviceManager: IServiceManager?) {
                Logger.id("===>HT616Pos Service bind success")
                GlobalDefines.sm = serviceManager
                htPrinter = printerService()
                // Each reconnect builds a fresh HtPrinter around the newly looked-up service,
                // which may be null if the lookup failed.
                printer = HtPrinter(htPrinter)
            }

            override fun onServiceDisconnected() {
                Logger.id("===>HT616Pos Service disconnect")
                htPrinter = null
                GlobalDefines.sm = null
                printer.dispose()
            }
        })
        secScreen.init(context)
    }

    override fun onDestroy(context: Context) {
        SmartService.getInstance().unregister()
    }

    override fun openCashDrawer() {
        try {
            // When the manager is unset or the lookup fails, the cash box is null and nothing
            // opens; the int argument is passed to the vendor call as it is.
            getCashBox()?.openCashBox(1)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    // Service id 0 is the printer service; failures yield null
    private fun printerService(): IPrinterService? {
        var service: IPrinterService? = null
        try {
            service = IPrinterService.Stub.asInterface(
                    GlobalDefines.sm?.getService(0)
            )
        } catch (e: RemoteException) {
        }
        return service
    }

    // Service id 1 is the cash box service; failures yield null
    private fun getCashBox(): ICashBoxService? {
        var service: ICashBoxService? = null
        try {
            service = ICashBoxService.Stub.asInterface(
                    GlobalDefines.sm?.getService(1)
            )
        } catch (e: RemoteException) {
        }
        return service
    }
}
