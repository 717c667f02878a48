package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetItemModel

/**
 * 套餐中某个组的已选信息
 */
class FoodSetSelectionSelected(
    val modifiable: Int = 1,
    var selected: FoodSetItemModel? = null, // 默认未选择为null
    var isArbitrarily: Boolean = false, // 是否任意选择
    var foodCategoryName: String = "", // 份
    val candidates: List<FoodSetItemModel> = listOf(),
    var isSelected:Boolean = false  //是否可以设置配菜
) : FoodSetSelection()
