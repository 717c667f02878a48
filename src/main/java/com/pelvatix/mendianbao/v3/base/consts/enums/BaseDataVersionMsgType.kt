/*
 * Integer message types for base-data versions. The companion converter is built from a map keyed
 * by each value.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums

import com.pelvatix.mendianbao.v3.base.util.EnumConverter

enum class BaseDataVersionMsgType (val value: Int) {
	SHOP_INFO(401),

	EBOOK(402),

	FOOD(410),

	// 点菜/退菜理由
	ORDER_NOTE(412),

	TABLE(430),

	PERSONNEL(440),

	DEPARTMENT(450),

	PAY_SUBJECT(460),

	CHANNEL(470),

	TIME(481),


	// 店铺参数
	SHOP_PARAM(482),


	// 工站参数
	STATION_PARAM(483),


	// 优惠信息,不清楚区分
	DISCOUNT_RULE(484),

	KITCHEN_PRINTER(485),

	// 实际支付方式
	PAY_TYPE(486),

	PRINTER_LIST(487),

	// 第三方支付子类型
	THIRD_PARTY_PAYMENT(488),

	UNAUTHORIZED_OUTLAY(495),

	NON_OPERATING_INCOME(496),

	UNKNOWN(-1);

	/**
	 * associateBy keys every constant by its value, including UNKNOWN's -1. If two constants
	 * shared a value, only the last would be kept.
	 */
	companion object: EnumConverter<Int, BaseDataVersionMsgType>(BaseDataVersionMsgType.values().associateBy { it.value })
}
