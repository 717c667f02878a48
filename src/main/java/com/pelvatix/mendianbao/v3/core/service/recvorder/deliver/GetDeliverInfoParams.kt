/*
 * Holds the two order keys for a deliver-info request and turns them into the query map that the
 * cloud call sends.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder.deliver

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetDeliverInfoParams(
        val orderKey: String,
        val saasOrderKey: String
) : BaseParams {
    /**
     * The context is ignored; both keys go in exactly as given, so an empty key is sent as an
     * empty value.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "orderKey" to this.orderKey,
                "saasOrderKey" to this.saasOrderKey
        )
    }
}
