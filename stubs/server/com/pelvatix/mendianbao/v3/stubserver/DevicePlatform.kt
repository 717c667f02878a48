// The device platform's part under Robolectric, for the start command and the tests: the vendors'
// system services (not available here) are registered under the intents the app binds them with,
// as the vendor's firmware would, and the services the app starts are run, as Android would.
package com.pelvatix.mendianbao.v3.stubserver

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import com.lanrolor.hcdprinterservice.PrinterService
import com.walktech.hardware.aidl.AidlWalktechBox
import com.walktech.hardware.aidl.AidlWalktechPrint
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import woyou.aidlservice.jiuiv5.WoyouService

class DevicePlatform(private val app: Application) {

    private val running = LinkedHashMap<String, ServiceController<out Service>>()
    private var startId = 0

    /** The Sunmi printer service, the WalkPos box and print service and the HCD printer service, each a stand-in. */
    fun registerVendorServices(): DevicePlatform {
        register("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService", WoyouService(app))
        register("com.walktech.service.box", "com.walktech.service.BoxService", AidlWalktechBox.Service(app))
        register("com.walktech.service.print", "com.walktech.service.PrintService", AidlWalktechPrint.Service(app))
        register("com.lanrolor.hcdprinterservice", "com.lanrolor.hcdprinterservice.AIDL_SERVICE", PrinterService(app))
        return this
    }

    private fun register(pkg: String, action: String, binder: android.os.IBinder) =
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(action).setPackage(pkg), ComponentName(pkg, binder.javaClass.name), binder)

    /** Delivers each service start the app asked for since the last call; one instance per service. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val controller = running.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Destroys the services it runs (their sockets close). */
    fun stop() {
        running.values.forEach { it.destroy() }
        running.clear()
    }
}
