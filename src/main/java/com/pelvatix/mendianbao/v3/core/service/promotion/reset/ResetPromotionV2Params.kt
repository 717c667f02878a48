/*
 * Builds the request map for resetting an order's promotion from the order and FJZ flag held by
 * OrderParams.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.reset

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams

class ResetPromotionV2Params(order: OrderModel, isFjz: Boolean) : OrderParams(order, isFjz), BaseParams {

    companion object {
        @JvmStatic
        fun forReset(order: OrderModel, isFjz: Boolean): ResetPromotionV2Params {
            return ResetPromotionV2Params(order, isFjz)
        }
    }

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val result = hashMapOf(Pair("orderKey", order.saasOrderKey))
        // The flag entry is added only when isFjz is true, so a plain reset sends just orderKey.
        if (isFjz) {
            result["FJZFlag"] = "FJZ"
        }
        return result
    }
}
