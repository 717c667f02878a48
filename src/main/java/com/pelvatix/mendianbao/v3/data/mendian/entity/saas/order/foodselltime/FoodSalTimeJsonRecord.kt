/*
 * One key with startTime and endTime strings, with every field immutable and nullable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

class FoodSalTimeJsonRecord(
        val key: String? = null,
        val startTime: String? = null,
        val endTime: String? = null
)
