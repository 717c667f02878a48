/*
 * Classifies member coupons, rights and gift cards by integer type code and resolves each type to
 * a localized display name. Each code is a group number times ten plus a variant offset. The
 * companion builds the code-to-constant lookup from all values.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.member

import android.content.Context
import com.pelvatix.mendianbao.v3.base.R
import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Declaration order differs from code order: DISHES_EXCHANGE is 2 * 10 + 1 = 21 but is declared
 * after BUY at 110, so values() is not sorted by code. Likewise MEMBER_INTEGRAL is 42 and
 * WX_VOUCHER is 112.
 */
enum class  MemberGiftType(override val value: Int) : HasValue<Int> {
    // 代金券
    VOUCHER(1 * 10),
    //菜品券
    DISHES(2 * 10),
    //实物券
    KIND(3 * 10),
    //储值券
    MEMBER_RECHARGE(4 * 10),
    // 积分券
    MEMBER_INTEGRAL(4 * 10 + 2),
    // 权益
    MEMBER_RIGHTS(8 * 10),
    // 礼品卡
    GIFT_CARD(9 * 10),
    // 礼品卡-微信
    WX_GIFT_CARD(9 * 10 + 1),
    // 活动券
    EVENT(10 * 10),
    // 购买券
    BUY(11 * 10),
    // 菜品兑换券
    DISHES_EXCHANGE(2 * 10 + 1),
    // 折扣券
    DISCOUNT(11 * 10 + 1),
    // 微信券
    WX_VOUCHER(11 * 10 + 2);


    /**
     * Each constant has its own branch and there is no else, so a new constant needs a string
     * resource and a branch here before the code compiles.
     */
    fun getName(context: Context): String {
        val nameResId = when (this) {
            VOUCHER -> R.string.mdb_member_card_coupon_coupon
            DISHES -> R.string.mdb_member_card_coupon_dishes
            KIND -> R.string.mdb_member_card_coupon_kind
            MEMBER_RECHARGE -> R.string.mdb_member_card_coupon_recharge
            MEMBER_INTEGRAL -> R.string.mdb_member_card_coupon_integral
            MEMBER_RIGHTS -> R.string.mdb_member_card_benefits
            GIFT_CARD -> R.string.mdb_member_card_coupon_gift_card
            WX_GIFT_CARD -> R.string.mdb_member_card_coupon_wx_gift_card
            EVENT -> R.string.mdb_member_card_coupon_event
            BUY -> R.string.mdb_member_card_coupon_buy
            DISHES_EXCHANGE -> R.string.mdb_member_card_coupon_dishes_exchange
            DISCOUNT -> R.string.mdb_member_card_coupon_discount
            WX_VOUCHER -> R.string.mdb_member_card_coupon_wx_voucher
        }
        return context.getString(nameResId)
    }

    companion object : EnumConverter<Int, MemberGiftType>(
        MemberGiftType.values().associateBy(MemberGiftType::value)
    ) {

    }
}
