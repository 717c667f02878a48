/*
 * Callback that the food sale-time presenter invokes on each timer tick.
 */
package com.pelvatix.mendianbao.v3.app.home

interface FoodSaleTimeManager {

    fun refreshFood()
}
