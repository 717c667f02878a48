/*
 * Enumerates the promotion kinds, grouped as item-level, bill-level and return rewards, each
 * carrying the string code used for conversion. Most codes equal the constant name, but the three
 * custom entries use a CUSTOMERIZED spelling, so lookups must go by the value strings rather than
 * by name().
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.promotion

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class PromotionType(override val value: String) : HasValue<String> {
    // 单品优惠
    FOOD_SPECIAL_PRICE("FOOD_SPECIAL_PRICE"), // 特价
    FOOD_BUY_THEN_GIVE("FOOD_BUY_THEN_GIVE"), // 买数量赠数量
    FOOD_AMOUNT_THEN_GIVE("FOOD_AMOUNT_THEN_GIVE"), // 买金额赠数量
    FOOD_FIXED_SET_GIVE("FOOD_FIXED_SET_GIVE"), // 定额赠
    FOOD_DISCOUNT_WHEN("FOOD_DISCOUNT_WHEN"), // 打折
    FOOD_BUY_THEN_FREE("FOOD_BUY_THEN_FREE"), // 一元加一件
    /**
     * The value differs from the constant name: valueOf("FOOD_CUSTOM") and the converter key
     * "FOOD_CUSTOMERIZED" are different strings.
     */
    FOOD_CUSTOM("FOOD_CUSTOMERIZED"), // 自定义优惠

    // 单据优惠
    BILL_FREE("BILL_FREE"), // 免单
    BILL_DISCOUNT("BILL_DISCOUNT"), // 打折
    BILL_RANDOM_FREE("BILL_RANDOM_FREE"), // 随机免单
    BILL_FIXED_FREE("BILL_FIXED_FREE"), // 满减
    BILL_COMBINE_FREE("BILL_COMBINE_FREE"), // 套餐
    BILL_PAY_MORE_THEN_GET("BILL_PAY_MORE_THEN_GET"), // 满赠
    BILL_CUSTOM("BILL_CUSTOMERIZED"), // 自定义优惠

    // 返券返礼品
    RETURN_GIFT("RETURN_GIFT"), // 返礼品
    RETURN_POINT("RETURN_POINT"), // 返积分
    RETURN_CUSTOM("RETURN_CUSTOMERIZED"), // 自定义返券返礼品

    /**
     * Sits outside the three commented groups.
     */
    VOUCHER_GROUP("VOUCHER_GROUP");

    /**
     * Keys are the value strings, so the map holds eighteen entries, one per constant, because no
     * code repeats.
     */
    companion object : EnumConverter<String, PromotionType>(values().associateBy { it.value })
}
