/*
 * Requests an invoice of a given value for a member card, sending the card ID, card number and
 * amount as a string map.
 */
package com.pelvatix.mendianbao.v3.core.service.member.operation

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.math.BigDecimal

/**
 * 出具票据接口
 */
class MemberOutInvoiceParams(
        val cardID: String = "",
        val cardNo: String = "",
        val invoiceValue: BigDecimal = BigDecimal.ZERO
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // toPlainString avoids exponent form, so 1E+3 is sent as "1000". The default zero gives
        // "0".
        return hashMapOf(
                "cardID" to cardID,
                "cardNo" to cardNo,
                "invoiceValue" to invoiceValue.toPlainString()
        )
    }
}
