/*
 * Holds the options for fetching an order by key and encodes them as the string map sent to the
 * remote service. The local path reads only saasOrderKey, pageSize and returnPrintContentType
 * directly.
 */
package com.pelvatix.mendianbao.v3.core.service.order.orderbykey

import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * [returnPrintContentType] 某些场景请求打印内容
 */
class GetOrderByOrderKeyParams(
        val saasOrderKey: String,
        val pageSize: PageSize? = null,
        val returnPrintContentType: PrintContentType? = null,
        val isReturnKitchenPrint: Boolean = false,
        val isFjz: Boolean = false,
        val printInvoice: String = "0"
) : BaseParams {

    enum class PrintContentType(override val value: String) : HasValue<String> {
        JZQD("JZQD")
    }

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return hashMapOf<String, String>().apply {
            put("saasOrderKey", saasOrderKey)
            // A page size switches on print content. Its value goes through toInt, is sent back as
            // a string, and travels with printInvoice (default "0"). Without a page size,
            // printInvoice is never sent.
            pageSize?.let {
                put("printerPageSize", it.value.toInt().toString())
                put("isReturnPrintContent", "1")
                put("printInvoice", printInvoice)
            }
            // This is sent even when pageSize is null, unlike the local path, which ignores the
            // type in that case.
            returnPrintContentType?.let {
                put("returnPrintContentType", returnPrintContentType.value)
            }

            // Boolean flags are added only when true, so false leaves the key absent rather than
            // sending a "0".
            if (isReturnKitchenPrint) {
                put("isReturnKitchenPrint", "1")
            }

            if (isFjz) {
                put("FJZFlag", "FJZ")
            }
        }
    }
}
