package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetModel

/**
 * 当前套餐所有选择大类，如第一组，第二组等，每个组仅仅作为一个信息Item显示
 */
class FoodSetSelectionCategory(
    val category: FoodSetModel,
    var isArbitrarily: Boolean = false // 是否任意选择
) : FoodSetSelection()
