/*
 * Realm entity for one item inside an e-book layout, tagged by its layoutType string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook

import io.realm.RealmObject

open class EBookLayoutItemRecord(
    var B: String? = null,
    var layoutType: String? = null,
    var S1: String? = null,
    var S2: String? = null

) : RealmObject()
