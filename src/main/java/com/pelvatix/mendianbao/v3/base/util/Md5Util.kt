package com.pelvatix.mendianbao.v3.base.util

import java.security.MessageDigest

object Md5Util {

    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    fun calculateMd5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
}
