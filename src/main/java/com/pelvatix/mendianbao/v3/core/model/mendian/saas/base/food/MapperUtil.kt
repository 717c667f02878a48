/*
 * Converts loosely typed string and int fields into Boolean, BigDecimal, Int and Float, falling
 * back to false or zero, and maps nullable objects or lists through a Transformer.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import android.util.Log

import java.math.BigDecimal

object MapperUtil {

  private const val LOG_TAG = "MapperUtil"

  /**
   * Any text other than null, empty, "0", "false" or "False" counts as true, so "FALSE" or "no"
   * also yield true.
   */
  fun mapBoolean(value: String?) =
    when {
      value != null && value != "" && value != "0" && value != "false" && value != "False" -> true
      else -> false
    }

  fun mapBoolean(value: Int) =
    when (value) {
      0    -> false
      else -> true
    }

  /**
   * Null or empty input logs an error and returns zero, while malformed text such as "1,5" throws
   * NumberFormatException.
   */
  fun mapDecimal(value: String?): BigDecimal {
    when {
      value != null && value.isNotEmpty() -> return BigDecimal(value)
      else                                -> Log.e(LOG_TAG, "mapDecimal(): current value is null")
    }
    return BigDecimal.ZERO
  }

  fun mapInt(value: String?) = when {
    value != null && value.isNotEmpty() -> value.toInt()
    else                                -> 0
  }

  fun mapFloat(value: String?) = when {
    value != null && value.isNotEmpty() -> value.toFloat()
    else                                -> 0f
  }

  fun <From, To> transform(from: From?, transformer: Transformer<From, To>) =
    when {
      from != null -> transformer.transform(from)
      else         -> null
    }

  /**
   * The result keeps the input order and length, and a null list gives an empty list, never null.
   */
  fun <From, To> transformList(fromList: List<From>?, transformer: Transformer<From, To>): List<To> {
    return when {
      fromList != null -> {
        mutableListOf<To>().apply {
          for (from in fromList) {
            add(transformer.transform(from))
          }
        }
      }
      else             -> emptyList()
    }
  }

  interface Transformer<From, To> {
    fun transform(from: From): To
  }

}
