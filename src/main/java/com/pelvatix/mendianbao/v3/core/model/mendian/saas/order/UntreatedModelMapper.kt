/*
 * Converts UntreatedRecord entities into UntreatedModel values, singly or as a list.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order

import com.pelvatix.mendianbao.v3.core.util.toNonNullInt
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.untreated.UntreatedRecord

/**
 * A null channelKey becomes an empty string, and each count passes through toNonNullInt.
 */
fun UntreatedRecord.transform(): UntreatedModel {
    return UntreatedModel(
        unAcceptOrderNumber = toNonNullInt(unAcceptOrderNumber),
        channelKey = channelKey ?: "",
        exceptionNumber = toNonNullInt(exceptionNumber),
        unSubmitOrderNumber = toNonNullInt(unSubmitOrderNumber)
    )
}

/**
 * The result keeps the input's size and order.
 */
fun List<UntreatedRecord>.transform(): List<UntreatedModel> {
    return map { it.transform() }
}
