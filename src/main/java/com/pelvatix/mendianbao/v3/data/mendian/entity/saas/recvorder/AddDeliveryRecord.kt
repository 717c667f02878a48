/*
 * Holds delivery distance and fee as read-only integers that start at zero.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

open class AddDeliveryRecord {
    val distance: Int = 0
    val fee: Int = 0
}
