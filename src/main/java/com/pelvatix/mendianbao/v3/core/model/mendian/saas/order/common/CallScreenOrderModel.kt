/*
 * Order display fields, all strings defaulting to empty; itemID and takeFood are fixed, and the
 * rest can change after creation.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

data class CallScreenOrderModel(
    val itemID: String = "",
    var orderSubType: String = "",
    var saasOrderKey: String = "",
    var channelKey: String = "",
    var createTime: String = "",
    val takeFood: String = "",
    var channelName: String = "",
    var userName: String = "",
    var tableName: String = ""
)
