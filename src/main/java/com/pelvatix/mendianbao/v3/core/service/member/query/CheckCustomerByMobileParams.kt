/*
 * Holds the mobile number for a customer check and turns it into the request map.
 */
package com.pelvatix.mendianbao.v3.core.service.member.query

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class CheckCustomerByMobileParams(
        private val customerMobile: String = "") : BaseParams {

    /**
     * The context is not used, and the map holds only the customerMobile key.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf(
                "customerMobile" to customerMobile)
    }
}
