/*
 * Holds one food tag as a Realm-persisted record of nullable strings and Int fields, with no logic
 * of its own; Realm reads and writes it directly.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmObject

/**
 * The class is open and every parameter has a default so Realm can subclass it and build it
 * through the no-argument constructor Kotlin then generates.
 */
open class FoodTagRecord(
        var actionTime: String? = null,
        var paramsJson: String? = null,
        var groupID: String? = null,
        var foodIDs: String? = null,
        var isActive: Int = 0,
        var tagName: String? = null,
        var tagDesc: String? = null,
        var itemID: String? = null,
        var createBy: String? = null,
        var foodCount: String? = null,
        var tagType: String? = null,
        var action: String? = null,
        var shopID: String? = null,
        var userVisable: Int = 0
) : RealmObject()
