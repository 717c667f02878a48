package com.pelvatix.mendianbao.v2

import android.app.Application
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrateConfigTest {

    /** The old app writes its settings positionally; every field must land where it was written. */
    @Test
    fun readsTheOldAppsSettingsInWriteOrderAndWritesThemBackUnchanged() {
        val sent = Parcel.obtain().apply {
            writeInt(1); writeInt(0); writeString("http://10.0.0.2"); writeInt(8080)
            writeString("group-7"); writeString("shop-42"); writeString("POS-1"); writeString("dev-9")
            writeInt(50); writeString("key"); writeString("shop-token"); writeString("device-token")
            listOf(1, 0, 1, 0, 1, 1, 0).forEach { writeByte(it.toByte()) }
            writeInt(3); writeInt(58); writeInt(80); writeInt(58); writeInt(76)
            writeString("192.168.1.50:9100"); writeString("BT-P"); writeString("00:11:22:33:44:55"); writeString("usb-1")
            listOf(1, 1, 0, 1, 0).forEach { writeByte(it.toByte()) }
            writeString("/dev/ttyS1")
        }
        val bytes = sent.marshall()
        sent.setDataPosition(0)

        val config = MigrateConfig.CREATOR.createFromParcel(sent)

        assertEquals("http://10.0.0.2", config.baseUrl)
        assertEquals(8080, config.port)
        assertEquals("shop-42", config.shopId)
        assertEquals("device-token", config.deviceToken)
        assertEquals(50, config.pageSize)
        assertTrue(config.isFoodPromotionEnable && config.isAutoSelfBoot && !config.isAutoPlaceReceiveOrder)
        assertEquals(3, config.frontPrinterType)
        assertEquals(76, config.usbPrinterPageSize)
        assertEquals("usb-1", config.usbPrinterSerialNumber)
        assertTrue(config.isScaleEnable && config.isAclasScale && !config.isDahuaScale)
        assertEquals("/dev/ttyS1", config.scaleCom)

        val back = Parcel.obtain()
        config.writeToParcel(back, 0)
        assertTrue(bytes.contentEquals(back.marshall()))
    }
}
