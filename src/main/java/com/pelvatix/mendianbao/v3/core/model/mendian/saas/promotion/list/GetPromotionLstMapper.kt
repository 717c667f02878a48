/*
 * Reduces the promotion list response data to one flag saying whether any orders exist.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.list

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.promotion.list.GetPromotionLstResponse

/**
 * An orderCount of 0 gives false, and 1 or more gives true.
 */
fun GetPromotionLstResponse.Data.transform(): GetPromotionLstModel =
        GetPromotionLstModel(
                hasPromotion = orderCount > 0
        )
