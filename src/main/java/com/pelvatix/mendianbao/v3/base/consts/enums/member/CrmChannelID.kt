/*
 * Lists CRM channel IDs; the codes run from 1 to 6 and then jump to 20, and no reverse lookup is
 * defined.
 */
package com.pelvatix.mendianbao.v3.base.consts.enums.member

import com.pelvatix.mendianbao.v3.base.util.HasValue

/**
 * Crm渠道id
 */
enum class CrmChannelID(override val value: Int) : HasValue<Int> {
    HLL(1),
    YINSHITONG(2),
    YAZUO(3),
    MEIZHOU(4),
    C5I(5),
    LAGEDAIER(6),
    WENHEYOU(20);
}
