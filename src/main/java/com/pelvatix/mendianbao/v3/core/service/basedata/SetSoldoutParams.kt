/*
 * Builds the request for setting or deleting sold-out food entries. buildOnlineParams turns each
 * SoldOutFoodModel into a SoldoutParamItem made only of strings and tagged with the chosen action.
 * It wraps the items in a SoldoutParamSet and serializes that set to JSON under the single key
 * soldOutFoodLst. The outer actionType is never passed, so it keeps its default on every call,
 * while each item carries SET or DEL.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toJson

class SetSoldoutParams(
        val actionType : ActionType,
        val soldoutLst : List<SoldOutFoodModel>
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf("soldOutFoodLst" to soldoutLst.toSoldoutParamSet(actionType).toJson())
    }

    data class SoldoutParamSet(
            val actionType : String = "HLL",		//固定值
            val soldOutFoodLst : List<SoldoutParamItem>
    ) {
        data class SoldoutParamItem(
                val actionType : String,
                val defaultQty : String,
                val foodKey : String,
                val foodName : String,
                val qty : String,
                val soldoutNegative : String,
                val unit : String,
                val unitKey : String,
                val synchronizeDownPlatformFood : String,
                val qtyAutoDownPlatformFood : String
        )
    }

    enum class ActionType(val type: String) {
        SET("SET"),
        DEL("DEL"),
    }

    /**
     * Numbers and flags become strings here. Both quantities are written with toPlainString,
     * qtyAutoDownPlatformFood goes through removeTrailingZeros instead, and the boolean sync flag
     * becomes "1" or "0".
     */
    private fun SoldOutFoodModel.toSoldoutParamItem(actionType: ActionType): SoldoutParamSet.SoldoutParamItem {
        return SoldoutParamSet.SoldoutParamItem(
                actionType.type,
                defaultQty.toPlainString(),
                foodKey,
                foodName,
                qty.toPlainString(),
                soldoutNegative,
                unit,
                unitKey,
                if(synchronizeDownPlatformFood) "1" else "0",
                qtyAutoDownPlatformFood.removeTrailingZeros()
        )
    }

    /**
     * An empty list gives an empty soldOutFoodLst, so the request still carries the key.
     */
    private fun List<SoldOutFoodModel>.toSoldoutParamSet(actionType: ActionType): SoldoutParamSet {
        return SoldoutParamSet(
                soldOutFoodLst = map { it.toSoldoutParamItem(actionType) }
        )
    }
}
