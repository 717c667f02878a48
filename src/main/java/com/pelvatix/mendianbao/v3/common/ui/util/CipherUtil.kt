/*
 * Turns a card number and card password into a salted MD5 hex string. cipherPassword fills a fixed
 * text template with the password and the upper-cased card number, and getMD5Str hashes the
 * result's UTF-8 bytes and writes the digest as lowercase hex.
 */
package com.pelvatix.mendianbao.v3.common.ui.util

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.MessageFormat

object CipherUtil {

    fun cipherPassword(cardNo: String, cardPWD: String): String? {
        // Index {1} takes the second array element (the password) and {0} the card number, so the
        // password comes first in the hashed text even though it is the second argument.
        val pwdFormatter = MessageFormat("SALT_PREFIX_PLACEHOLDER{1}SALT_SUFFIX_PLACEHOLDER{0}")
        val password = pwdFormatter.format(arrayOf(cardNo.toUpperCase(), cardPWD))
        return getMD5Str(password)
    }

    private fun getMD5Str(str: String): String? {
        val messageDigest: MessageDigest?
        // 2 得到一个信息摘要器
        try {
            messageDigest = MessageDigest.getInstance("MD5")
            messageDigest!!.reset()
            messageDigest.update(str.toByteArray(Charset.forName("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            // This null is passed straight back from cipherPassword when the MD5 algorithm is not
            // available.
            return null
        } catch (e: UnsupportedEncodingException) {
            return null
        }

        // 4 每个byte 转换成16进制字符串
        val byteArray = messageDigest.digest()
        val md5StrBuff = StringBuffer()
        // 5 统一输出smd5标准,为32位
        for (ii in byteArray.indices) {
            // Masking with 0xFF turns a signed byte such as -1 into 255 ("ff") instead of a
            // negative int. Values below 16 give one digit (10 gives "a"), so a "0" is prepended
            // to give "0a". This keeps two characters per byte, or 32 for the 16-byte digest.
            if (Integer.toHexString(0xFF and byteArray[ii].toInt()).length == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[ii].toInt()))
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF and byteArray[ii].toInt()))
            }
        }
        return md5StrBuff.toString()

    }
}
