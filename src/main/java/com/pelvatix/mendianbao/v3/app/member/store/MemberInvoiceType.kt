/*
 * Maps the invoice choice to an integer value: YES is 1, NO is 0.
 */
package com.pelvatix.mendianbao.v3.app.member.store

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 发票的类型
 */
enum class MemberInvoiceType(override val value: Int) : HasValue<Int> {
	YES(1), NO(0);
}
