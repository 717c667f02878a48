/*
 * Maps EndDayResponse's data section to EndDayModel by passing reportPrnTxt through
 * toNonNullString before storing it.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday.EndDayResponse

fun EndDayResponse.Data.transform(): EndDayModel =
    EndDayModel(
        reportPrnTxt = toNonNullString(reportPrnTxt)
    )
