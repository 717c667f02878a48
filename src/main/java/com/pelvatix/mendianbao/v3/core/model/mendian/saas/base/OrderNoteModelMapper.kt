/*
 * Maps order-note records to OrderNoteModel objects, one at a time or a whole list in order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote.OrderNoteRecord

fun List<OrderNoteRecord>.transform() = map {
    it.transform()
}

fun OrderNoteRecord.transform(): OrderNoteModel {
    // The raw add-price and note-type codes become enums through fromValue, with NONE and UNKNOWN
    // given as the default argument. notesName goes through toNonNullString and addPriceValue
    // through toDecimal, while the other fields are copied as is.
    return OrderNoteModel(
        addPriceType = OrderNoteAddPriceType.fromValue(addPriceType, OrderNoteAddPriceType.NONE),
        itemID = itemID,
        groupName = groupName,
        notesName = toNonNullString(notesName),
        notesHelpCode = notesHelpCode,
        sortIndex = sortIndex,
        notesType = OrderNoteType.fromValue(notesType, OrderNoteType.UNKNOWN),
        shopID = shopID,
        addPriceValue = toDecimal(addPriceValue)
    )
}
