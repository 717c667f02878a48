package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmList
import io.realm.RealmObject

/**
 *description 套餐对应可选菜品数组
 */
open class FoodSetRecord(
        // 是否可用切换菜
        var canSwitch: Int = 0,
        // 选择数量
        var chooseCount: Int = 0,
        // 菜品类别
        var foodCategoryName: String? = null,
        var items: RealmList<FoodSetItemRecord>? = null
) : RealmObject()
