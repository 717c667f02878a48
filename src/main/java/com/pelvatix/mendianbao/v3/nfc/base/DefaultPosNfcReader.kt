/*
 * Provides a reader that reads no card, since readID returns null for every CardType.
 */
package com.pelvatix.mendianbao.v3.nfc.base

/**
 * ClassName DefaultPosNfcReader
 *
 */
class DefaultPosNfcReader : BaseNfcReader() {
    override fun readID(cardType: CardType): String? {
        return null
    }
}
