/*
 * Models a dish note, either a flavor or a recipe, that may carry a surcharge, and turns it into a
 * priced order line. The addPriceType value drives several parallel mappings: the multiplier in
 * noteNumber, the tag letter in fullName and originType, and the quantity in toOrderFood.
 * Companion factories build flavor notes, which have no surcharge, or recipe notes with a given
 * price rule.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType.BY_HEAD_COUNT
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType.BY_QUANTITY
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType.FIXED
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteAddPriceType.NONE
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType.FLAVOR
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType.RECIPE
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.service.util.roundPriceToCent
import com.pelvatix.mendianbao.v3.core.util.roundingMode
import java.math.BigDecimal

/**
 * 菜品备注
 */
data class OrderNoteModel(
        var addPriceType: OrderNoteAddPriceType = NONE,
        val itemID: String? = null, //备注ID
        var groupName: String? = null, // 备注分组
        var notesName: String = "", // 菜品备注名称
        val notesHelpCode: String? = null,
        val sortIndex: Int = -1, // 排序
        var notesType: OrderNoteType = OrderNoteType.UNKNOWN, // 备注类型
        val shopID: String? = null, // 商户ID
        var addPriceValue: BigDecimal = BigDecimal.ZERO,
        var additionSingle: String = "",
        var additionMust: String = "",
        var limit: String = "",
        var minNum: Int = 0, // 购买属性：单品起购份数
        var maxNum: Int = 0, // 购买属性：单品最大份数
        var isSelected: Boolean = false,
        var isFreeFood: Boolean = false,
        var number: BigDecimal = BigDecimal.ONE
) {

    /**
     * Returns how many times the surcharge applies: one for NONE and FIXED, selectedNumber for
     * BY_QUANTITY, and person for BY_HEAD_COUNT.
     */
    fun noteNumber(selectedNumber: BigDecimal, person: BigDecimal): BigDecimal {

        // There is no else branch, so this expression compiles only while it covers every
        // OrderNoteAddPriceType value.
        return when (addPriceType) {
            NONE -> BigDecimal.ONE
            FIXED -> BigDecimal.ONE
            BY_QUANTITY -> selectedNumber
            BY_HEAD_COUNT -> person
        }
    }

    /**
     * Appends "@", a rule letter (G, S or R) and the price formatted by roundingMode(); NONE
     * yields the bare name.
     */
    val fullName: String
        get() = when (addPriceType) {
            FIXED -> "$notesName@G${addPriceValue.roundingMode()}"
            BY_QUANTITY -> "$notesName@S${addPriceValue.roundingMode()}"
            BY_HEAD_COUNT -> "$notesName@R${addPriceValue.roundingMode()}"
            else -> notesName
        }

    /**
     * Uses the same letters as fullName and must stay in step with it; NONE gives an empty string.
     */
    val originType: String
        get() = when (addPriceType) {
            FIXED -> "G"
            BY_QUANTITY -> "S"
            BY_HEAD_COUNT -> "R"
            else -> ""
        }

    fun toOrderFood(parent: OrderFoodModel, person: Int): OrderFoodModel {
        // Mirrors noteNumber, but takes the quantity from parent.orderQuantity and converts the
        // Int head count.
        val number = when (addPriceType) {
            NONE -> BigDecimal.ONE
            FIXED -> BigDecimal.ONE
            BY_QUANTITY -> parent.orderQuantity
            BY_HEAD_COUNT -> person.toBigDecimal()
        }
        // Example: BY_QUANTITY with price 1.5 and a parent quantity of 3 gives a quantity of 3 and
        // a total of 4.5, rounded to the cent. The parent's itemKey links this line back to it
        // through tasteLst and itemKitchen.
        return OrderFoodModel(
                itemName = notesName,
                itemPrice = addPriceValue,
                tasteLst = "20-$addPriceType-${parent.itemKey}",
                itemKey = OrderFoodModel.generateItemKey(),
                itemQuantity = number,
                itemTotalPrice = (addPriceValue * number).roundPriceToCent(),
                itemType = "做法",
                itemKitchen = parent.itemKey,
                finalPrice = addPriceValue,
                discountPrice = addPriceValue,
                departmentKeyLst = parent.departmentKeyLst
        )
    }

    companion object {
        /**
         * This matches the literal "20-" written in tasteLst, which does not reference this
         * constant.
         */
        const val FOOD_REQUIREMENT_PREFIX = "20-"
        /**
         * Leaves addPriceType as NONE and the price at zero.
         */
        @JvmStatic
        fun forFlavor(flavor: String) = OrderNoteModel(notesName = flavor, notesType = FLAVOR)
        @JvmStatic
        fun forRecipe(recipe: String, addPriceType: OrderNoteAddPriceType, addPriceValue: BigDecimal) =
                OrderNoteModel(notesName = recipe, notesType = RECIPE, addPriceValue = addPriceValue, addPriceType = addPriceType)
    }
}
