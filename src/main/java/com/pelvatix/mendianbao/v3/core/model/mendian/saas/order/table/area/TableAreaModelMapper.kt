/*
 * Turns table area records into TableAreaModel objects, one at a time or as a whole list.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.area

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea.TableAreaRecord

/**
 * Keeps list order and size, one model per record.
 */
fun List<TableAreaRecord>.transform() = map { it.transform() }

/**
 * Only isActive passes through the project's toBoolean extension; all other fields are copied as
 * they are.
 */
fun TableAreaRecord.transform() = TableAreaModel(
    areaNote = this.areaNote,
    areaID = this.areaID,
    areaKey = this.areaKey,
    foodCategoryCodeLst = this.foodCategoryCodeLst,
    areaName = this.areaName,
    sortIndex = this.sortIndex,
    imagePath = this.imagePath,
    groupID = this.groupID,
    num = this.num,
    shopID = this.shopID,
    isActive = isActive.toBoolean()
)
