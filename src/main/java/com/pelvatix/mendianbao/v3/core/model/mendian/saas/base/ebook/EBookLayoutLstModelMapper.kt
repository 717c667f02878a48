/*
 * Maps layout list records to EBookLayoutLstModel through mapNonNull. Each record's nested layout
 * list goes through the item mapper's transform, and its category ID and name become non-null
 * strings.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ebook.EBookLayoutLstRecord

fun List<EBookLayoutLstRecord>?.transform(): List<EBookLayoutLstModel> =
    mapNonNull(EBookLayoutLstRecord::transform)

fun EBookLayoutLstRecord.transform(): EBookLayoutLstModel {
    return EBookLayoutLstModel(
        layout = layout.transform(),
        foodCategoryID = foodCategoryID.toNonNullString(),
        foodCategoryName = foodCategoryName.toNonNullString()
    )
}
