/*
 * A mutable data class for one table area; every field has a default, so an empty instance can be
 * built and filled later.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area

data class TableAreaModel(
    var areaNote: String? = null,
    var areaID: String? = null,
    var areaKey: String? = null,
    var foodCategoryCodeLst: String? = null,
    var areaName: String? = null,
    var sortIndex: Int = 0,
    var imagePath: String? = null,
    var groupID: String? = null,
    var num: Int = 0,
    var shopID: String? = null,
    var isActive: Boolean = false
) {
}
