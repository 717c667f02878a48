/*
 * Models one dish choice inside a set meal. The constructor fields are the Java-serializable data,
 * and the body fields hold ordering state. getFoodUnitKey joins the food and unit keys, and
 * deepCopy rebuilds the item from the constructor fields only.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import java.io.Serializable
import java.math.BigDecimal

data class FoodSetItemModel(
        var unitKey: String = "",
        /**
         * 关联[FoodModel]或相应的戳菜单
         */
        var foodKey: String = "",
        /**
         * 餐次份数
         */
        var number: BigDecimal = BigDecimal.ZERO,
        /**
         * 菜品名称
         */
        var foodName: String = "",
        /**
         * 菜品单位
         */
        var unit: String = "",
        /**
         * 菜品单价
         */
        var price: BigDecimal = BigDecimal.ZERO,
        /**
         * 菜品加价
         */
        var addPrice: BigDecimal = BigDecimal.ZERO,
        /**
         * 菜品预估成本价
         */
        var foodEstimateCost: BigDecimal = BigDecimal.ZERO,
        /**
         * 该套餐项下餐次是否选择
         */
        var selected: Boolean = false
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode and copy ignore foodModel and orderedNumber,
     * though both are still serialized.
     */
    var foodModel: FoodModel? = null
    var orderedNumber = 0


    /**
     * Java serialization skips these three fields, so batchList, recipeRequirementList and
     * foodRemark are not carried with a serialized item.
     */
    @Transient
    var batchList = mutableListOf<FoodModel>()
    @Transient
    var recipeRequirementList = mutableListOf<OrderNoteModel>()
    @Transient
    var foodRemark: String = ""


    /**
     * No separator is added: foodKey "F1" with unitKey "U2" gives "F1U2".
     */
    fun getFoodUnitKey(): String {
        return "${foodKey}${unitKey}"
    }

    /** getFoodUnitKey() as a property. */
    @get:JvmName("foodUnitKeyOf")
    val foodUnitKey: String
        get() = getFoodUnitKey()

    /**
     * The copy has foodModel null, orderedNumber 0 and new empty transient fields; its BigDecimal
     * and String values are shared with this item.
     */
    fun deepCopy(): FoodSetItemModel {
        return this.copy(
                unitKey = unitKey,
                foodKey = foodKey,
                number = number,
                foodName = foodName,
                unit = unit,
                price = price,
                addPrice = addPrice,
                foodEstimateCost = foodEstimateCost,
                selected = selected
        )
    }
}
