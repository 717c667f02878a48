package com.pelvatix.mendianbao.v3.pos.secscreen.model

/**
 * 菜品信息
 */
data class SecScreenFoodModel(
    /** 菜品名称 */
    val foodName: String,
    /** 计量单位及价格 */
    val units: MutableList<SecScreenFoodUnitModel>,
    /** 菜品大图 */
    val imgePath: String
)
