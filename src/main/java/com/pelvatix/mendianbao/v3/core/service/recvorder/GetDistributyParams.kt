/*
 * Request parameters that add no fields of their own, so the built map is always empty.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetDistributyParams() :BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return  hashMapOf()
    }
}
