/*
 * Holds the date-time range for a coupon record query and turns it into request parameters.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class CouponRecordParams(val startDateTime: String = "",
                         val endDateTime: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // Both keys are always sent, as empty strings when left at their defaults. The hashMapOf
        // result keeps no key order.
        return hashMapOf(
                "startDateTime" to startDateTime,
                "endDateTime" to endDateTime
        )
    }
}
