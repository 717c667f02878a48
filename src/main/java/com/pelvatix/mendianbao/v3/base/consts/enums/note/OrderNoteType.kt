package com.pelvatix.mendianbao.v3.base.consts.enums.note

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

//20：食谱，30：风味，10：订单备注，40：拒菜原因，50：赠菜原因，60：改价原因，70：改单原因
//80：退预约单原因,90：拒绝堂外原因，100：退款原因，-1：其他
enum class OrderNoteType(override val value: Int) : HasValue<Int> {

    ORDER_REMARK(10),//订单备注

    RECIPE(20),//食谱

    FLAVOR(30),//风味

    REJECT_FOOD_REASON(40),//拒菜原因

    FREE_FOOD_REASON(50),//赠菜原因

    MODIFY_PRICE_REASON(60),//改价原因

    MODIFY_ORDER_REASON(70),//改单原因

    CANCEL_PRE_ORDER_REASON(80),//取消预约原因

    REJECT_TAKEOUT_REASON(90),//拒绝堂外原因

    REFUND_REASON(100),//退款原因

    BILL_INVALID_REASON(110),//账单作废原因

    BILL_DISCOUNT_REASON(120),//账单折扣原因

    REPAY_REASON(130),//重打原因

    /**
     * UNKNOWN uses -1, outside the positive code range. Any new note type needs its own code,
     * because a duplicate would hide an existing constant in the lookup map.
     */
    UNKNOWN(-1);//其他

    companion object : EnumConverter<Int, OrderNoteType>(values().associateBy { it.value })
}
