/*
 * Response whose payload type is Unit, so it models no result data.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class SetShopStatusResponse: BaseResponse<Unit>()
