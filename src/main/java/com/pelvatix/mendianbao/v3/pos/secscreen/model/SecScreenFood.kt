package com.pelvatix.mendianbao.v3.pos.secscreen.model

import java.math.BigDecimal

/**
 * Only name, pay price and number are required; the flags default to off.
 */
data class SecScreenFood(
    /** 菜品名称 */
    val foodName: String,
    /** 实际支付单价 */
    val foodPayPriceReal: BigDecimal,
    /** 菜品数量 */
    val foodNumber: BigDecimal,
    /** 是否需要客户确认 点餐 / 退菜 数量，1 表示需要 */
    val isNeedConfirmFoodNumber: Int = 0,
    /** 一菜多做 */
    val foodRemark: String? = null,
    /** 基础单位 */
    val unit: String? = null,
    /** 套餐唯一码，表示这道菜品属于哪一套套餐 */
    val parentFoodFromItemKey: String? = null,
    /** 菜品唯一码 */
    val itemKey: String? = null,
    /** 是否是套餐 */
    val isSetParent: Boolean = false,
    /** 是否是套餐子菜 */
    val isSetChild: Boolean = false,
    /** 配方菜 */
    val isRecipe: Boolean = false,
    /** 批量制作菜 */
    val isBatching: Boolean = false,
    /** 是否有退菜 */
    val hasCancelNumber: Boolean = false
) {
    /**
     * True only for exactly 1; 0, 2 or any other value means no confirmation.
     */
    val needConfirmNumber: Boolean
        get() = isNeedConfirmFoodNumber == 1
}
