/*
 * Maps the exit-check response data to an ExitCheckModel by converting its result field with
 * toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.shift

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift.ExitCheckResponse

/**
 * 转换.
 */
fun ExitCheckResponse.Data.transform(): ExitCheckModel {
    // The model needs a non-null String, so a missing result still yields a model.
    return ExitCheckModel(result.toNonNullString())
}
