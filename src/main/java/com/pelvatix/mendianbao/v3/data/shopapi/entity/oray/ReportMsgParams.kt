/*
 * Message envelope of sender, action, content and trace id, where only action can be reassigned.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.oray

data class ReportMsgParams(
    val sender: String = "", var action: String = "", val content: String = "",
    val traceId: String = ""
)
