/*
 * Pairs BaseResponse with a nested Data payload holding shop and device tokens, shop name, shop ID
 * and group ID.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class BindResponse : BaseResponse<BindResponse.Data>() {

    /**
     * All five values are nullable, and unlike GetRegisterInfoResponse.Data it has no deviceKey.
     */
    class Data(val shopToken: String?,
               val deviceToken: String?,
               val shopName: String?,
               val shopID: String?,
               val groupID: String?)
}
