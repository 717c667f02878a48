/*
 * Holds one food's sold-out state; every field is a nullable string defaulting to null, quantities
 * included.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood

class SoldOutFoodRecord(
        val unitKey: String? = null,
        val actionType: String? = null,
        val foodKey: String? = null,
        val foodName: String? = null,
        val unit: String? = null,
        val defaultQty: String? = null,
        val qty: String? = null,
        val unitAdjuvantQty: String? = null,
        val soldoutNegative: String? = null,
        val unitAdjuvant: String? = null,
        val synchronizeDownPlatformFood: String? = null,
        val qtyAutoDownPlatformFood: String? = null
)
