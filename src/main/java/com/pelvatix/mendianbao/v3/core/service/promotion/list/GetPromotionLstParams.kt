/*
 * Holds the query parameters for the promotion-list request.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.list

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class GetPromotionLstParams(private val onlyPromotionNum : Boolean = true) : BaseParams {

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // The map has one entry, for example onlyPromotionNum="true" with the default and "false"
        // otherwise.
        return hashMapOf(Pair("onlyPromotionNum", onlyPromotionNum.toString()))
    }
}
