/*
 * Holds print output as a list of content strings plus a separate list of OrderPrintRecord
 * entries; either may be null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.print

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderPrintRecord

class PrinterContentData(
        var printContent: List<String>? = null,
        var separatePrints: List<OrderPrintRecord>? = null
)
