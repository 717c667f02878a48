/*
 * Declares a response type whose generic payload type is bound to ShopParamRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopparam

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetShopParamsResponse : BaseResponse<ShopParamRecord>()
