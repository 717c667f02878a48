/*
 * Holds one sale unit of a food with its key, code and name, plus its prices; only price and
 * vipPrice are BigDecimal (default zero), while the other prices stay nullable strings.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable
import java.math.BigDecimal

/**
 * Implements Serializable, so every field must be serializable, which String and BigDecimal are.
 */
data class FoodUnitModel(
        val onlineZtPrice: String? = null,
        var originalPrice: String? = null,
        val specialPrice5: String? = null,
        var unitKey: String = "",
        val specialPrice4: String? = null,
        var unit: String = "",
        val specialPrice6: String? = null,
        val onlineTsPrice: String? = null,
        var price: BigDecimal = BigDecimal.ZERO,
        val specialPrice3: String? = null,
        val specialPrice2: String? = null,
        var unitCode: String = "",
        var vipPrice: BigDecimal = BigDecimal.ZERO,
        val onlineWmPrice: String? = null,
        val wdPrice: String? = null,
        val specialPrice: String? = null
) : Serializable
