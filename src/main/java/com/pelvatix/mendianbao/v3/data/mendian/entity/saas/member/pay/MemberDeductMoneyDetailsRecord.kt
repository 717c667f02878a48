/*
 * One deduction line item; every field is a nullable string defaulting to null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.pay

class MemberDeductMoneyDetailsRecord(
    val paySubjectName: String? = null,
    val debitAmount: String? = null,
    val isPromotion: String? = null
)
