/*
 * Keeps the fields for a cloud refund and offers two map builders over them: buildOnlineParams
 * adds the cancel reason, while buildGetOrderParams adds the print-content flags instead. Both
 * share the order key, page size and print way.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.base.consts.enums.print.PrintWay
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

class RefundInBillFromCloudParams(
        val saasOrderKey: String = "",
        private val cancelReason: String = "",
        private val printerPageSize: String = "",
        private val isReturnPrintContent: String = "1",
        private val returnPrintContentType: String = "JZQD",
        private val printWay: String = when(printerPageSize.isEmpty()){
            /**
             * The print way is fixed at construction from the page size: an empty string, as in
             * the default, gives server printing, and any other text gives local printing.
             */
            true -> PrintWay.SERVER_PRINT.value
            false -> PrintWay.LOCAL_PRINT.value
        }

) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        val params = hashMapOf<String,String>()
        params["saasOrderKey"] = saasOrderKey
        params["printerPageSize"] = printerPageSize
        params["cancelReason"] = cancelReason
        params["printWay"] = printWay
        return params
    }

    fun buildGetOrderParams(context: CoreContext):Map<String,String>{
        val params = hashMapOf<String,String>()
        params["saasOrderKey"] = saasOrderKey
        params["printerPageSize"] = printerPageSize
        params["isReturnPrintContent"] = isReturnPrintContent
        params["returnPrintContentType"] = returnPrintContentType
        params["printWay"] = printWay
        return params
    }
}
