/*
 * Carries whether a promotion exists.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list

/**
 * Defaults to true when built without arguments, but the mapper always sets the value itself.
 */
data class GetPromotionLstModel(
        val hasPromotion: Boolean = true
)
