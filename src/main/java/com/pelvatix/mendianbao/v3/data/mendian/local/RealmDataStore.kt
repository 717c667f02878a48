/*
 * Gathers the Realm-backed user, base-data and order repositories behind the LocalDataStore
 * contract, so callers reach local storage through one object instead of building each repository
 * themselves.
 */
package com.pelvatix.mendianbao.v3.data.mendian.local

import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.MenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.RealmMenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.MenDianOrderRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.RealmMenDianOrderRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.user.MenDianUserRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.user.RealmMenDianUserRepository

class RealmDataStore : LocalDataStore {
    /**
     * All three repositories are created eagerly when a RealmDataStore is constructed and are
     * never reassigned, so each RealmDataStore instance holds its own fixed set.
     */
    override val mdUserRepository: MenDianUserRepository = RealmMenDianUserRepository()
    override val mdBaseDataRepository: MenDianBaseDataRepository = RealmMenDianBaseDataRepository()
    override val mdOrderRepository: MenDianOrderRepository = RealmMenDianOrderRepository()
}
