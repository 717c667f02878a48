/*
 * Serializable debit line with pay subject, promotion flag (required, no default) and amount
 * defaulting to zero.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.member

import java.io.Serializable
import java.math.BigDecimal

data class MemberDeductMoneyDetailsModel(
    val paySubjectName: String = "",
    val isPromotion: Boolean, //是否为营销卡 true:营销卡 false:普通卡
    val debitAmount: BigDecimal = BigDecimal.ZERO //消费金额
) : Serializable
