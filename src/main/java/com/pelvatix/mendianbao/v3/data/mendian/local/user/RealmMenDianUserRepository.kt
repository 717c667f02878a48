/*
 * Keeps users in their own Realm file and routes the lookup and the upsert through the base DAO
 * helpers, using the configuration below.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local.user

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.emp.login.UserRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.BaseRealmDao
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.BaseDataRealmModule
import io.reactivex.Maybe
import io.realm.RealmConfiguration

class RealmMenDianUserRepository : BaseRealmDao(), MenDianUserRepository {
    companion object {
        private const val REALM_NAME = "realm_user"
        private const val REALM_VERSION = 1L
    }

    /**
     * Raising REALM_VERSION, or changing the module's schema, deletes this realm file instead of
     * migrating it, so every stored user is lost.
     */
    override val config: RealmConfiguration = RealmConfiguration.Builder()
        .modules(BaseDataRealmModule())
        .name(REALM_NAME)
        .schemaVersion(REALM_VERSION)
        .deleteRealmIfMigrationNeeded()
        .build()

    /**
     * The field name comes from the property reference, so renaming empCode keeps the query in
     * step.
     */
    override fun queryUserById(empCode: String): Maybe<UserRecord> =
        queryByInternal(UserRecord::class, UserRecord::empCode.name, empCode)

    override fun insertOrUpdate(user: UserRecord) {
        insertOrUpdateInternal(user)
    }
}
