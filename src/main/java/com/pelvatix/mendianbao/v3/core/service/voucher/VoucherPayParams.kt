/*
 * Turns a voucher payment request into the string map sent online. Both voucher fields are
 * optional and are left out of the map when null.
 */
package com.pelvatix.mendianbao.v3.core.service.voucher

import com.pelvatix.mendianbao.v3.base.consts.enums.member.CrmChannelID
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.util.HashMap

class VoucherPayParams(
        val voucherPasswords: String? = null,
        val voucherIDs: String? = null,
        val crmChannelID: CrmChannelID = CrmChannelID.HLL
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return with(HashMap<String, String>()) {
            // The channel goes out as the decimal text of value.toInt(), so the map holds only
            // strings.
            put("crmChannelID", crmChannelID.value.toInt().toString())

            voucherPasswords?.apply {
                put("voucherPasswords", this)
            }

            voucherIDs?.apply {
                put("voucherIDs", this)
            }

            return this
        }
    }

}
