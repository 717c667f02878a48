/*
 * Builds the online request map for adding, updating or deleting an order's payment list. Each
 * subclass supplies the pay items, which are serialized to JSON under payLst next to the action
 * value and the order key.
 */
package com.pelvatix.mendianbao.v3.core.service.payset

import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.util.toJson

abstract class OrderPaySetParams(
    order: OrderModel,
    val actionType: ActionType,
    isFjz: Boolean) : OrderParams(order, isFjz), BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = hashMapOf(
            "actionType" to actionType.value,
            "saasOrderKey" to order.saasOrderKey,
            "payLst" to toJson(this.buildPayItems())
        )

        // FJZFlag is added only when isFjz is set, so otherwise the map holds just three entries.
        if (isFjz) {
            params["FJZFlag"] = "FJZ"
        }

        return params
    }

    abstract fun buildPayItems(): List<Any>

    enum class ActionType(override val value: String) : HasValue<String> {
        // DELETE sends "DEL" on the wire, not its constant name.
        ADD_UPDATE("ADD_UPDATE"),
        DELETE("DEL");
    }
}
