/*
 * Maps layout item records to EBookLayoutItemModel, replacing nullable strings with non-null
 * strings. The list overload applies the single-record transform through mapNonNull.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook.EBookLayoutItemModel.LayoutType
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutItemRecord

fun List<EBookLayoutItemRecord>?.transform(): List<EBookLayoutItemModel> =
    mapNonNull(EBookLayoutItemRecord::transform)

/**
 * BSS is passed to fromValue as the fallback, matching the model's own default for layoutType.
 */
fun EBookLayoutItemRecord.transform(): EBookLayoutItemModel {
    return EBookLayoutItemModel(
        B = B.toNonNullString(),
        layoutType = LayoutType.fromValue(layoutType, LayoutType.BSS),
        S1 = S1.toNonNullString(),
        S2 = S2.toNonNullString()
    )
}
