/*
 * Describes a print request for an order, turning its type, order key, print way and any paper
 * size into the parameter map.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.base.consts.enums.print.PrintWay
import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class PrinterParams(
	val orderKey:String,
	val type:Type,
	val paperSize:PageSize?,
	val printWay:PrintWay = if (paperSize==null) PrintWay.SERVER_PRINT
	else{
		/**
		 * A paper size selects local printing, and with none the default is server printing,
		 * unless the caller passes printWay explicitly.
		 */
		PrintWay.LOCAL_PRINT
	}
) : BaseParams{
	enum class Type(override val value:String) : HasValue<String>{
	   /**
	   消费清单 */
		XFQD("XFQD"),
		YJZD("YJZD"),
	  /** 结账清单*/
		JZQD("JZQD")
	}

	override fun buildOnlineParams(context: CoreContext): Map<String, String> {
		val params = hashMapOf<String,String>()
		params["type"] = type.value
		params["orderKey"] = orderKey
		params["printWay"] = printWay.value
		// Without a paper size the key is left out entirely rather than sent empty.
		if (paperSize != null){
			params["paperSize"] = paperSize.value.toInt().toString()
		}
		return params
	}
}
