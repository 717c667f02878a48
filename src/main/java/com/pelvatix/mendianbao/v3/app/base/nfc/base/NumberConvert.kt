/*
 * Two string helpers for card numbers. One reverses hex digit pairs and converts the result to
 * decimal. The other pads a string on the right with zeros up to 30 characters.
 */
package com.pelvatix.mendianbao.v3.app.base.nfc.base

/**
 * 将字符串数字转换为正确的卡片id
 */
fun String.convertToCardNumber(): String {
    try {
        val split = toCharArray()
        val sb = StringBuilder()
        // Walks the digit pairs from the end, so "A1B2C3" becomes "C3B2A1". With an odd length the
        // first character stands alone and goes last, so "ABC" becomes "BCA".
        for (i in split.size - 1 downTo 0 step 2) {
            if (i - 1 >= 0) {
                sb.append(split[i - 1])
            }
            sb.append(split[i])
        }
        // Parses the string as hex, so "0A" gives "10". An empty string, or more than 16 hex
        // digits, throws NumberFormatException and yields "".
        return sb.toString().toLong(16).toString()
    } catch (e: NumberFormatException) {
        return ""
    } catch (e: Exception) {
        return ""
    }
}

fun String.processCardNumber(): String {
    val stringBuilder = StringBuilder()
    // The range is empty at 30 or more characters, so longer strings come back unchanged.
    for (i in 0 until 30 - length) {
        stringBuilder.append("0")
    }
    return this + stringBuilder.toString()
}
