/*
 * Pairs an order key with a complaint reason and sends both, unchanged, as a two-entry string map.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ComplaintParams(
         /**orderKey 网络外键*/
         val orderKey:String,
         /**complaintReason:投诉原因*/
         val complaintReason:String
) : BaseParams {
    /**
     * Reads nothing from context; each call returns a new map.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "orderKey" to this.orderKey,
                "complaintReason" to this.complaintReason

        )
    }
}
