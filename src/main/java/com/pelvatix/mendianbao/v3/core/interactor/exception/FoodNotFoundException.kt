/*
 * Offline failure for a missing food item, keeping its name and item key, either possibly null.
 */
package com.pelvatix.mendianbao.v3.core.interactor.exception

class FoodNotFoundException(val foodName: String? = null,
                            val itemKey: String? = null) : OfflineException(CODE_FOOD_NOT_FOUND, "Food not found, name = $foodName, itemKey = $itemKey")
