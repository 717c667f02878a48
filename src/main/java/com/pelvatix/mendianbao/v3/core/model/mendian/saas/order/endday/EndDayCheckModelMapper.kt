/*
 * Maps the end-day check response's data section to EndDayCheckModel by passing result through
 * toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayCheckResponse

fun EndDayCheckResponse.Data.transform() =
    EndDayCheckModel(
        result = toNonNullString(result)
    )
