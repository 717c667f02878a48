/*
 * Holds the inputs of a bill rounding request and turns them into the fields sent to the server.
 */
package com.pelvatix.mendianbao.v3.core.service.order.roundpayset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 圆整账单
 */
class RoundPaySetParams(
    val orderKey: String,
    val isFjz: Boolean = false,
    val subjectKey: String = ""
) : BaseParams {
    /**
     * orderKey is always sent. FJZFlag is added only when isFjz is true, and subjectKey only when
     * it is non-empty.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf("orderKey" to orderKey).apply {
        if (isFjz) {
            put("FJZFlag", "FJZ")
        }
        if (subjectKey.isNotEmpty()) {
            put("subjectKey", subjectKey)
        }
    }
}
