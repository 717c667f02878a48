package com.pelvatix.mendianbao.v3.data.mendian.local

import io.reactivex.Maybe
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import kotlin.reflect.KClass

/**
 * Base of the Realm repositories. Every call opens its own instance of the realm named by config
 * and closes it before returning. Queries run when the Maybe is subscribed and hand out detached
 * copies; they complete empty when nothing is stored, so a cache-first caller falls back to the
 * cloud. Writes run in one transaction each, on the caller's thread.
 */
abstract class BaseRealmDao {

    abstract val config: RealmConfiguration

    protected fun getRealmInstance(): Realm = Realm.getInstance(config)

    protected fun <T : RealmModel> queryAllInternal(clazz: KClass<T>): Maybe<List<T>> =
        Maybe.create { emitter ->
            getRealmInstance().use { realm ->
                val records = realm.copyFromRealm(realm.where(clazz.java).findAll())
                if (records.isEmpty()) emitter.onComplete() else emitter.onSuccess(records)
            }
        }

    protected fun <T : RealmModel> queryFirstInternal(clazz: KClass<T>): Maybe<T> =
        Maybe.create { emitter ->
            getRealmInstance().use { realm ->
                val record = realm.where(clazz.java).findFirst()
                if (record == null) emitter.onComplete() else emitter.onSuccess(realm.copyFromRealm(record))
            }
        }

    protected fun <T : RealmModel> queryByInternal(clazz: KClass<T>, fieldName: String, value: String): Maybe<T> =
        Maybe.create { emitter ->
            getRealmInstance().use { realm ->
                val record = realm.where(clazz.java).equalTo(fieldName, value).findFirst()
                if (record == null) emitter.onComplete() else emitter.onSuccess(realm.copyFromRealm(record))
            }
        }

    protected fun <T : RealmModel> queryByInternal(clazz: KClass<T>, fieldName: String, value: Int): Maybe<T> =
        Maybe.create { emitter ->
            getRealmInstance().use { realm ->
                val record = realm.where(clazz.java).equalTo(fieldName, value).findFirst()
                if (record == null) emitter.onComplete() else emitter.onSuccess(realm.copyFromRealm(record))
            }
        }

    /**
     * The stored records of the class are replaced by this one.
     */
    protected fun <T : RealmModel> insertOrReplaceInternal(clazz: KClass<T>, record: T) {
        insertOrReplaceListInternal(clazz, listOf(record))
    }

    /**
     * The stored records of the class are replaced by these, in one transaction. Records sharing
     * a primary key keep the last one.
     */
    protected fun <T : RealmModel> insertOrReplaceListInternal(clazz: KClass<T>, records: List<T>) {
        getRealmInstance().use { realm ->
            realm.executeTransaction {
                it.delete(clazz.java)
                it.insertOrUpdate(records)
            }
        }
    }

    /**
     * Adds the record, or replaces the stored one with the same primary key.
     */
    protected fun <T : RealmModel> insertOrUpdateInternal(record: T) {
        getRealmInstance().use { realm ->
            realm.executeTransaction { it.insertOrUpdate(record) }
        }
    }

    /**
     * Deletes the first record whose field equals the value.
     */
    protected fun <T : RealmModel> deleteInternal(clazz: KClass<T>, fieldName: String, value: String) {
        getRealmInstance().use { realm ->
            realm.executeTransaction {
                it.where(clazz.java).equalTo(fieldName, value).findAll().deleteFirstFromRealm()
            }
        }
    }

    /**
     * Deletes every record whose field equals the value.
     */
    protected fun <T : RealmModel> deleteByInternal(clazz: KClass<T>, fieldName: String, value: String) {
        getRealmInstance().use { realm ->
            realm.executeTransaction {
                it.where(clazz.java).equalTo(fieldName, value).findAll().deleteAllFromRealm()
            }
        }
    }

    /**
     * Empties this realm: every record of every class is deleted.
     */
    fun deleteAllInternal() {
        getRealmInstance().use { realm ->
            realm.executeTransaction { it.deleteAll() }
        }
    }
}
