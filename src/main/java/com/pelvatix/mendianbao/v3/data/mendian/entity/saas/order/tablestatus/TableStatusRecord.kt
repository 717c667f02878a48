/*
 * Holds one table's status row as a Realm-persisted object with plain mutable fields and no logic.
 * Flags such as isRoom and isTemporary are stored as Int, not Boolean, and most identifiers and
 * amounts, including orderTotalAmount, are nullable String.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablestatus

import io.realm.RealmObject

/**
 * Kept open, with every constructor parameter defaulted, because Realm builds proxy subclasses of
 * its models and needs a no-argument constructor, which the defaults supply.
 */
open class TableStatusRecord(
        var userInfo: String? = null,

        var childTableIndex: Int = 0,
        var unionTableGroupName: String? = null,
        var isTemporary: Int = 0,
        var isRoom: Int = 0,
        var tableStatus: Int = 0, // 状态
        var tableName: String? = null, // 桌台名称
        var itemID: String? = null,
        var areaID: String? = null,
        var areaKey: String? = null,
        var lockedBy: String? = null,
        var areaName: String? = null,
        var orderTotalAmount: String? = null,
        var sortIndexX: Int = 0,
        var isSelfOrder: Int = 0,
        var clearFlag: String? = null,
        var saasOrderKey: String? = null,
        var currPerson: Int = 0,
        var orderCreateTime: String? = null,
        var groupID: String? = null,
        var tableCode: String? = null,
        var defaultPerson: Int = 0,
        var createBy: String? = null,
        var bookOrderNo: String? = null,
        var shopID: String? = null
) : RealmObject()
