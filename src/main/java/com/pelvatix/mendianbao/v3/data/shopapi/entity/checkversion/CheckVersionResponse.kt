/*
 * Version-check reply, carrying CheckVersionData inside the shared response envelope.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion

import com.pelvatix.mendianbao.v3.data.shopapi.entity.BaseShopApiResponse

class CheckVersionResponse() : BaseShopApiResponse<CheckVersionData>()
