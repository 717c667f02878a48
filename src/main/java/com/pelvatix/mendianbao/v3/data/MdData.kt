/*
 * Initializes Realm with the given context; call it before any Realm access.
 */
package com.pelvatix.mendianbao.v3.data

import android.content.Context

import io.realm.Realm

object MdData {

    /**
     * 数据服务初始化
     */
    fun init(context: Context) {
        Realm.init(context)
    }
}
