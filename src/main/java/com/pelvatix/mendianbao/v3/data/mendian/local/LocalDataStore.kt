package com.pelvatix.mendianbao.v3.data.mendian.local

import com.pelvatix.mendianbao.v3.data.mendian.local.basedata.MenDianBaseDataRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.order.MenDianOrderRepository
import com.pelvatix.mendianbao.v3.data.mendian.local.user.MenDianUserRepository

/**
 * The local stores of users, base data and offline orders.
 */
interface LocalDataStore {
    val mdUserRepository: MenDianUserRepository
    val mdBaseDataRepository: MenDianBaseDataRepository
    val mdOrderRepository: MenDianOrderRepository
}
