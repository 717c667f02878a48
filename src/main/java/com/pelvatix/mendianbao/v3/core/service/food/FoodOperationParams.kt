/*
 * Builds the request parameters for an action on order foods. Subclasses choose which food lines
 * go into the payload through buildFoodLst. buildOnlineParams combines that list, serialised as
 * JSON, with the action code, the order key, the table name and an optional FJZ flag into one flat
 * string map.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.service.OrderParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toJson

/**
 * food is the line the action targets, and foodLst defaults to an empty list when the caller
 * passes no other lines.
 */
abstract class FoodOperationParams(
        val actionType: ActionType,
        order: OrderModel,
        val food: OrderFoodModel,
        isFjz: Boolean,
        val foodLst: List<OrderFoodModel> = listOf()
) : OrderParams(order, isFjz), BaseParams {

    /**
     * This is the per-line payload shape, with the quantity carried as text.
     */
    class BaseFood(
            val foodName: String,
            val foodNumber: String,
            val itemKey: String
    )

    /**
     * The list is untyped, so subclasses may put BaseFood or other shapes into it.
     */
    class FoodLst(
            val foodLst: List<Any>
    )

    /**
     * Each value is the short code sent as the actionType parameter.
     */
    enum class ActionType(override val value: String) : HasValue<String> {
        // 赠菜
        FREE("ZC"),
        // 取消赠菜
        CANCEL_FREE("CXZC"),
        // 退菜
        REJECT("TC"),
        // 确认数量
        CONFIRM_QUANTITY("QRSL"),
        // 改价
        MODIFY_PRICE("GJ"),
        // 催菜
        URGING("CJC"),
        // 打印后厨视图
        KITCHEN_PRINT("BDZZD")
    }

    /**
     * Every value in the map is a string, so the food list is embedded as a JSON string rather
     * than as a nested structure.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> =
            hashMapOf(
                    "actionType" to actionType.value,
                    "saasOrderKey" to order.saasOrderKey,
                    "tableName" to order.tableName,
                    "foodLst" to buildFoodLst().toJson()
            ).apply {
                // The FJZFlag key appears only when isFjz is true; otherwise it is absent rather
                // than empty.
                if (isFjz) put("FJZFlag", "FJZ")
            }

    /**
     * pricingQuantity is sent as text after removeTrailingZeros, and the line is identified by its
     * itemKey.
     */
    protected fun OrderFoodModel.toBaseFoodParam() =
            BaseFood(
                    foodName = foodName,
                    foodNumber = pricingQuantity.removeTrailingZeros(),
                    itemKey = itemKey
            )

    /**
     * This is called on each buildOnlineParams call to supply the lines that the action applies
     * to.
     */
    abstract fun buildFoodLst(): FoodLst
}
