/*
 * Holds an order key and the remark shown when a takeout order is accepted, and maps both to
 * request parameters.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ConfirmTakeoutParam(
        /**orderKey 网络外键**/
        val orderKey:String,
        /**Takeout 接单时呈现备注**/
        val takeoutRemark:String
        ):BaseParams {

    /**
     * Context is ignored; each call returns a new two-entry map.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "orderKey" to orderKey,
                "takeoutRemark" to (takeoutRemark ?:"")


        )
    }
}
