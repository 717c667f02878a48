/*
 * One entry of a customer's card list; Serializable, with every field non-null and defaulting to
 * an empty string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import java.io.Serializable

data class CheckCustomerByMobileRecord(
    val createShopID: String = "",
    val cardID: String = "",
    val cardTypeName: String = "",
    val createShopName: String = "",
    val cardNO: String = "",
    val tips: String = "",
) : Serializable
