/*
 * Produces a one-entry parameter map holding only the order key to confirm.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class TakeoutConfirmParams(val orderKey:String) : BaseParams{
	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		return hashMapOf(Pair("orderKey",orderKey))
	}
}
