/*
 * Bundles one member's name, card number, mobile number, card balance and payment amount as
 * immutable values.
 */
package com.pelvatix.mendianbao.v3.pos.secscreen.model

import java.math.BigDecimal

/**
 * The generated equals compares BigDecimal fields by scale too, so balances of 1.0 and 1.00 make
 * instances unequal.
 */
data class SecScreenMember(
    /** 会员姓名 */
    val name: String,
    /** 会员卡号 */
    val cardNo: String,
    /** 会员手机号 */
    val mobile: String,
    /** 会员卡余额 */
    val balance: BigDecimal,
    /** 支付金额 */
    val payPrice: BigDecimal
)
