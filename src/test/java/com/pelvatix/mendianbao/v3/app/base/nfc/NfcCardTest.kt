package com.pelvatix.mendianbao.v3.app.base.nfc

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcA
import android.os.Binder
import android.os.Bundle
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.until
import com.pelvatix.mendianbao.v3.stubserver.OutsideServices
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 138: a 5i member card read on the NFC page with the card key from the 5i stand-in. */
@RunWith(RobolectricTestRunner::class)
class NfcCardTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * A MIFARE Classic 1K card (MIFARE_CLASSIC and NFC_A) whose sector 0 opens with [keyA] and whose
     * block 1 holds [number], as the reader's tag service hands it to the app.
     */
    private fun card(keyA: String, number: String): Tag {
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName("android.nfc.INfcTag"))) { _, method, args ->
            val result = Class.forName("android.nfc.TransceiveResult").getConstructor(Int::class.java, ByteArray::class.java)
            when (method.name) {
                "transceive" -> {
                    val command = args[1] as ByteArray
                    when {
                        command[0] == 0x60.toByte() && String(command.copyOfRange(6, 12)) == keyA -> result.newInstance(0, ByteArray(0))
                        command[0] == 0x30.toByte() && command[1] == 1.toByte() -> result.newInstance(0, number.toByteArray().copyOf(16))
                        else -> result.newInstance(1, null)
                    }
                }
                "isTagUpToDate", "isPresent" -> true
                "asBinder" -> Binder()
                "getMaxTransceiveLength" -> 253
                else -> if (method.returnType == Int::class.java) 0 else null
            }
        }
        val nfcA = Bundle().apply {
            putShort(NfcA::class.java.getField("EXTRA_SAK").get(null) as String, 0x08)
            putByteArray(NfcA::class.java.getField("EXTRA_ATQA").get(null) as String, byteArrayOf(0x04, 0x00))
        }
        val tag = Tag::class.java.getConstructor(ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java,
            Int::class.java, Long::class.java, Class.forName("android.nfc.INfcTag"))
            .newInstance(byteArrayOf(1, 2, 3, 4), intArrayOf(1, 8), arrayOf(nfcA, Bundle()), 1, 0L, service)
        // Robolectric's connect() does not mark the tag connected to MIFARE Classic as the platform's does.
        Tag::class.java.getMethod("setConnectedTechnology", Int::class.java).invoke(tag, 8)
        return tag
    }

    @Test
    fun job138The5iCardIsReadWithTheKeyTheCardServiceGives() {
        OutsideServices.start()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        Config.nfcReadCardType = "5i"
        val page = Robolectric.buildActivity(NfcDialogActivity::class.java).setup()
        val tap = Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG,
            card(OutsideServices.card5iKeys.getValue("199"), "88001234"))

        // Until the page has the key, a card read fails; the cashier taps again.
        until { page.newIntent(tap); page.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).resultCode)
        assertEquals("88001234", shadowOf(page.get()).resultIntent.getStringExtra(NfcDialogActivity.PARAM_CARD_NUMBER))
    }
}
