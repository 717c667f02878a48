package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform

/**
 * Both states are strings. For Meituan, "0" means resting and "1" means open. A field missing from
 * the payload stays null.
 */
data class GetShopStatusRecord (
	val elemeShopIsOpen: String? = null, // 饿了么营业状态
	val meituanShopIsOpen: String? = null // 美团营业状态 0-休息中 1-营业中
)
