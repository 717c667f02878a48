/*
 * Enumerates the brace-wrapped tokens a template may contain; companion lists split them into the
 * tokens offered on success and the single error-reason token offered on failure.
 */
package com.pelvatix.mendianbao.v3.app.more.pickup

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class TemplateLabel(override val value: String) : HasValue<String> {
    SERIAL_NUMBER("{流水号}"),
    SCAN_NUMBER("{自提码}"),
    AMOUNT_RECEIVABLE("{应收}"),
    AMOUNT_NET("{实收}"),
    ERROR_REASON("{错误原因}");

    companion object {
        /**
         * Each getter builds a new list on every access.
         */
        val successLabels: List<TemplateLabel>
            get() = listOf(
                    SERIAL_NUMBER,
                    SCAN_NUMBER,
                    AMOUNT_RECEIVABLE,
                    AMOUNT_NET
            )
        val failedLabels: List<TemplateLabel>
            get() = listOf(
                    ERROR_REASON
            )
    }
}
