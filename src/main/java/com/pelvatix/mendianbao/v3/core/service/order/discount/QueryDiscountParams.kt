/*
 * Builds the request fields for querying discounts on an order's items. It sends the order key,
 * the action QUERY, and foodLst as a JSON list that carries only each item's itemKey, kept in the
 * order of the given list.
 */
package com.pelvatix.mendianbao.v3.core.service.order.discount

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.toJson

data class QueryDiscountParams(
        val saasOrderKey: String,
        val foodLst: List<OrderFoodModel>
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                Pair("orderKey", saasOrderKey),
                Pair("foodLst", toJson(foodLst.map { ItemKey(it.itemKey) })),
                Pair("actionType", "QUERY")
        )
    }

    data class ItemKey(
            val itemKey: String
    )
}
