/*
 * Keeps callbacks per setting type in a map the implementer supplies; notify calls them in
 * registration order, and remove drops one callback or the whole type.
 */
package com.pelvatix.mendianbao.v3.app.util

import java.util.ArrayList

interface SettingsWatcher {

    val watchers: MutableMap<SettingsType, ArrayList<() -> Unit>>

    fun clear() {
        watchers.clear()
    }

    fun observe(type: SettingsType, callback: () -> Unit) {
        watchers.let {
            val list = it.getOrPut(type) {
                // Group types, whose value is divisible by 100, start with room for 5 callbacks
                // and single settings with room for 1.
                if (type.value % 100 == 0) ArrayList(5) else ArrayList(1)
            }
            list.add(callback)
        }
    }

    fun notify(type: SettingsType) =
        watchers[type]?.forEach { it.invoke() }

    fun remove(type: SettingsType, callback: (() -> Unit)? = null) {
        callback?.let { watchers[type]?.remove(it) } ?: watchers.remove(type)
    }

}
