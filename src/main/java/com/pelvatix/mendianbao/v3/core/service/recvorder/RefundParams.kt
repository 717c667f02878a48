/*
 * Builds refund parameters for an order, normalising the paper size when the map is built.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import java.util.HashMap

class RefundParams(
	val orderKey:String,
	val refundCause:String,
	var printPaperSize:Int = 80
) : BaseParams{
	private val DEFAULT_PAGE_SIZE = 80

	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		return buildAndPaperSize()
	}

	private fun buildAndPaperSize(): Map<String, String> {
		// Only negatives fall back to 80, while zero and positives pass through, so -1 sends "80"
		// and 58 sends "58"; the var is read here, so later changes count.
		val pageSize = if (printPaperSize<0) DEFAULT_PAGE_SIZE else printPaperSize
		val map: MutableMap<String, String> = HashMap()
		map["orderKey"] = orderKey
		map["refundCause"] = refundCause
		map["printPaperSize"] = pageSize.toString()
		return map
	}

}
