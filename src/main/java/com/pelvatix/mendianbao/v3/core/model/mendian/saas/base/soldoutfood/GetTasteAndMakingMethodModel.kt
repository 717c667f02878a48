/*
 * Groups taste and making-method options and can return both as one list, tastes first.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

data class GetTasteAndMakingMethodModel(
    val TASTE: List<TasteAndMakingMethodModel>, //口味
    val MAKING_METHOD: List<TasteAndMakingMethodModel> //做法
) {
    fun getAllList(): List<TasteAndMakingMethodModel> {
        return TASTE.plus(MAKING_METHOD)
    }
}
