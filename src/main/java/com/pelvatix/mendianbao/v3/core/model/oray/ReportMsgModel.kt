/*
 * Carries a single group identifier as an immutable value.
 */
package com.pelvatix.mendianbao.v3.core.model.oray

data class ReportMsgModel(
    val groupID: String
)
