/*
 * Computes MD5 hex strings. getMD5 streams a file through the shared MD5 digest in 8 KB chunks via
 * read. get32MD5 hashes a string with its own digest instance.
 */
package com.pelvatix.mendianbao.v3.app.util

import com.facebook.common.util.Hex
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
  val MD5: MessageDigest = MessageDigest.getInstance("MD5")

  /**
   * Synchronized because MD5 is one shared instance; reset clears anything left by an earlier
   * failed run. Returns null on any error, such as a missing file.
   */
  @Synchronized
  fun getMD5(file: File): String? {
    try {
      MD5.reset()
      FileInputStream(file).use {
        val buffer = ByteArray(8192)
        while (read(it, buffer) != -1) {

        }
        val md5Bytes = MD5.digest()
        return Hex.encodeHex(md5Bytes, false)
      }
    }
    catch (e: Exception) {
      e.printStackTrace()
    }

    return null
  }

  @Throws(IOException::class)
  fun read(fis: FileInputStream, buffer: ByteArray): Int {
    val len = fis.read(buffer)
    if (len != -1) {
      MD5.update(buffer, 0, len)
    }
    return len
  }

  fun get32MD5(sourceStr: String): String {
    var result = ""
    try {
      val md = MessageDigest.getInstance("MD5")
      md.update(sourceStr.toByteArray())
      val b = md.digest()
      val buf = StringBuffer("")
      for (i in b.indices) {
        var j = b[i].toInt()
        // Bytes are signed, so -1 becomes 255 and prints as ff. Values under 16 get a leading 0,
        // so 10 gives 0a, which keeps the result at 32 characters.
        if (j < 0) {
          j += 256
        }
        if (j < 16) {
          buf.append("0")
        }
        buf.append(Integer.toHexString(j))
      }
      result = buf.toString()
    }
    catch (e: NoSuchAlgorithmException) {
      println(e)
    }

    return result
  }

}
