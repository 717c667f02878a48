/*
 * Declares a reader that returns a card ID for a CardType, or null.
 */
package com.pelvatix.mendianbao.v3.nfc.base

/**
 * ClassName BaseNfcReader
 *
 */
abstract class BaseNfcReader {
    abstract fun readID(cardType: CardType): String?
}
