/*
 * One food's ID and name, with salTime as an Int that defaults to 0.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

class FoodSellTimeRecord(
        val foodID: String? = null,
        val foodName: String? = null,
        val salTime: Int = 0
)
