/*
 * Holds the taskNo copied by RetryMakeInvoiceResponse.Data.transform.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice

class RetryMakeInvoiceModel(
    val taskNo: String
)
