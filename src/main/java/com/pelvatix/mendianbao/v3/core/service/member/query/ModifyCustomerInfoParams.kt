/*
 * Wraps a customer ID, mobile number and modify type into a three-key string map for a
 * customer-info update. All keys are always sent, with empty strings as defaults, and the context
 * is not read.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ModifyCustomerInfoParams(
        private val customerID: String = "",
        private val customerMobile: String = "",
        private val modifyMobileType: String = ""
) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "customerID" to customerID,
                "customerMobile" to customerMobile,
                "modifyMobileType" to modifyMobileType
        )
    }
}
