package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * 订单的顾客信息实体类表示
 *
 */
class OrderCustomerInfoRecord(
    var userAddress: String? = null,
    var userSex: Int = 0,
    var userMobile: String? = null,
    var userName: String? = null
)
