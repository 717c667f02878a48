/*
 * Carries the order keys of the unpaid orders to cancel in one batch.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

data class BatchCancelUnpaidOrderModel(
    val orderKeys: List<String>
)
