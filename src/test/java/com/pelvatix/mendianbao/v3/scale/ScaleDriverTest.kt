package com.pelvatix.mendianbao.v3.scale

import android.app.Application
import android.os.Looper
import com.pelvatix.mendianbao.v3.pos.vendor.ht.GlobalDefines
import com.pelvatix.mendianbao.v3.scale.aclas.AclasOs2xScale
import com.pelvatix.mendianbao.v3.scale.dahua.DahuaScale
import com.pelvatix.mendianbao.v3.scale.ht.HT616Scale
import java.io.File
import java.math.BigDecimal
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.DeviceFiles

/**
 * A weight read through the scale drivers (Aclas, Dahua, HiStone HT616): what the scale shows in kg
 * arrives in grams.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScaleDriverTest {

    @After
    fun tearDown() {
        System.clearProperty(DeviceFiles.WEIGHT_PROPERTY)
        GlobalDefines.sm = null
    }

    private fun waitFor(latch: CountDownLatch) {
        val deadline = System.currentTimeMillis() + 10_000
        while (latch.count > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer from the scale", latch.count == 0L)
    }

    /** Connects through [connect], then takes one reading through [getReading]: the reading, or the error. */
    private fun connectAndRead(
        connect: (OnScaleConnectListener) -> Unit,
        getReading: (ReadScaleObserver) -> Unit
    ): Pair<ScaleReading?, Throwable?> {
        val connected = CountDownLatch(1)
        connect(object : OnScaleConnectListener {
            override fun onSuccess() = connected.countDown()
            override fun onError(throwable: Throwable) = throw AssertionError(throwable)
        })
        waitFor(connected)

        val read = CountDownLatch(1)
        var received: ScaleReading? = null
        var error: Throwable? = null
        getReading(object : ReadScaleObserver() {
            override fun onNext(reading: ScaleReading) {
                received = reading
                read.countDown()
            }
            override fun onError(throwable: Throwable) {
                error = throwable
                read.countDown()
            }
        })
        waitFor(read)
        return received to error
    }

    @Test
    fun readsTheWeightInGrams() {
        System.setProperty(DeviceFiles.WEIGHT_PROPERTY, "1.250")
        val scale = AclasOs2xScale()

        val (reading, error) = connectAndRead({ scale.connect("/dev/ttyS4", it) }, { scale.getReading(it, ScaleUnit.G) })
        scale.disconnect()

        assertEquals(null, error)
        assertEquals(0, BigDecimal(1250).compareTo(reading!!.value))
        assertEquals(ScaleUnit.G, reading.unit)
    }

    /** A Dahua scale sending a zero line of five zeros reads as 0 g, not as an error. */
    @Test
    fun dahuaZeroLineReadsAsZero() {
        val port = File.createTempFile("ttyDahua", "")
        File(port.path + ".in").writeText("00000\n")
        val scale = DahuaScale()

        val (reading, error) = connectAndRead({ scale.connect(port.path, it) }, { scale.getReading(it, ScaleUnit.G) })
        scale.disconnect()
        File(port.path + ".in").delete()
        port.delete()

        assertEquals(null, error)
        assertEquals(0, BigDecimal.ZERO.compareTo(reading!!.value))
    }

    @Test
    fun ht616ReadsATenthOfAKiloAsExactlyHundredGrams() {
        System.setProperty(DeviceFiles.WEIGHT_PROPERTY, "0.1")
        val scale = HT616Scale()

        val (reading, error) = connectAndRead({ scale.connect(RuntimeEnvironment.getApplication(), it) }, { scale.getReading(it, ScaleUnit.G) })
        scale.disconnect()

        assertEquals(null, error)
        assertEquals("100", reading!!.value.stripTrailingZeros().toPlainString())
    }
}
