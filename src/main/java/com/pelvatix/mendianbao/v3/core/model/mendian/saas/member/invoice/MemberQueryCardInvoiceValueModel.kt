/*
 * Carries a card's queried invoice value, which is zero when no value is given.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.invoice

import java.math.BigDecimal

data class MemberQueryCardInvoiceValueModel(
    val invoiceValue: BigDecimal = BigDecimal.ZERO
)
