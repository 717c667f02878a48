/*
 * Requests an order's detail by sending its key as the only orderKey parameter.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetRecvOrderDetailParams(
        val orderKey:String
):BaseParams {
    /**
     * Context is not read; each call returns a new one-entry map.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return  hashMapOf(
                "orderKey" to this.orderKey
        )
    }
}
