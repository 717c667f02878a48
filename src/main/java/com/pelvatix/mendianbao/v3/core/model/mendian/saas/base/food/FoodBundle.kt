/*
 * Groups foods by category name, with a combined KEY_ALL entry first. initFilterData rebuilds the
 * groups from a subset filtered by order subtype, but allFoods stays the full list. So categories
 * and getFoods(category) follow the last filter, while getFoods() and foods do not.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType

class FoodBundle(foods: List<FoodModel>) {

    companion object {
        val KEY_ALL = "key_all"
    }

    private val foodMap: LinkedHashMap<String, List<FoodModel>> = LinkedHashMap()
    var categories: List<String>
    var allFoods: List<FoodModel>

    init {
        // Inserted first so KEY_ALL stays the first key. Reassigning it keeps that position and
        // flattens the still-empty KEY_ALL plus each category.
        foodMap[KEY_ALL] = listOf()
        val categoryMap = foods.groupBy { it.foodCategoryName }
        foodMap.putAll(categoryMap)
        foodMap[KEY_ALL] = foodMap.values.flatten()
        categories = foodMap.keys.toList()
        allFoods = foods
    }


    fun getCategoriesFilterKeyAll(): List<String> {
        val list = mutableListOf<String>()
        categories.forEach {
            if (it != KEY_ALL) {
                list.add(it)
            }

        }

        return list
    }

    fun getFoods(category: String): List<FoodModel> {
        return foodMap[category] ?: listOf()
    }


    /**
     * Changes the stored models in place, so every list holding them sees the change. An unknown
     * category gives an empty list.
     */
    fun getFoodsRemoveConfirmNumber(category: String): List<FoodModel> {
        return foodMap[category]?.onEach {
            it.apply {
                it.needConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
            }

        } ?: listOf()
    }

    fun getFoods(): List<FoodModel> {
        return allFoods
    }

    /**
     * Its default JVM getter name would clash with getFoods().
     */
    @get:JvmName("foodsOf")
    val foods: List<FoodModel>
        get() = allFoods


    /**
     * 根据 堂食 外带 外卖 等数据 进行一次 初始化  allFood 数据不变   菜品按照分类进行刷选
     */
    fun initFilterData(orderSubType: OrderSubType) {
        foodMap.clear()
        val foods = getFoodsByOrderSubType(allFoods, orderSubType)
        foodMap[KEY_ALL] = listOf()
        val categoryMap = foods.groupBy { it.foodCategoryName }
        foodMap.putAll(categoryMap)
        foodMap[KEY_ALL] = foodMap.values.flatten()
        categories = foodMap.keys.toList()
    }


    override fun toString(): String {
        return "FoodBundle(categories=$categories, foodMap=$foodMap)"
    }


}
