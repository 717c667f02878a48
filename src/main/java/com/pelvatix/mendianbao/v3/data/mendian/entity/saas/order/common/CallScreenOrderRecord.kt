package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * 叫号订单。
 *
 * @property itemID String
 * @property orderSubType String
 * @property saasOrderKey String
 * @property channelKey String
 * @property createTime String
 * @property takeFood String
 * @property channelName String
 * @property userName String
 * @property tableName String
 */
class CallScreenOrderRecord(
    var itemID: String? = null,
    var orderSubType: String? = null,
    var saasOrderKey: String? = null,
    var channelKey: String? = null,
    var createTime: String? = null,
    var takeFood: String? = null, // 是否已经取餐， 1 已取餐、0 未取餐
    var channelName: String? = null, // 渠道名称
    var userName: String? = null, // 渠道用户名
    var tableName: String? = null, // 桌号名称
)
