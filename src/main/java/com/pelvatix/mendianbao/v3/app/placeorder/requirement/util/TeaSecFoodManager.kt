/*
 * Checks whether a dish line in an order meets the minimum-selection rules of its flavor, recipe
 * and batching groups. canAddFood resolves a recipe, batching or SF detail line to its parent
 * dish, then runs the flavor, recipe and batching checks in that order. Each check reads the
 * dish's catalog entry from App.service.basicData.foodInfo and shows a toast when it fails.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement.util

import android.content.Context

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.util.toNoNullEmptyInt

import timber.log.Timber

/**
 * Lines that are no longer pending or saved return true at once; only pending or saved lines, or a
 * null one, are checked. The empty-list shortcut fires only when foodLst exists and is empty, so a
 * null order or list falls through to the checks.
 */
fun OrderFoodModel?.canAddFood(orderModel: OrderModel?, context: Context): Boolean {
    // 订单中还没有菜品时直接通过
    if (orderModel?.foodLst?.isNullOrEmpty() == true) return true

    // 该菜是否还处在未下单状态
    return if (this == null || this.isPendingOrSavedFood) {

        var foodModel: OrderFoodModel? = this
        // 如果这个菜是做法、配料或静菜，获得对应的父菜
        if (foodModel != null && (foodModel.isBatchingFood || foodModel.isSFDetail || foodModel.isRecipe)) {
            // The child is held in a val so the find lambda can read it while foodModel is
            // reassigned; if no line has a matching itemKey, foodModel becomes null.
            val childFood = foodModel
            foodModel =
                orderModel?.foodLst?.find { it.itemKey == childFood.parentFoodFromItemKey }
        }

        // 如果父菜是做法、配料或静菜，则直接通过
        if (foodModel != null && (foodModel.isBatchingFood || foodModel.isSFDetail || foodModel.isRecipe)) return true


        // && stops at the first failing check, so at most one toast appears. With a null
        // foodModel, each check skips its let block and returns true.
        foodModel.canAddFoodFlavor(context)
                && foodModel.canAddFoodRecipe(orderModel, context)
                && foodModel.canAddBatchingFood(orderModel, context)

    } else {
        true
    }
}

fun OrderFoodModel?.canAddFoodFlavor(context: Context): Boolean {
    var flag = true
    this?.let { orderFoodModel ->
        val foodRemarkList = orderFoodModel.foodRemark.split(",").filter { it.isNotEmpty() }

        // 对应的菜品信息
        val foodModel = App.service.basicData.foodInfo.getFoodByOrderFood(orderFoodModel)
        // 该菜的所有口味
        foodModel?.tasteGroupList?.forEach {
            if (it.limit.isNotEmpty() && it.limit != OrderPropertyType.LIMIT_NO.value) {
                val list = it.detailList.filter { foodRemarkList.contains(it.notesName) }
                // Example: foodRemark "Spicy,,Mild" gives [Spicy, Mild]; a group with minNum 2
                // whose details include only Spicy matches 1, so flag turns false. Every group is
                // still visited, and the toast is shown once.
                if (list.size < it.minNum.toNoNullEmptyInt()) flag = false
                else Unit
            } else Unit

        }
    }

    if (!flag) ToastUtil.showNegativeIconToast(context, R.string.c_place_order_requirement_no_match.not())

    return flag
}

// 普通菜判断是否可以添加对应的做法
fun OrderFoodModel?.canAddFoodRecipe(orderModel: OrderModel?, context: Context): Boolean {
    var flag = true
    this?.let { orderFoodModel ->
        // 已经点了的做法
        val list = orderModel?.foodLst?.filter {
            it.parentFoodFromItemKey == orderFoodModel.itemKey && it.isRecipe
        }

        // 对应的菜品信息
        val foodModel = App.service.basicData.foodInfo.getFoodByOrderFood(orderFoodModel)
        // 该菜的所有做法
        foodModel?.makingMethodGroupList?.forEach { makingMethodGroup ->
            if (makingMethodGroup.limit.isNotEmpty() && makingMethodGroup.limit != OrderPropertyType.LIMIT_NO.value) {
                val realNum = makingMethodGroup.minNum.toNoNullEmptyInt()
                val method = list?.filter { foodRecipe ->
                    makingMethodGroup.detailList.any {
                        it.notesName == foodRecipe.foodName
                    }
                }
                // With no recipe lines, or a null food list, the count is 0, so any group with
                // minNum above 0 fails.
                if ((method?.size ?: 0) < realNum) flag = false else Unit
            } else Unit
        }
    }

    if (!flag) ToastUtil.showNegativeIconToast(context, R.string.c_place_order_requirement_no_match.not())
    return flag
}


fun OrderFoodModel?.canAddBatchingFood(orderModel: OrderModel?, context: Context): Boolean {
    var flag = true
    this?.let { orderFoodModel ->
        // 已经点了的配料
        val list = orderModel?.foodLst?.filter {
            it.parentFoodFromItemKey == orderFoodModel.itemKey && it.isBatchingFood
        }

        // 对应的菜品信息
        val foodModel = App.service.basicData.foodInfo.getFoodByOrderFood(orderFoodModel)
        foodModel?.batchingFoodJson?.forEach { decreaseFood ->
            if (decreaseFood.limit.isNotEmpty() && decreaseFood.limit != OrderPropertyType.LIMIT_NO.value) {

                val realNum = decreaseFood.minNum.toNoNullEmptyInt()
                // Batching lines are matched to a group by batchingFoodTagID, not by name as
                // recipes are, and the filter logs each compared pair.
                val batchingList = list?.filter {
                    Timber.i("===> list = ${decreaseFood.batchingFoodTagID} --- ${it.batchingFoodTagID}")
                    decreaseFood.batchingFoodTagID == it.batchingFoodTagID && it.isBatchingFood
                }
                if ((batchingList?.size ?: 0) < realNum) flag = false else Unit
            } else Unit
        }
    }

    if (!flag) ToastUtil.showNegativeIconToast(context, R.string.c_place_order_requirement_no_match.not())
    return flag
}
