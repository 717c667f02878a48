/*
 * Passes a status string and a service-features string unchanged into the parameter map, under
 * keys matching the field names.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class UpdateServiceFeatureParams(val status:String,val serviceFeatures:String) : BaseParams{
	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		val params = hashMapOf<String,String>()
		params["status"] = status
		params["serviceFeatures"] = serviceFeatures
		return params
	}
}
