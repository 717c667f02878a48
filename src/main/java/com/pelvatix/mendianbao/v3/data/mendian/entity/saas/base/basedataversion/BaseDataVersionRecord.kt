/*
 * Realm-stored row keyed by msgType that pairs a base data type name with local and remote update
 * timestamps; hasUpdated is marked transient, so Realm does not persist it.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kotlin.jvm.Transient

/**
 * Every parameter has a default, so Kotlin also emits the no-argument constructor that Realm
 * needs.
 */
open class BaseDataVersionRecord(
        msgType: Int = -1,
        baseTypeName: String? = null,
        locallastUpdateTime: String? = null,
        lastUpdateTime: String? = null,
        @Transient var hasUpdated: Boolean = true
) : RealmObject() {
    /**
     * Unique per table; unset records carry -1.
     */
    @PrimaryKey
    var msgType: Int = msgType

    var baseTypeName: String? = baseTypeName

    var locallastUpdateTime: String? = locallastUpdateTime

    var lastUpdateTime: String? = lastUpdateTime


    override fun toString(): String {
        // Leaves out hasUpdated.
        return "BaseDataVersionRecord(msgType='$msgType', baseTypeName=$baseTypeName, locallastUpdateTime=$locallastUpdateTime, lastUpdateTime=$lastUpdateTime)"
    }

}
