/*
 * Holds the inputs for a printer-content request and turns them into the string map sent to the
 * REST service. The print way defaults from paperSize: null means server printing and any size
 * means local printing, though callers may pass another value.
 */
package com.pelvatix.mendianbao.v3.core.service.printer

import com.pelvatix.mendianbao.v3.base.consts.enums.print.PrintWay
import com.pelvatix.mendianbao.v3.base.util.HasValue
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class PrinterContentParams(
    val order: OrderModel,
    val type: Type,
    /**
     * Specified only when using local print service
     */
    val paperSize: PageSize?,
    /**
     * When using local print service, it should be [PrintWay.LOCAL_PRINT]
     */
    val printWay: PrintWay = if (paperSize == null) PrintWay.SERVER_PRINT else PrintWay.LOCAL_PRINT,
    val isReprint: String? = null,
    val printInvoice: String? = null
) : BaseParams {

    enum class Type(override val value: String) : HasValue<String> {
        XFQD("XFQD"),
        YJZD("YJZD"),
        JZQD("JZQD"),
        TYPE_TZD("TZD")
    }

    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // The keys type, orderKey and printWay are always present, each taken from the
        // corresponding field.
        val map = hashMapOf(
            "type" to type.value,
            "orderKey" to order.saasOrderKey,
            "printWay" to printWay.value
        )
        if (paperSize != null) {
            // The size is sent as the string of its integer form. Like paperSize, isReprint and
            // printInvoice are left out of the map when null.
            map["paperSize"] = paperSize.value.toInt().toString()
        }
        isReprint?.let { map["isReprint"] = it }
        printInvoice?.let { map["printInvoice"] = it }
        return map
    }
}
