/*
 * Describes one table area as a Realm-storable object, with every property defaulted so the class
 * can be built with no arguments.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.tablearea

import io.realm.RealmObject

/**
 * Kept open because Realm model classes must be extendable; sortIndex, num and isActive default to
 * 0 when absent.
 */
open class TableAreaRecord(
    var areaNote: String? = null,//区域描述
    var areaID: String? = null,//区域ID
    var areaKey: String? = null,//区域Key
    var foodCategoryCodeLst: String? = null,//品类CODE
    var areaName: String? = null,//区域名称
    var sortIndex: Int = 0,//排序
    var imagePath: String? = null,//图片地址
    var groupID: String? = null,
    var num: Int = 0,
    var shopID: String? = null,//店铺ID
    var isActive: Int = 0//是否有效
) : RealmObject()
