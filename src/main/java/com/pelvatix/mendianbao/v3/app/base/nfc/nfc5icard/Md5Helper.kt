package com.pelvatix.mendianbao.v3.app.base.nfc.nfc5icard

import com.pelvatix.mendianbao.v3.app.util.Md5Util

/**
 * The 5i card API's signature hash: lower-case hex MD5 of the text's bytes.
 */
object Md5Helper {
    fun md5(text: String): String = Md5Util.get32MD5(text)
}
