/*
 * Groups the layout entries of one food category with that category's ID and name.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ebook

data class EBookLayoutLstModel(
    val layout: List<EBookLayoutItemModel> = emptyList(),
    val foodCategoryID: String = "",
    val foodCategoryName: String = ""
)
