/*
 * Builds the string map for a prepare-consume request that names coupons by serial numbers, with
 * the third-party code and action type defaulting to fixed constants.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class PrepareConsumeParams(
        val serialNumbers: String,
        val thirdPartyCode: String = "MEITUANTUANGOUSHANHUI",
        val actionType: String = "TUANGOU",
        val order: OrderModel
) : BaseParams {
    /**
     * serialNumbers is passed through unchanged as one string, and saasOrderKey is the only field
     * read from the order.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String>  = hashMapOf(
            "serialNumbers" to serialNumbers,
            "thirdPartyCode" to thirdPartyCode,
            "actionType" to actionType,
            "orderKey" to order.saasOrderKey
    )
}
