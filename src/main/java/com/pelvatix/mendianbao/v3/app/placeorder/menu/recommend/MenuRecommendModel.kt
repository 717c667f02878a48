/*
 * Holds one recommendation tag's label, whether it is checked, and a show-all flag.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.recommend

data class MenuRecommendModel(
        var isSelected:Boolean = false,
        val tagName:String = "",
        val isShowAll:Boolean = true
)
