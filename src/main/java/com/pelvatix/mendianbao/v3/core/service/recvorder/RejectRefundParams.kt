/*
 * Maps an order key and a reject cause into a two-entry parameter map.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class RejectRefundParams(
	val orderKey:String,
	private val rejectCause:String
) : BaseParams{
	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		// Values go through unchanged, with no check for empty text.
		return hashMapOf(Pair("orderKey",orderKey),Pair("rejectCause",rejectCause))
	}
}
