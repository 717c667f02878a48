/*
 * Pending-order counts for one channel, each starting at zero.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order

data class UntreatedModel(
    var unAcceptOrderNumber: Int = 0,
    val channelKey: String,
    var exceptionNumber: Int = 0,
    var unSubmitOrderNumber: Int = 0
)
