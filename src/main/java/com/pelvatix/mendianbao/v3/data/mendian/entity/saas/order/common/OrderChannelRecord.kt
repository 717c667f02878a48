package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * 订单渠道信息的实体表示
 *
 * @property channelOrderTime String 渠道下单时间
 * @property channelOrderKey String 渠道订单号
 * @property channelKey String 渠道标号
 * @property channelUserID String 用户Key
 * @property channelUserKey String 渠道用户KEY
 * @property channelName String 渠道名称
 * @property channelOrderNo String 渠道订单号
 * @property channelUserImage String 渠道用户头像URL
 */
class OrderChannelRecord(
    var channelOrderTime: String? = null,
    var channelOrderKey: String? = null,
    var channelKey: String? = null,
    var channelUserID: String? = null,
    var channelUserKey: String? = null,
    var channelName: String? = null,
    var channelOrderNo: String? = null,
    var channelUserImage: String? = null
)
