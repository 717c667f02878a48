/*
 * Reads 5i member cards from MIFARE Classic tags. init starts the key request, and the observer
 * stores the decoded key in secretKey, so parse depends on that request having finished. parse
 * authenticates sector 0 with key A, reads block 1, and reports the trimmed text as the card ID.
 * It reports "-1" for an empty key, "-3" when connect fails, and "-2" when authentication fails or
 * any exception occurs.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc.nfc5icard

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic

import com.pelvatix.mendianbao.v3.app.base.nfc.NfcReader
import com.pelvatix.mendianbao.v3.nfc.base.BaseNfcParser
import com.pelvatix.mendianbao.v3.nfc.base.CardType

import io.reactivex.observers.DisposableObserver

import java.io.IOException

import timber.log.Timber

class ThirdParty5iParser(val nfcReadListener: NfcReader.NFCListener?) : BaseNfcParser() {
    /**
     * Stays null until onNext stores the fetched key.
     */
    private var secretKey: String? = null
    override val type: CardType
        get() = CardType.C_5i

    override fun init() {
        // onError and onComplete do nothing, so a failed request leaves secretKey as it was.
        Nfc5iCardUseCase().execute(Nfc5iCardGetAuthKeyObserver(), null)
    }

    inner class Nfc5iCardGetAuthKeyObserver : DisposableObserver<String>() {
        override fun onComplete() {
        }

        override fun onNext(t: String) {
            secretKey = t
            Timber.i("read info received")
        }

        override fun onError(e: Throwable) {
        }
    }

    override fun parse(intent: Intent) {
        process5iMemberCardIntent(intent)
    }

    /**
     * 处理5i会员卡读取信息
     * @param intent Intent
     */
    private fun process5iMemberCardIntent(intent: Intent) {

        // Only an empty string stops here, before the tag is touched.
        if (secretKey == "") {
            nfcReadListener?.onError("-1")
            return
        }

        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) as Tag
        val mfc = MifareClassic.get(tag)
        try {
            try {
                mfc.connect()
            } catch (e: IOException) {
                e.printStackTrace()
                nfcReadListener?.onError("-3")
            }
            // Key A is made from the bytes of the decoded key string in the platform default
            // charset.
            val authenticated = mfc.authenticateSectorWithKeyA(0, secretKey?.toByteArray())
            if (authenticated) {
                // Block 1 lies in sector 0, the sector just authenticated.
                val data = mfc.readBlock(1)
                // Trims every character at or below a space, such as 0x00 padding bytes, from both
                // ends.
                val read = String(data).trim { it <= ' ' }
                nfcReadListener?.onReadCardId(read)
            } else {
                nfcReadListener?.onError("-2")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            nfcReadListener?.onError("-2")
        } finally {

            try {
                // close is attempted on every path, and a close failure is only printed.
                mfc?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
