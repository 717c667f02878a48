/*
 * Groups integer codes in two nested singletons: order subtypes, where 0 means all, and action
 * kinds numbered 0 to 5.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.util

class Const {

    object ReqOrderSubtype {
        val ORDER_SUBTYPE_ALL = 0
        val ORDER_SUBTYPE_OUT = 1// 外卖
        val ORDER_SUBTYPE_ZITI = 2// 自提
        val ORDER_SUBTYPE_YUDING = 3// 预定
        val ORDER_SUBTYPE_SANCHI = 4// 堂食
        val ORDER_SUBTYPE_ZIZHU = 5// 自助
    }

    /**
     * Each value is distinct, so any one code maps to exactly one action name.
     */
    object Actions {
        val PUSH_ACTION = 0
        val ACCEPT_ORDER_ACTION = 1
        val SUBMIT_ORDER_ACTION = 2
        val REJECT_ORDER_ACTION = 3
        val REFUND_ORDER_ACTION = 4
        val ON_ACCEPT_REFUND = 5
    }

}
