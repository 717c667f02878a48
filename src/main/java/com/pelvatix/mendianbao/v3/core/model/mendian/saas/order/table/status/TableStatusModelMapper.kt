/*
 * Converts table-status records from the data layer into TableStatusModel values for the core
 * layer. The list version runs each record through the single-record version, which passes strings
 * through toNonNullString, flags through toBoolean and the amount through toDecimal.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status

import com.pelvatix.mendianbao.v3.base.consts.enums.order.TableStatus
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus.TableStatusRecord

/**
 * Keeps the records' order and count; an empty list gives an empty list.
 */
fun List<TableStatusRecord>.transform(): List<TableStatusModel> = map { it.transform() }

/**
 * Arguments are positional, so their order must follow TableStatusModel's constructor; an
 * unmatched tableStatus becomes TableStatus.UNKNOWN, a null clearFlag becomes "0", and
 * childTableIndex, sortIndexX, currPerson and defaultPerson pass through unchanged.
 */
fun TableStatusRecord.transform(): TableStatusModel = TableStatusModel(
    userInfo.toNonNullString(),
    childTableIndex,
    unionTableGroupName.toNonNullString(),
    isTemporary.toBoolean(),
    isRoom.toBoolean(),
    TableStatus.fromValue(tableStatus, TableStatus.UNKNOWN),
    tableName.toNonNullString(),
    itemID.toNonNullString(),
    areaID.toNonNullString(),
    areaKey.toNonNullString(),
    lockedBy.toNonNullString(),
    areaName.toNonNullString(),
    orderTotalAmount.toDecimal(),
    sortIndexX,
    isSelfOrder.toBoolean(),
    clearFlag ?: "0",
    saasOrderKey.toNonNullString(),
    currPerson,
    orderCreateTime.toNonNullString(),
    groupID.toNonNullString(),
    tableCode.toNonNullString(),
    defaultPerson,
    createBy.toNonNullString(),
    bookOrderNo.toNonNullString(),
    shopID.toNonNullString()
)
