package com.pelvatix.mendianbao.v3.app.base

import android.content.Intent
import com.pelvatix.mendianbao.v3.app.config.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 14: BOOT_COMPLETED starts the app's launcher page only while the auto-self-boot setting is on.
 */
@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {

    @Test
    fun bootStartsLauncherOnlyWhenAutoSelfBootIsOn() {
        val app = RuntimeEnvironment.getApplication()
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)

        BootBroadcastReceiver().onReceive(app, boot)
        assertNull(shadowOf(app).nextStartedActivity)

        Config.autoSelfBoot = true
        BootBroadcastReceiver().onReceive(app, boot)
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.pelvatix.mendianbao.v3.app.entrance.splash.SplashActivity", started.component?.className)
    }
}
