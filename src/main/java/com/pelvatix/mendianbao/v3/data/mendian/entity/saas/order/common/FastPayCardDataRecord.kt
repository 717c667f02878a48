/*
 * Holds member-card payment data: card number, member mobile and name, amount paid and card
 * balance, all as nullable values.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

import java.math.BigDecimal

/**
 * Every field defaults to null, so a missing value stays null rather than zero or empty.
 */
class FastPayCardDataRecord (
    /**
     * 卡余额
     */
    var transAfterBalance:BigDecimal? = null,

    /**
     * 会员卡号
     * */
    var cardNo:String? = null,
    /**
     * 会员手机号
     * */
    var customerMobile:String? = null,
    /**
     * 支付金额
     * */
    var paidAmount:BigDecimal? = null,
    /**
     * 会员名称
     * */
    var customerName:String? = null,
)
