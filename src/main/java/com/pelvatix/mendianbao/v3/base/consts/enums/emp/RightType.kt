/*
 * Employee permission kinds, each tied to a seven-digit string code. The companion builds a
 * code-to-constant map so received codes can be turned back into constants. The Chinese group
 * comments mark feature areas, but the codes' leading digits do not always follow those groups.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.emp

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class RightType (override val value: String) : HasValue<String> {
    // 会员
    MEMBER_OPEN_ACCOUNT("8010010"),
    /**
     * Codes in this group are not in numeric order, so never infer a permission from its position.
     */
    MEMBER_QUERY("8010092"),
    MEMBER_SAVE_MONEY("8010020"),
    MEMBER_SAVE_MONEY_WITH_ANY_AMOUNT("8010022"),
    MEMBER_CARD_MODIFY_FIX_PASSWORD("8010099"),
    MEMBER_CARD_FROZEN_OPERATION("8010098"),
    MEMBER_CARD_REPLACE_WHEN_LOSS("8010097"),
    MEMBER_CARD_TRANSFER_BETWEEN_CARDS("8010091"),
    MEMBER_CARD_REPORT_LOSS_OPERATION("8010096"),
    MEMBER_CARD_MODIFY_MOBILE("8010094"),
    MEMBER_CARD_BIND_WRITTEN_OFF("8010088"),
    MEMBER_CARD_BIND_MOBILE("8010093"),
    MEMBER_CARD_REPLACE_PHYSICAL_CARD("8010095"),
    MEMBER_CARD_REFUND("8010089"),
    MEMBER_CARD_CHECK_OR_MODIFY_USER_INFO("8010090"),
    MEMBER_CARD_POINT_CHANGE("8010087"),
    // 接单
    RECV_ORDER_REJECT("2050010"),
    RECV_ORDER_REFUND("2050020"),
    // 账单
   BILL_ORDER_DISPOSE("2010056"),
    BILL_ORDER_REJECT("2010064"),
    BILL_MODIFY_CHECKED_ORDER_HEADER("2010052"),
    /**
     * This code starts with 3, like CHART_CHECK, although it sits in the billing group. Grouping
     * by prefix would misplace it.
     */
    BILL_ORDER_CHECK("3010010"),
    BILL_BATCH_CANCEL_ORDER("2010051"),
    /**
     * Despite its PLACEORDER prefix, this constant sits in the billing group. Its code, 2010071,
     * does not follow its neighbours' numbering.
     */
    PLACEORDER_FOOD_DISCOUNT("2010071"),


    // 开单
    PLACEORDER_OPEN_CASHBOX("2010049"),
    PLACEORDER_MODIFY_PRICE("2010030"),
    PLACEORDER_PLACE_TEMP_FOOD("2010022"),
    PLACEORDER_CHECKOUT_ORDER("2010050"),
    PLACEORDER_SHIFT_TABLE("2010008"),
    PLACEORDER_RESUBMITED_ORDER("2010009"),
    PLACEORDER_REPRINT_MAKE_BILL("2010026"),
    PLACEORDER_REPRINT_CHECK_BILL("2010066"),
    PLACEORDER_OPERATE_CHECKED_ORDER_PAYSUBJECT("2010054"),
    PLACEORDER_FREE_FOOD("2010020"),
    PLACEORDER_REJECT_FOOD("2010010"),
    PLACEORDER_FJZ("2010060"),
    // 设置
    SETUP_BUSINESS_SWITCH("1010040"),
    SETUP_SHIFT("1010080"),
    SETUP_DB_BACKUP("1010098"),
    // 菜品管理
    SETUP_SET_SOLDOUT("1010020"),
    // 报表
    CHART_CHECK("3010020"),

    /**
     * This constant sits after the report group and has no group comment of its own.
     */
    SET_ORDER_TYPE("2010062");

    /**
     * All 42 codes are distinct, so every constant is reachable. A duplicate added later would
     * make associateBy silently keep only the last one.
     */
    companion object: EnumConverter<String, RightType>(RightType.values().associateBy { it.value })
}
