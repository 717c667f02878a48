/*
 * Stores strings and Gson-serialised objects in one private SharedPreferences file, which every
 * call opens again through the given Context. Objects go through putString and getString as JSON
 * text.
 */
package com.pelvatix.mendianbao.v3.push.util

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import timber.log.Timber

/**
 * @Package: com.pelvatix.mendianbao.v3.push.util
 * @ClassName: SpUtil
 */

object SpUtil {
    private const val FILE_NAME = "MITAVIK_MOBILE_SERVICE_DATA"

    val gson = Gson()

    fun putString(context: Context, key: String, value: String) {
        getDefaultSp(context).edit().apply {
            putString(key, value)
            // apply() updates the in-memory copy at once and writes to disk asynchronously, so a
            // following getString already sees the new value.
            apply()
        }
    }

    fun getString(context: Context, key: String, defaultValue: String): String {
        return getDefaultSp(context).getString(key, defaultValue)
    }

    fun <T> putObject(context: Context, key: String, obj: T) {
        // Objects share the same key space as plain strings, so reusing a key overwrites either
        // kind of value.
        val json = gson.toJson(obj)
        putString(context, key, json)
    }

    fun <T> getObject(context: Context, key: String, clazz: Class<T>): T? {
        val json = getString(context, key, "")
        // A missing key yields "" here, so a missing key and a stored empty string both produce
        // null.
        if (json.isEmpty()) {
            return null
        } else {
            try {
                return gson.fromJson(json, clazz)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON is logged and turned into null instead of propagating. Only
                // JsonSyntaxException is caught.
                Timber.e(e, "getObject(): Error parsing key = $key, json = $json")
            }
        }

        return null
    }

    private fun getDefaultSp(context: Context): SharedPreferences {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

}
