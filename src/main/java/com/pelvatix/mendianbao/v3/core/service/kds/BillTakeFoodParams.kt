/*
 * Holds the order key for a take-food request and builds the one-entry request map sent to the
 * REST service.
 */
package com.pelvatix.mendianbao.v3.core.service.kds

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class BillTakeFoodParams(val orderKey : String = ""): BaseParams{
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "orderKey" to orderKey
        )
    }
}
