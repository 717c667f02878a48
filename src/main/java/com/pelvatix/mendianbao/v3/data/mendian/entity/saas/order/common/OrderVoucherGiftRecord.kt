/*
 * Mutable voucher gift entry holding name, bar code and price text.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

class OrderVoucherGiftRecord(
    var price: String? = null,
    var name: String? = null,
    var barCode: String? = null
)
