/*
 * Fixes the generic BaseResponse type parameter to ShopInfoRecord for shop-info responses.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.shopinfo

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetShopInfoResponse : BaseResponse<ShopInfoRecord>()
