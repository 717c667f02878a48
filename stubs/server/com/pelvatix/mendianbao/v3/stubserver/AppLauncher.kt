package com.pelvatix.mendianbao.v3.stubserver

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command's host part (README: `mvn -B test -Dtest=AppLauncher`): starts the stand-in
 * shop server on this machine (with the outside services' stand-ins), points the app's version check
 * at it, registers the vendors' system services and runs the services the app starts, as the
 * platform would, starts the manifest's launcher activity under Robolectric, follows the screens it
 * opens, and prints what each shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val server = ShopServer().start()
        System.setProperty("mendianbao.shopapi.url", server.url)
        System.setProperty("mendianbao.ridermap.url", "${server.url}ridermap/")
        println("stand-in shop server: ${server.url}")
        try {
            val app = RuntimeEnvironment.getApplication()
            val platform = DevicePlatform(app).registerVendorServices()
            // This machine has no old v2 app to migrate from, and its user allows what the splash asks.
            shadowOf(app).declareActionUnbindable("com.pelvatix.mendianbao.v2.IMigarateService")
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            repeat(3) {
                val next = intent ?: return@repeat
                val name = app.packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: next.component!!.className
                @Suppress("UNCHECKED_CAST")
                val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
                settle(3000)
                platform.runStartedServices()
                println(screen(activity))
                // An update offer waits for an answer: "later" goes on to the next screen.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
                    ?.findViewById<View>(R.id.btn_dialog_update_later)?.run { performClick(); settle(2000) }
                intent = shadowOf(app).nextStartedActivity
            }
        } finally {
            server.shutdown()
        }
    }

    companion object {
        /** Lets background requests answer and the main thread run what they and the timers post. */
        fun settle(millis: Long) {
            val looper = shadowOf(Looper.getMainLooper())
            var waited = 0L
            while (waited < millis) {
                Thread.sleep(50)
                looper.idleFor(Duration.ofMillis(50))
                waited += 50
            }
        }

        /** The texts an activity and its open dialog show, one per line. */
        fun screen(activity: Activity): String {
            val lines = mutableListOf("== ${activity.javaClass.simpleName}")
            texts(activity.window.decorView, lines)
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing) {
                lines += "-- dialog"
                texts(dialog.window!!.decorView, lines)
            }
            return lines.joinToString("\n")
        }

        private fun texts(view: View, lines: MutableList<String>) {
            if (view.visibility != View.VISIBLE) return
            when {
                view is EditText -> lines += "[${if (view.text.isEmpty()) view.hint ?: "" else view.text}]"
                view is TextView && view.text.isNotBlank() -> lines += view.text.toString()
                view is ViewGroup -> for (i in 0 until view.childCount) texts(view.getChildAt(i), lines)
            }
        }
    }
}
