/*
 * Groups making-method options under a group name with selection settings kept as strings;
 * detailList defaults to empty, and its elements are Serializable, matching this class.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class FoodMakingMethodModel(
    val groupName: String = "",
    var notesType: String = "",
    val additionSingle: String = "",
    var additionMust: String = "",
    val limit: String = "",
    var minNum: String = "",
    val maxNum: String = "",
    val detailList: List<FoodMakingMethodDetailsModel> = emptyList()
) : Serializable
