/*
 * Stores settings and objects in one private SharedPreferences file, which getDefaultSp reopens on
 * every call. The typed put methods write with Editor.apply, so a value is visible in memory at
 * once and reaches disk asynchronously. Objects are saved as Gson JSON through putString and read
 * back through getString; a missing key or unparseable JSON yields null.
 */
package com.pelvatix.mendianbao.v3.app.util

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.pelvatix.mendianbao.v3.app.app.App

import timber.log.Timber

/**
 * Shared Preferences Util
 */
object SpUtil {

    private val FILE_NAME = "MENDIANBAO_DATA"

    /**
     * PublishedApi lets the public inline getObject read this internal field, and the JvmName
     * stops its JVM getter from clashing with getGson.
     */
    @PublishedApi
    @get:JvmName("gson")
    internal val gson = Gson()

    fun getGson(): Gson = gson


    fun putString(key: String, value: String) {
        getDefaultSp().edit()
                .apply {
                    putString(key, value)
                    // Inside this block, apply() resolves to the Editor member and not to Kotlin's
                    // scope function, so the edit is submitted.
                    apply()
                }
    }

    fun getString(key: String, defaultValue: String): String =
            getDefaultSp().getString(key, defaultValue)


    fun putInt(key: String, value: Int) {
        getDefaultSp().edit()
                .apply {
                    putInt(key, value)
                    apply()
                }
    }

    fun getInt(key: String, defaultValue: Int): Int =
            getDefaultSp().getInt(key, defaultValue)


    fun putBoolean(key: String, value: Boolean) {
        getDefaultSp().edit()
                .apply {
                    putBoolean(key, value)
                    apply()
                }
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            getDefaultSp().getBoolean(key, defaultValue)


    fun <T> putObject(key: String, obj: T) {
        val json = gson.toJson(obj)
        putString(key, json)
    }

    /**
     * Reified T supplies the class, but T::class.java carries no type arguments, so generic types
     * are parsed by their raw class.
     */
    inline fun <reified T> getObject(key: String): T? {
        val json = getString(key, "")
        return if (json.isNotEmpty()) {
            try {
                gson.fromJson(json, T::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "getObject(): Error parsing key = $key, json = $json")
                null
            }
        } else null
    }


    /**
     * Same lookup as the reified version, for callers that hold the Class object themselves.
     */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = getString(key, "")
        return if (json.isNotEmpty()) {
            try {
                gson.fromJson(json, clazz)
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "getObject(): Error parsing key = $key, json = $json")
                null
            }
        } else null
    }


    private fun getDefaultSp(): SharedPreferences =
            App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Removes every key in the file, not only the keys written through this object.
     */
    fun clear() =
            getDefaultSp().edit().clear().apply()

}
