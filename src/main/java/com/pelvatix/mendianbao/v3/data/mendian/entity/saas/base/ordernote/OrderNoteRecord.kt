/*
 * Persists one order note option as a Realm object. It holds the note's group, name, help code,
 * sort index, add-price unit and value, owning store, and whether it applies to a single item or a
 * whole category.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote

import io.realm.RealmObject

/**
 * @Description: 单品补充说明
 *
 **/
open class OrderNoteRecord(
    addPriceType: Int = -1, //单位（1菜品单位，0份打包单位）
    itemID: String? = null, //单品id，单品的时候填ID，分类则不填写
    groupName: String? = null, //备注类型名称
    notesName: String? = null, //备注名称
    notesHelpCode: String? = null, //助记码
    sortIndex: Int = -1, //序号
    notesType: Int = -1, //备注类型（0单品纬度，1分类纬度）
    shopID: String? = null, //门店ID
    addPriceValue: String? = null //加价

) : RealmObject() {
    /**
     * The default of -1 matches neither documented unit, 1 or 0.
     */
    var addPriceType: Int = addPriceType //单位（1菜品单位，0份打包单位）
        set(value) {
            field = value
        }
        get() = field

    /**
     * Filled only for single-item notes and null for category notes, which is also its default.
     */
    var itemID: String? = itemID //单品id，单品的时候填ID，分类则不填写
        set(value) {
            field = value
        }
        get() = field

    var groupName: String? = groupName //备注类型名称
        set(value) {
            field = value
        }
        get() = field

    var notesName: String? = notesName //备注名称
        set(value) {
            field = value
        }
        get() = field

    var notesHelpCode: String? = notesHelpCode //助记码
        set(value) {
            field = value
        }
        get() = field

    var sortIndex: Int = sortIndex //序号
        set(value) {
            field = value
        }
        get() = field

    /**
     * Defaults to -1, which is neither the item dimension (0) nor the category dimension (1).
     */
    var notesType: Int = notesType //备注类型（0单品纬度，1分类纬度）
        set(value) {
            field = value
        }
        get() = field

    var shopID: String? = shopID //门店ID
        set(value) {
            field = value
        }
        get() = field

    /**
     * The price is stored as a string, so any arithmetic must parse it first.
     */
    var addPriceValue: String? =
        addPriceValue //加价
        set(value) {
            field = value
        }
        get() = field
}
