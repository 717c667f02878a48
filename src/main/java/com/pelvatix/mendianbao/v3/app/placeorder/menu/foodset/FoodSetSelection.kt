package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

/**
 * 套餐选择信息
 */
sealed class FoodSetSelection
