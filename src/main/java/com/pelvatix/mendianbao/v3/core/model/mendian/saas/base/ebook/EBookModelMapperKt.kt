/*
 * Maps EBookRecord data into EBookModel values, the list form handing each element to the
 * single-record transform through mapNonNull.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookRecord

/**
 * 电子书记录转电子书模型
 */
fun List<EBookRecord>?.transform(): List<EBookModel> = mapNonNull(this){
    it.transform()
}

/**
 * Arguments are positional, so they must follow EBookModel's constructor order; coverHWP, ebookID
 * and deviceModel pass through unchanged.
 */
fun EBookRecord.transform()=
    EBookModel(
        coverUrl.toNonNullString(),
        layoutLst.transform(),
        coverHWP,ebookID, deviceModel
    )
