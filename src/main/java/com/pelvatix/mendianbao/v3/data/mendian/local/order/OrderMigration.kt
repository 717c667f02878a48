/*
 * Realm migration that only logs the old and new schema versions and changes no schema or data.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.order

import io.realm.DynamicRealm
import io.realm.RealmMigration

import timber.log.Timber

class OrderMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        Timber.v("migrate(): oldVersion = $oldVersion, newVersion = $newVersion")
    }
}
