/*
 * Carries the input of the third-party verify call made by buildCloudThirdPartyVerifyObservable
 * and flattens it into the request's string map.
 */
package com.pelvatix.mendianbao.v3.core.service.promotion.group

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class ThirdPartyVerifyParams (
        val serialNumbers: String,
        val orderKey: String,
        val count: Int,
        val thirdPartyCode: String = "MEITUANTUANGOUSHANHUI",
        val actionType: String = "TUANGOU"
) : BaseParams  {
	/**
	 * count goes out as decimal text, so 2 becomes "2".
	 */
	override fun buildOnlineParams(context: CoreContext): Map<String, String> = hashMapOf(
			"serialNumbers" to serialNumbers,
			"orderKey" to orderKey,
			"count" to count.toString(),
			"thirdPartyCode" to thirdPartyCode,
			"actionType" to actionType
	)
}
