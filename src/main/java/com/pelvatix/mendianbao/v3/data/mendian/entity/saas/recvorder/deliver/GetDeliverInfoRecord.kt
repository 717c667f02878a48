/*
 * Holds one order's delivery details as nullable strings: a transporter's name, phone and
 * coordinates, the shop and receiver coordinates, and a platform name and code.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.deliver

/**
 * Every field defaults to null, so any value left out stays null, and coordinates must be parsed
 * before numeric use.
 */
data class GetDeliverInfoRecord(
        val sassOrderNo: String? = null,
        val longitude: String? = null,
        val latitude: String? = null,
        val transporterName: String? = null,

        val transporterPhone: String? = null,
        val shopLongitude: String? = null,
        val shopLatitude: String? = null,
        val receiverLongitude: String? = null,

        val receiverLatitude: String? = null,
        val platformName: String? = null,
        val platformCode: String? = null
) {
}
