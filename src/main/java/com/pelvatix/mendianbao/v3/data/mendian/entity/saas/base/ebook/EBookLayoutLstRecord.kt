/*
 * Realm entity grouping the layout items shown for one food category, which is identified by its
 * ID and name.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook

import io.realm.RealmList
import io.realm.RealmObject

open class EBookLayoutLstRecord(
    var layout: RealmList<EBookLayoutItemRecord>? = null,
    var foodCategoryID: String? = null,
    var foodCategoryName: String? = null
    ) : RealmObject() {
}
