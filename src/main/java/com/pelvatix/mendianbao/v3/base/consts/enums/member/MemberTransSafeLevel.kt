/*
 * Enumerates member transaction security levels as the digit-string codes "0" to "3"; no converter
 * companion is defined for them.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.member

import com.pelvatix.mendianbao.v3.base.util.HasValue

//交易安全等级
enum class MemberTransSafeLevel(override val value: String) : HasValue<String> {
    LEVEL_NO("0"), //无
    LEVEL_CARD_PASSWORD("1"), // 仅限会员卡支付密码
    LEVEL_CARD_ALL("2"), // 卡和机器
    LEVEL_DYNAMIC_PASSWORD("3"); // 动态口令
}
