/*
 * Marketing program kinds as integer codes spaced in steps of ten, resolvable from a code through
 * the companion converter.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.promotion

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ProgramType(override val value: Int) : HasValue<Int> {
    NONE(0), // 没有营销方案
    BASIC(10), // 基础营销方案
    MEMBER(20), // 会员营销方案
    VOUCHER(30), // 使用券
    VOUCHER_5I(40); // 5I代金券

    /**
     * Keys come from value, not ordinal, so NONE resolves from 0 and VOUCHER_5I from 40.
     */
    companion object : EnumConverter<Int, ProgramType>(values().associateBy { it.value })
}
