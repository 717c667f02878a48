package com.pelvatix.mendianbao.v3.nfc.util

object HEX {
    private val DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Upper-case hex of the bytes in order, two digits each: {0x04, 0xA1} gives "04A1"; null gives "".
     */
    fun bytesToHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val chars = CharArray(bytes.size * 2)
        bytes.forEachIndexed { i, b ->
            val v = b.toInt() and 0xFF
            chars[i * 2] = DIGITS[v ushr 4]
            chars[i * 2 + 1] = DIGITS[v and 0x0F]
        }
        return String(chars)
    }
}
