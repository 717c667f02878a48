/*
 * Int delivery-status codes, keyed into a companion map by code; the codes run without gaps from
 * -1 to 8.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class RecvReqOrderDeliverStatus(override val value: Int) : HasValue<Int> {

    /**
     * ALL takes -1 here, while ALL is non-negative in the sibling status enums.
     */
    ALL(-1),
    NOT_DELIVER(0),
    WAIT_ACCEPT(1),
    WAIT_PICK_UP(2),
    DELIVERING(3),
    FINISH(4),
    CANCEL(5),
    FAILED(6),
    EXPIRED(7),
    ASSIGN_ORDER(8)

    ;

    companion object : EnumConverter<Int, RecvReqOrderDeliverStatus>(values().associateBy { it.value })
}
