/*
 * Holds a food tag as mutable properties, each with a default, so an instance can be built empty
 * and filled in later; FoodTagModelMapper fills these fields by position from a FoodTagRecord.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

/**
 * The parameter order matters: the mapper passes its arguments by position, so reordering these
 * String? fields would silently swap values while still compiling.
 */
data class FoodTagModel(var actionTime: String? = null,
                        var paramsJson: String? = null,
                        var groupID: String? = null,
                        var foodIDs: String? = null,
                        var isActive: Boolean = false,
                        var tagName: String? = null,
                        var tagDesc: String? = null,
                        var itemID: String? = null,
                        var createBy: String? = null,
                        var foodCount: String? = null,
                        var tagType: String? = null,
                        var action: String? = null,
                        var shopID: String? = null,
                        var userVisable: Int = 0
)
