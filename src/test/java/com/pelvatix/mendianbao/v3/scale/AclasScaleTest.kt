package com.pelvatix.mendianbao.v3.scale

import android.app.Application
import android.os.Looper
import com.pelvatix.mendianbao.v3.scale.aclas.AclasOs2xScale
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.DeviceFiles

/**
 * A weight read through the Aclas scale driver: what the scale shows in kg arrives in grams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AclasScaleTest {

    @After
    fun tearDown() {
        System.clearProperty(DeviceFiles.WEIGHT_PROPERTY)
    }

    private fun waitFor(latch: CountDownLatch) {
        val deadline = System.currentTimeMillis() + 10_000
        while (latch.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer from the scale", latch.count == 0L)
    }

    @Test
    fun readsTheWeightInGrams() {
        System.setProperty(DeviceFiles.WEIGHT_PROPERTY, "1.250")
        val scale = AclasOs2xScale()

        val connected = CountDownLatch(1)
        scale.connect("/dev/ttyS4", object : OnScaleConnectListener {
            override fun onSuccess() = connected.countDown()
            override fun onError(throwable: Throwable) = throw AssertionError(throwable)
        })
        waitFor(connected)

        val read = CountDownLatch(1)
        var reading: ScaleReading? = null
        scale.getReading(object : ReadScaleObserver() {
            override fun onNext(reading0: ScaleReading) {
                reading = reading0
                read.countDown()
            }
            override fun onError(throwable: Throwable) = throw AssertionError(throwable)
        }, ScaleUnit.G)
        waitFor(read)

        assertEquals(0, BigDecimal(1250).compareTo(reading!!.value))
        assertEquals(ScaleUnit.G, reading!!.unit)
        scale.disconnect()
    }
}
