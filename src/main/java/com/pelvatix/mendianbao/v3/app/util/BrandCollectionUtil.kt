/*
 * Keeps one shared string map: add stores a pair, replacing any value under the same key; brand
 * runs a callback and then returns that same map.
 */
package com.pelvatix.mendianbao.v3.app.util

import java.util.HashMap

object BrandCollectionUtil {
    val allowBrandCollection = HashMap<String,String>()

    fun brand(insert: () -> Unit): HashMap<String, String> {
        insert()
        return allowBrandCollection
    }

    fun add(brand: Pair<String,String>) {
        allowBrandCollection[brand.first] = brand.second
    }

    fun containsKey(key: String): Boolean {
        return allowBrandCollection.containsKey(key)
    }

}
