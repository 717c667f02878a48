/*
 * Runtime exception that carries the food record with an empty unit list; its message names the
 * food.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food.FoodRecord

class EmptyFoodUnitException(val foodRecord: FoodRecord) : RuntimeException("Unit is empty on food ${foodRecord.foodName}")
