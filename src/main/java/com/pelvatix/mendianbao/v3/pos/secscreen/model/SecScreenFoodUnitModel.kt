package com.pelvatix.mendianbao.v3.pos.secscreen.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * 菜品计量单位模型类
 */
data class SecScreenFoodUnitModel(
    /** 规格名称 */
    var unit: String = "",
    /** 售价 */
    var price: BigDecimal = BigDecimal.ZERO,
    /** 会员价 */
    var vipPrice: BigDecimal = BigDecimal.ZERO
) : Serializable
