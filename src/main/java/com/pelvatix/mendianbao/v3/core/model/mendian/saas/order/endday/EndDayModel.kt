/*
 * Single-field value carrying the end-of-day response's reportPrnTxt string.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday

data class EndDayModel(
    val reportPrnTxt: String
)
