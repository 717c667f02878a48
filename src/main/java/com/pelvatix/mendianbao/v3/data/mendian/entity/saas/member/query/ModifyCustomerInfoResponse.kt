/*
 * Typed response for modifying customer info, with BaseResponse parameterized by the nested Data
 * class.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.query

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ModifyCustomerInfoResponse : BaseResponse<ModifyCustomerInfoResponse.Data>() {

    data class Data(
        val groupID: String? = null,
        val cardTypeID: String? = null
    )
}
