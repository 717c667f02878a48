/*
 * Orders foods by ascending index with compareValues; elements are cast to FoodModel, so any other
 * type throws ClassCastException.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel

import kotlin.comparisons.compareValues

/**
 * Orders foods by their index.
 */
class RenderBatchIndexComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
            ((o1 as FoodModel).index),
            ((o2 as FoodModel).index))

}
