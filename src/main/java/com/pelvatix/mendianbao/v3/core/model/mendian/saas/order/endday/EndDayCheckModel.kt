/*
 * Wraps the end-of-day check result text as a single-field value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.endday

data class EndDayCheckModel(
    val result: String
)
