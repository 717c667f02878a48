/*
 * Holds the page and address settings for a call-screen order list request. It defaults to page 1
 * with 20 items and an empty ip and port.
 */
package com.pelvatix.mendianbao.v3.core.service.localorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetLocalOrderCallScreenLstParams(
    val currentOrderModel: OrderModel? = null,
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val ip: String = "",
    val port: String = ""
) : BaseParams {
    /**
     * Returns a new empty map, so none of these fields reach an online request.
     */
    override fun buildOnlineParams(context: CoreContext): MutableMap<String, String> {
        return hashMapOf()
    }
}
