/*
 * Realm entity for one e-book, holding its cover fields, ebookID, deviceModel and a Realm list of
 * per-category layout groups.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook

import io.realm.RealmList
import io.realm.RealmObject

open class EBookRecord(
    var coverUrl: String? = null,
    var layoutLst: RealmList<EBookLayoutLstRecord>? = null,
    var coverHWP: String? = null,
    var ebookID: String? = null,
    var deviceModel: String? = null

) : RealmObject() {
}
