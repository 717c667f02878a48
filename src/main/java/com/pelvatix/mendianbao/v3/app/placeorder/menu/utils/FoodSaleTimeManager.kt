/*
 * Decides whether a dish, or the child dishes of a set meal, can be sold right now, and shows a
 * negative toast when it cannot. Every check first returns the permissive answer when the core
 * config reports offline mode. Otherwise, single dishes are checked by the app's sale-time
 * manager. Set items look up their dish by key and reuse the same check.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.utils

import android.content.Context
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetItemModel

fun FoodModel?.foodCanSell(): Boolean {
    if (Config.coreConfig?.isOffline == true) return true
    return App.service.foodSaleTimeManager.isFoodCanSell(this)
}

/**
 * Gives the same result as the no-argument version, but also tells the user why the dish is
 * blocked.
 */
fun FoodModel?.foodCanSell(context: Context): Boolean {
    if (Config.coreConfig?.isOffline == true) return true
    if (App.service.foodSaleTimeManager.isFoodCanSell(this).not()) {
        ToastUtil.showNegativeIconToast(context,R.string.m_place_order_menu_food_time_out)
        return false
    }
    return true
}

fun FoodModel?.isCanSale(context: Context): Boolean {
    if (Config.coreConfig?.isOffline == true) return true
    // Reads the dish's own sale flag instead of asking the sale-time manager. A null receiver or a
    // null flag compares unequal to false, so it counts as sellable.
    if (this?.foodCanSale == false) {
        ToastUtil.showNegativeIconToast(context,R.string.m_place_order_menu_food_time_out)
        return false
    }
    return true
}

fun FoodSetItemModel.childFoodCanSell(context: Context): Boolean {
    if (Config.coreConfig?.isOffline == true) return true
    // The set item holds only a key, so the full dish is fetched from basic data before the check.
    val childFood = App.service.basicData.foodInfo.getFoodByFoodKey(foodKey)
    if (childFood.foodCanSell().not()) {
        ToastUtil.showNegativeIconToast(context,R.string.m_place_order_menu_food_time_out)
        return false
    }
    return true
}

fun FoodSetItemModel.childFoodCanSell(): Boolean {
    if (Config.coreConfig?.isOffline == true) return true
    val childFood = App.service.basicData.foodInfo.getFoodByFoodKey(foodKey)
    return childFood.foodCanSell()
}

fun FoodModel.hasChildFoodNoSell(context: Context): Boolean {
    if (Config.coreConfig?.isOffline == true) return false
    setFoodDetailJson?.foodLst?.forEach {
        // Stops at the first group that has an unsellable item, so at most one toast is shown. A
        // missing set detail yields false.
        if (it.items.any { childFood -> !childFood.childFoodCanSell()}){
            ToastUtil.showNegativeIconToast(context, R.string.c_place_order_menu_child_food_time_out)
            return true
        }
    }
    return false
}
