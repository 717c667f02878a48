/*
 * Pairs BaseResponse with a nested Data payload that has the same fields as BindResponse.Data plus
 * a deviceKey, all nullable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.shop.device.bind

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetRegisterInfoResponse : BaseResponse<GetRegisterInfoResponse.Data>() {


    class Data(val shopToken: String?,
               val deviceToken: String?,
               val shopName: String?,
               val shopID: String?,
               val deviceKey: String?,
               val groupID: String?)
}
