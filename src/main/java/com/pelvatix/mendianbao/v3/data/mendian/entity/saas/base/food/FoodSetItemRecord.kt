package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmObject

/**
 *description 套餐可选菜品项
 */
open class FoodSetItemRecord(
        var unitKey: String? = null,
        var foodKey: String? = null,
        var number: String? = null,
        var foodName: String? = null,
        var unit: String? = null,
        var price: String? = null,
        var addPrice: String? = null,
        var foodEstimateCost: String? = null,
        var selected: Int = 0
) : RealmObject()
