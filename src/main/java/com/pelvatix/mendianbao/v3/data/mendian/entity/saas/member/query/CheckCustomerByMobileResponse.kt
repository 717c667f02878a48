/*
 * Response wrapper whose Data payload describes one customer and their cards, each card a
 * CheckCustomerByMobileRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CheckCustomerByMobileResponse : BaseResponse<CheckCustomerByMobileResponse.Data>() {

    /**
     * Unlike the card records, every field here is nullable and defaults to null, and Data is not
     * Serializable.
     */
    data class Data(
        val areaCode: String? = null,
        val birthdayType: String? = null,
        val groupID: String? = null,
        val customerID: String? = null,
        val customerSex: String? = null,
        val cardTypeID: String? = null,
        val iDCardType: String? = null,
        val customerMobile: String? = null,
        val operator: String? = null,
        val customerCardList: List<CheckCustomerByMobileRecord>? = null,
    )

}
