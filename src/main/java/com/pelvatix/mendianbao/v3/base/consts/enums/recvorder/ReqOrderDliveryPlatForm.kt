/*
 * Int delivery-platform codes with a companion map keyed by code; PLATFORM_MENDIAN uses -1, while
 * the rest run from 1 to 5.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.recvorder

import com.pelvatix.mendianbao.v3.base.util.EnumConverter
import com.pelvatix.mendianbao.v3.base.util.HasValue

enum class ReqOrderDliveryPlatForm(override val value: Int) : HasValue<Int> {

    PLATFORM_MENDIAN(-1),
    PLATFORM_MEITUAN(1),
    PLATFORM_FENGNIAO(2),
    PLATFORM_JD(3),
    PLATFORM_DADA(4),
    PLATFORM_SHUNFENG(5),

    ;

    companion object : EnumConverter<Int, ReqOrderDliveryPlatForm>(values().associateBy { it.value })

}
