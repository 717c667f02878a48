/*
 * Parses a card string. remove keeps the segment after the first =, and then $ separates the card
 * number from the password, so abc=123$456 gives 123 and 456.
 */
package com.pelvatix.mendianbao.v3.app.util

fun String.getMemberCardNo(): String {
  var result = remove(this)
  if (result.contains("$")) {
    val results = result.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (results.isNotEmpty()) {
      result = results[0]
    }
  }
  return result
}

fun String.getMemberCardPwd(): String {
  var pwd = ""
  var result = remove(this)
  if (result.contains("$")) {
    val results = result.split("\\$".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Without a second segment the password stays empty.
    if (results.size >= 2) {
      pwd = results[1]
    }
  }
  return pwd
}

private fun remove(number: String): String {
  var result = number
  if (number.contains("=")) {
    val results = number.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (results.size >= 2) {
      result = results[1]
    }
  }
  return result
}
