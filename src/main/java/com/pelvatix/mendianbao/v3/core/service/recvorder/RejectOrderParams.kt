/*
 * Builds reject-order parameters, replacing a negative paper size with 80.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class RejectOrderParams(
	val orderKey:String,
	private val rejectOrderCause:String,
	private val printPaperSize :String
) : BaseParams{
	private val DEFAULT_PAGE_SIZE = 80
	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
	    // toInt throws NumberFormatException on empty or non-numeric text; otherwise a
	    // non-negative value keeps its original text, so "080" is sent as "080" and "-5" as "80".
	    val printPageSize = if (printPaperSize.toInt()<0) DEFAULT_PAGE_SIZE else printPaperSize
		val params = hashMapOf<String,String>()
		params["orderKey"] = orderKey
		params ["rejectOrderCause"] = rejectOrderCause
		params["printPaperSize"] = printPageSize.toString()
		return params
	}
}
