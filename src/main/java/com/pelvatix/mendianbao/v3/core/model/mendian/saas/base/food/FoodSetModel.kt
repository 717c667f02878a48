package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class FoodSetModel(
        var canSwitch: Int = 1,
        var chooseCount: Int = 0,
        var foodCategoryName: String = "",
        var items: List<FoodSetItemModel> = emptyList()
) : Serializable {

    /**
     * Creates a new list of each item's deepCopy(), not the shared item instances.
     */
    fun deepCopy(): FoodSetModel {
        return this.copy(
                items = items.map { it.deepCopy() })
    }
}
