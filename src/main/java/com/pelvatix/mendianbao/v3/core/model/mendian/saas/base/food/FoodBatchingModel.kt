/*
 * Serializable batching tag: name, id, limit, and minimum and maximum selectable counts, all held
 * as strings.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class FoodBatchingModel(
        var batchingFoodTagName: String = "", // 标签名称
        var batchingFoodTagID: String = "", // 该参数表示标签的id
        var limit: String = "",
        var minNum: String = "",//可选的最小数量
        var maxNum: String = "" //可选的最大数量
) : Serializable
