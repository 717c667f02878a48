/*
 * Holds one shared Gson instance; the reified parsers are private, so only toJson is callable
 * outside this object.
 */
package com.pelvatix.mendianbao.v3.base.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtil {
    val gson = Gson()

    fun toJson(src: Any): String = gson.toJson(src)
    inline private fun <reified T : Any> fromJson(json: String): T = gson.fromJson<T>(json, T::class.java)
    inline private fun <reified T : Any> fromArrayJson(json: String): List<T> {
        // The anonymous TypeToken subclass keeps the List<T> element type, which a plain class
        // literal would drop.
        val listType = object : TypeToken<List<T>>() {

        }.type
        return gson.fromJson(json, listType)
    }
}
