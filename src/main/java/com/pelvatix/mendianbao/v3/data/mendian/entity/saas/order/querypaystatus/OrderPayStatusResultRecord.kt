/*
 * Carries one pay-status query result: order keys, print text and an integer status.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.querypaystatus

class OrderPayStatusResultRecord(
    val thirdPartOrderKey: String? = null,
    val printContent: String? = null,
    val orderStatus: Int = 0,
    val shopOrderKey: String? = null
)
