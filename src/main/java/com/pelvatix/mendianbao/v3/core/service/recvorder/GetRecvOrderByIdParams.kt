/*
 * Looks up one order by its key, sending orderKey as the only request parameter.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * 通过orderkey获取订单信息
 */

class GetRecvOrderByIdParams(
        val orderKey:String
) :BaseParams {
    /**
     * Context is unused; the map has exactly one entry.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return  hashMapOf(
                "orderKey" to this.orderKey
        )
    }
}
