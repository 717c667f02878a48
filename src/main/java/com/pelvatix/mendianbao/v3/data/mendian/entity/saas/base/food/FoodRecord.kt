/*
 * Holds one menu item as a Realm-persisted record: names, categories, option lists, tax and fee
 * texts, and display or sale flags. Every constructor field has a default, so a record can be
 * built empty and filled field by field. Flags are stored as Int, with 0 meaning no or off, and
 * amounts, counts and rates are nullable Strings that readers must parse themselves. Units and
 * set-meal details are linked Realm objects kept with the record, while the two mnemonic fields in
 * the class body are filled separately after construction.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.food

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm builds proxy subclasses of its model classes, which is why this class is open and extends
 * RealmObject. Because every parameter has a default, Kotlin on the JVM also generates the
 * parameterless constructor that Realm needs. For example, FoodRecord(foodName = "x") leaves
 * isOpen at 0, which by its comment means the item is not on sale, and leaves units null rather
 * than an empty list.
 */
open class FoodRecord(
        var isRecommend: Int = 0,// 是否推荐（0：否，1：是）
        var foodTagIDs: String? = null,// 菜品标签ID
        var isAutoAdd: Int = 0,
        var salesCount: String? = null,// 销售数量
        var batchingFoodCategoryKey: String? = null,// 配菜标识（分类）
        var py: String? = null,// 搜索，谐音，购物车搜索，所属套餐搜索
        var isDiscount: Int = 0,// 是否参与整单特价（0：否，1：是）
        var recentClickAmount: String? = null,
        var isActive: Int = 0,// 是否有效
        var foodSortIndex: Int = 0,// 排序索引
        var initClickAmount: String? = null,// 初始可点数量
        var isBatching: Int = 0,// 配菜状态 0：不参与配菜 1：参与配菜 2：参与配菜并且是必选
        var foodName: String? = null,// 商品名
        var makingMethodList: String? = null,// 做法MakingMethodID列表
        var minOrderCount: String? = null,// 最小销售数量
        var foodCategoryEnName: String? = null,// 商品类目英文
        var makingMethodIsMultiple: Int = 0,
        var clickAlertMess: String? = null,// 提醒信息
        var imgePath: String? = null,
        var foodCategoryKey: String? = null,
        var isNeedConfirmFoodNumber: Int = 0,// 是否开启称重功能（0：否，1：是）
        var foodEnName: String? = null,// 商品英文名
        var salesCommission: String? = null,// 销售提成
        var foodSubjectName: String? = null,
        var isShowInEBook: Int = 0,// 是否电子菜谱显示（0：否，1：是）
        var imageHWP: String? = null,// 图片比例
        var isSingleSale: Int = 0,// 是否单品促销（0：否，1：是）
        var material2DUrl: String? = null,
        var foodID: String? = null,// 商品ID
        var takeawayTag: String? = null,// 外卖标记
        var parentFoodID: String? = null,// 父商品ID
        var batchingIsFoodNumberRate: String? = null,
        var batchingFoodCategoryID: String? = null,// 配菜标识（分类Id）
        var taxRate: String? = null,// 税率
        var foodCategoryID: String? = null,// 商品类目ID
        var isOpen: Int = 0,// 是否在售商品（0：否，1：是）
        var tasteList: String? = null,
        var material3DUrl: String? = null,
        var foodSubjectKey: String? = null,// 菜品属性key
        var isNews: Int = 0,// 是否最新（0：否，1：是）
        var shopID: String? = null,
        var starLevel: String? = null,// 评分星级
        var incrementUnit: String? = null,// 称重类商品的称重单位
        var unitAdjuvant: String? = null,// 商品辅助单位
        var foodSubjectCode: String? = null,// 菜品属性code
        var sortIndex: Int = 0,// 菜品类目排序索引
        var tasteIsRequired: Int = 0,// 口味是否必选（0：否，1：是）
        var hotTag: String? = null,// 热销标记
        var isHasImage: Int = 0,// 是否有图片
        var description: String? = null,// 描述
        var units: RealmList<FoodUnitRecord>? = null,
        var ZXJ: String? = null,// 打印机配置
        var adsID: String? = null,// 广告位ID
        var isSpecialty: Int = 0,// 是否时令菜品（0：否，1：是）
        var foodKey: String? = null,// 商品标识
        var popularity: String? = null,// 人气指数
        var foodKeyElementLst: String? = null,// 商品ID+内部做法列表+每个做法菜品属性key
        var sourceFoodID: String? = null,// 套餐商品ID
        var tasteIsMultiple: Int = 0,// 口味是否为多选项
        var makingMethodIsRequired: Int = 0,
        var detailSplit: String? = null,
        var batchingFoodTagID: String? = null,
        var foodCategoryName: String? = null,
        var isSetFood: Int = 0,
        var actualClickAmount: String? = null,
        var workingLunchTag: String? = null,
        var departmentKeyLst: String? = null,
        var isComments: Int = 0,
        var foodCategoryGroupName: String? = null,
        var foodMnemonicCode: String? = null,
        var setFoodDetailJson: SetFoodDetailJsonRecord? = null,
        var setPerson: Int = 0,
        var takeoutPackagingFee: String? = null,
        var foodCode: String? = null,
        var tagIDs: String? = null,
        var tagNames: String? = null,
        var tasteGroupList: String? = null,
        var makingMethodGroupList: String? = null,
        var batchingFoodJson: String? = null,
        var isTempFood: Int = 0,
        var modifyReason: String? = null,
        var isCanRefund: Int = 0//是否能退菜

) : RealmObject() {

    // This property is declared in the class body rather than the constructor, so no constructor
    // argument can set it. It starts as an empty string and is non-null, so readers get "" instead
    // of null when it was never assigned.
    var mdSupplementaryFoodMnemonicCode: String = ""

    // This companion to the property above is likewise outside the constructor and defaults to an
    // empty string. It must be assigned on its own, since nothing shown here derives it from the
    // longer value.
    var mdSupplementaryFoodMnemonicCodeShort: String = ""
}
