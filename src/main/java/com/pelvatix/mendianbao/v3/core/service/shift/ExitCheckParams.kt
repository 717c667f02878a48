/*
 * Builds the request parameters for a shift exit check: only a fixed action type, with the context
 * unused.
 */
package com.pelvatix.mendianbao.v3.core.service.shift

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ExitCheckParams : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "actionType" to "SHIFT_CHECK"
        )
    }
}
