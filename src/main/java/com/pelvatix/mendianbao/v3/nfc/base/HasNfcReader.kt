/*
 * Lets a component expose a replaceable NFC reader that may be null.
 */
package com.pelvatix.mendianbao.v3.nfc.base

/**
 * ClassName HasNfcReader
 *
 */
interface HasNfcReader {
    var nfcReader: BaseNfcReader?
}
