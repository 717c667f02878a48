/*
 * Carries an order key and table name, copied as they are into the parameter map.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * @property  orderKey 订单号
 * @property tableName 桌号
 */
class RecvOrderSubmitParams(
	val orderKey:String,
	val tableName:String
) : BaseParams{
	/**
	 * Neither value is checked, so empty strings are sent as empty parameters.
	 */
	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		val params = hashMapOf<String,String>()
		params["orderKey"] = orderKey
		params["tableName"] = tableName
		return params
	}
}
