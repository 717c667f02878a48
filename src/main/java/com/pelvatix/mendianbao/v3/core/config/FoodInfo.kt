/*
 * Indexes a food data model for lookup: foods grouped by category name with an all-foods entry
 * first, one model per foodKey, units merged per foodKey, a flat list where multi-unit foods are
 * split into single-unit copies, and foods grouped by ingredient element. Every index is filled
 * once in init and then read through the getters.
 */
package com.pelvatix.mendianbao.v3.core.config

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodDataModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel

class FoodInfo(foodData: FoodDataModel) {

    /**
     * 按照分类顺序展示
     */
    private val foodCategoryMap: LinkedHashMap<String, List<FoodModel>> = LinkedHashMap<String, List<FoodModel>>()

    private val foodUnitMap: LinkedHashMap<String, ArrayList<FoodUnitModel>> = LinkedHashMap()
    //原料
    val foodIngredientMap:LinkedHashMap<String,ArrayList<FoodModel>> = LinkedHashMap()

    /**
     * Each model with more than one unit appears here once per unit, so a food with 3 units adds 3
     * entries.
     */
    val flattenFoodSource:MutableList<FoodModel> = mutableListOf()

    val categories: List<String>
    val ingredientLst:List<String>
        get() = foodIngredientMap.keys.toList()

    private val foodKeyMap: Map<String, FoodModel>

    init {
        // This key is put in first so that it stays first in the map's order when it is refilled
        // below. For example, foods A(X), B(Y), C(X) give categories [key_all, X, Y] and key_all =
        // [A, C, B].
        foodCategoryMap[KEY_ALL] = listOf();

        foodData.foodList.groupBy(FoodModel::foodCategoryName)
            .let {
                foodCategoryMap.putAll(it)
            }
        foodCategoryMap[KEY_ALL] = foodCategoryMap.values.flatten()
        categories = foodCategoryMap.keys.toList()


        // Keeps the first model in list order for each foodKey.
        foodKeyMap = foodData.foodList.groupBy(FoodModel::foodKey).mapValues {//减少了 List size  如果有 单品多规格
            it.value.first()
        }
        foodCategoryMap[FoodBundle.KEY_ALL]?.forEach {
            val foodUnitModel = foodUnitMap[it.foodKey]
            foodUnitModel?.apply {
                addAll(it.units)
            }
            // A new key gets a copy of this model's units, and a key seen before has these units
            // appended.
            foodUnitModel ?: apply {
                foodUnitMap[it.foodKey] = ArrayList(it.units)
            }
        }
        foodData.foodList.forEach {model ->
            if(model.units.size > 1){//扁平化
                model.units.forEach { unit ->
                    model.deepCopy(listOf(unit)).let {
                        flattenFoodSource.add(it)
                        fillIngredient(it)
                    }
                }
            }else{
                flattenFoodSource.add(model)
                fillIngredient(model)
            }
        }
    }
    /**
     * Splits foodKeyElementLst on commas and skips empty parts, so "a,,b" files the food under a
     * and b. The food is added at most once per element.
     */
    private fun fillIngredient(food: FoodModel){
        food.foodKeyElementLst?.split(",")?.forEach { element ->
            if(element.length>0){
                var list = foodIngredientMap[element]
                list = list ?: ArrayList()
                foodIngredientMap[element] = list
                if(!list.contains(food)){
                    list.add(food)
                }
            }
        }
    }


    /**
     * An unknown category gives an empty list, and KEY_ALL gives every food.
     */
    fun getFoodsByCategory(category: String): List<FoodModel> {
        return foodCategoryMap[category] ?: listOf();
    }

    fun getUnitsByFoodKey(foodKey: String): List<FoodUnitModel> {
        return foodUnitMap[foodKey] ?: listOf();
    }

    fun getFoodByFoodKey(foodKey: String): FoodModel? {
        return foodKeyMap[foodKey];
    }

    fun getFoodByOrderFood(orderFood: OrderFoodModel): FoodModel? {
        return foodKeyMap[orderFood.foodKey]
    }

    override fun toString(): String {
        return "FoodBundle(categories=$categories, foodCategoryMap=$foodCategoryMap)"
    }

    companion object {
        const val KEY_ALL = "key_all"
    }
}
