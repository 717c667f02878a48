/*
 * Supplies the request parameters for accepting a received order, sending only the order key.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class AcceptOrderParams(val orderKey: String) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // A fresh map is built on each call.
        return hashMapOf("orderKey" to orderKey)
    }
}
