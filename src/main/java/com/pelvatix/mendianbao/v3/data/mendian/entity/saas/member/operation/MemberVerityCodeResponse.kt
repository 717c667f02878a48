/*
 * Response type whose Data pairs group, shop, card type and mobile details with an SMSVerCode
 * string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberVerityCodeResponse : BaseResponse<MemberVerityCodeResponse.Data>() {
    /**
     * shopID is the only non-null parameter without a default, so Kotlin callers must pass it when
     * constructing Data.
     */
    class Data(
        val groupID: String? = null,
        val groupName: String? = null,
        val cardTypeName: String? = null,
        val shopID: Int,
        val shopName: String? = null,
        val customerMobile: String? = null,
        val SMSVerCode: String? = null,
        val cardTypeID: String? = null
    )
}
