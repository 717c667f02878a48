/*
 * Types BaseResponse with GetShopStatusRecord, whose payload holds two shop open-state flags.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetShopStatusResponse: BaseResponse<GetShopStatusRecord>()
