/*
 * Holds the optional flags for deleting an order and turns them into a request map.
 */
package com.pelvatix.mendianbao.v3.core.service.order.del

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import java.util.HashMap

/**
 * Every field defaults to an empty string, which means the field is not sent.
 */
class DeleteOrderParams(private val actionType: String = "",
                        private val fjzflag: String = "",
                        private val hisFlag: String = "",
                        private val isReturnDCDPrintContent: String = "",
                        private val isReturnKitchenPrint: String = "",
                        private val isReturnPrintContent: String = "",
                        private val printInvoice: String = "",
                        private val printWay: String = "",
                        private val printerPageSize: String = "",
                        private val returnPrintContentType: String = "",
                        val saasOrderKey: String = "")
    : BaseParams {

    /**
     * Each field is added only when it is non-empty, so DeleteOrderParams(saasOrderKey = "K1")
     * builds a map with only saasOrderKey. The context argument is not read.
     */
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        return HashMap<String, String>().apply {
            if (actionType.isNotEmpty())
                put("actionType", actionType)

            if (fjzflag.isNotEmpty())
                put("fjzflag", fjzflag)

            if (hisFlag.isNotEmpty())
                put("hisFlag", hisFlag)

            if (isReturnDCDPrintContent.isNotEmpty())
                put("isReturnDCDPrintContent", isReturnDCDPrintContent)

            if (isReturnKitchenPrint.isNotEmpty())
                put("isReturnKitchenPrint", isReturnKitchenPrint)

            if (isReturnPrintContent.isNotEmpty())
                put("isReturnPrintContent", isReturnPrintContent)

            if (printInvoice.isNotEmpty())
                put("printInvoice", printInvoice)

            if (printWay.isNotEmpty())
                put("printWay", printWay)

            if (printerPageSize.isNotEmpty())
                put("printerPageSize", printerPageSize)

            if (returnPrintContentType.isNotEmpty())
                put("returnPrintContentType", returnPrintContentType)

            if (saasOrderKey.isNotEmpty())
                put("saasOrderKey", saasOrderKey)
        }
    }
}
