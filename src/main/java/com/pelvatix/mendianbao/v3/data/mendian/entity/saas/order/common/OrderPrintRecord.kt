/*
 * Mutable print job: target printer key, content and copy count.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

class OrderPrintRecord(
    var copies: Int = 0,
    var printContent: String? = null,
    var printerKey: String? = null
)
