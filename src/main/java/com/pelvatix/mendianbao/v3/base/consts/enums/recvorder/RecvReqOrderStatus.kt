/*
 * Int order-status codes with a companion map keyed by code; TransStatus.toOrderStatus yields
 * these constants.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * 订单状态
 */
enum class RecvReqOrderStatus(override val value: Int) : HasValue<Int> {

    /**
     * Declaration order differs from code order, so ordinal cannot stand in for value.
     */
    NOT_ACCEPT(8),
    NOT_SUBMIT(0),
    SUBMITTED(1),
    COMPLETED(7),
    REJECTED(2),
    ABNORMAL(3),
    COOKED_FINISH(13),

    /**
     * toOrderStatus never returns ALL.
     */
    ALL(4)

    ;

    companion object : EnumConverter<Int, RecvReqOrderStatus>(values().associateBy { it.value })
}
