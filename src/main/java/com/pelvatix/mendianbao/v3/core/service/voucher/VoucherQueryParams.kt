/*
 * Turns a voucher query into the string map sent online. Passwords and channel are always sent,
 * while posOrderNo is added only when it is not null.
 */
package com.pelvatix.mendianbao.v3.core.service.voucher

import com.pelvatix.mendianbao.v3.base.consts.enums.member.CrmChannelID
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.util.HashMap

class VoucherQueryParams(
        val voucherPasswords: String,
        val crmChannelID: CrmChannelID = CrmChannelID.HLL,
        val posOrderNo: String? = null
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return with(HashMap<String, String>()) {
            put("voucherPasswords", voucherPasswords)
            put("crmChannelID", crmChannelID.value.toInt().toString())

            // When posOrderNo is null the key is left out rather than sent with an empty value.
            posOrderNo?.apply {
                put("posOrderNo", this)
            }

            return this
        }
    }

}
