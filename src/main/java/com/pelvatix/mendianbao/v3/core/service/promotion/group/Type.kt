/*
 * Lists the coupon types; the Mt param classes send each constant's value string as the "type"
 * entry.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class Type constructor(override val value: String) : HasValue<String> {
	//美团
	MEITUAN("meituan"),
	//美团(团购)
	MEITUAN_NO_FOOD("meituanNoFood"),
	//口碑(支付宝)
	KOUBEI("koubei")
}
