/*
 * Declares an NFC parser that reads from an Intent and is tagged with a CardType.
 */
package com.pelvatix.mendianbao.v3.nfc.base

import android.content.Intent

/**
 * ClassName BaseNfcParser
 *
 */
abstract class BaseNfcParser {
    abstract fun init()
    abstract fun parse(intent: Intent)
    abstract val type: CardType
}
