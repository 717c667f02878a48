/*
 * Reads the tag ID from an NFC intent, turns its bytes into hex, reorders that hex into a decimal
 * card number with convertToCardNumber, and passes the result to the optional listener. init does
 * nothing, and the parser reports the normal card type.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc.base

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag

import com.pelvatix.mendianbao.v3.app.base.nfc.NfcReader
import com.pelvatix.mendianbao.v3.nfc.base.BaseNfcParser
import com.pelvatix.mendianbao.v3.nfc.base.CardType
import com.pelvatix.mendianbao.v3.nfc.util.HEX

class CommonNfcParser(private val nfcReadListener: NfcReader.NFCListener?) : BaseNfcParser() {

    override fun parse(intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        val decimalNumber = HEX.bytesToHex(tag?.id).convertToCardNumber()
        nfcReadListener?.onReadCardId(decimalNumber)
    }

    override fun init() {
    }

    override val type: CardType
        get() = CardType.C_NORMAL
}
