/*
 * Extension helpers that decide whether a set-meal group may accept another recipe note or side
 * dish. The two list checks test for a matching entry by key or name plus a price compared with
 * compareTo. Both canAdd checks pass at once when the item has no limit. Otherwise they count the
 * current group's selections that match list entries of the same group, and refuse with a toast
 * once that count reaches maxNum; canAddBatchFood first requires the food to be on sale and not
 * sold out.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.isCanSale
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition.checkFoodSoldout
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel

/**
 * 套餐菜品管理器
 */

/**
 * 列表中是否存在相同菜品：菜品key相同且价格相同（单一单位比较该单位价格，多单位比较最低价单位价格）
 */
fun List<FoodModel>.isBatchFoodExist(
    batchFood: FoodModel
) = this.any {
    // A single-unit candidate is compared on its only unit's price, otherwise both sides use their
    // cheapest unit; e.g. a candidate with units at 10 and 15 matches an entry with the same key
    // whose cheapest unit costs 10.
    if (batchFood.units.size == 1)
        (it.foodKey == batchFood.foodKey && it.units[0].price.compareTo(batchFood.units[0].price) == 0)
    else
        (it.foodKey == batchFood.foodKey && it.minPriceUnit.price.compareTo(batchFood.minPriceUnit.price) == 0)
}

/**
 * 做法列表中是否存在指定做法（根据名称和加价判断）
 */
fun List<OrderNoteModel>.isRecipeExist(
    note: OrderNoteModel
) = this.any {
    (it.notesName == note.notesName && it.addPriceValue.compareTo(note.addPriceValue) == 0)
}

/**
 * 检查是否可以添加指定做法到现有的做法列表
 */
fun OrderNoteModel.canAddRecipeFood(
    context: Context,
    datas: List<OrderNoteModel>,
    currentSelected: FoodSetSelectionSelected? = null
): Boolean {
    this.let {
        // An empty limit or the LIMIT_NO value means the note is unrestricted, so no counting is
        // done.
        if (it.limit.isEmpty() || it.limit == OrderPropertyType.LIMIT_NO.value) {
            return true
        } else {
            /**
             * 检查可选组中的此类选择中已有数量是否达到最大可选数量限制
             */
            // 1.所有的当前菜已经选择的做法
            datas.filter {
                // Keeps only entries in this note's group; the recipes already chosen for the
                // current selection are then counted if they match one of these by name and add-on
                // price.
                it.groupName == groupName
            }.run {
                // 2.其中当前选择分类已经选择的做法
                currentSelected?.selected?.recipeRequirementList?.filter { recipe ->
                    this.any {
                        (it.notesName == recipe.notesName && it.addPriceValue.compareTo(recipe.addPriceValue) == 0)
                    }
                } ?: emptyList()
            }.apply {
                // 3.达到最大数量，就不允许再选择
                if (this.size >= it.maxNum) {
                    // Example: maxNum 2 with two matching chosen recipes gives 2 >= 2, so the
                    // toast shows and the note is refused.
                    ToastUtil.showNegativeIconToast(
                        context,
                        R.string.m_place_order_taste_making_method_max.not()
                    )
                    return false
                }
            }
            return true
        }
    }
}


/**
 * 判断指定的单品是否可以添加到当前已选菜品中
 */
fun FoodModel.canAddBatchFood(
    context: Context,
    datas: List<FoodModel>,
    currentSelected: FoodSetSelectionSelected? = null,
    orderViewModel: OrderViewModel
): Boolean {
    // 0.菜品是否不可售
    if (!isCanSale(context)) {
        return false
    }

    // 0.菜品是否已经沽清
    if (!orderViewModel.checkFoodSoldout(foodKey, units[0].unitKey, minOrderCount)) {
        // A failed sold-out check, made on the first unit's key and the minimum order count,
        // refuses the food before any limit is looked at.
        return false
    }

    this.let {
        if (it.limit.isEmpty() || it.limit == OrderPropertyType.LIMIT_NO.value) {
            return true
        } else {
            // 1.筛选出属于当前选择对的菜品
            datas.filter {
                // The group here is the batching tag name, and chosen foods match by the same
                // key-and-price rule as isBatchFoodExist.
                it.batchingFoodTagName == batchingFoodTagName
            }.run {
                // 2.其中选择的菜品
                currentSelected?.selected?.batchList?.filter { batch ->
                    this.any {
                        // 匹配相同的菜品
                        (if (batch.units.size == 1)
                            (it.foodKey == batch.foodKey && it.units[0].price.compareTo(batch.units[0].price) == 0)
                        else
                            (it.foodKey == batch.foodKey && it.minPriceUnit.price.compareTo(batch.minPriceUnit.price) == 0))
                    }
                } ?: emptyList()
            }.apply {
                // 3.达到最大数量，就不允许再选择
                if (this.size >= it.maxNum) {
                    // With no current selection the count is zero, so refusal then happens only
                    // when maxNum is zero or less.
                    ToastUtil.showNegativeIconToast(
                        context,
                        R.string.m_place_order_taste_making_method_max.not()
                    )
                    return false
                }
            }
        }
        return true
    }
}
