/*
 * Types a BaseResponse whose Data payload holds an order count, a version and a nullable list of
 * card type records; missing values fall back to 0 or null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class CardTypeParamsResponse : BaseResponse<CardTypeParamsResponse.Data>() {

    class Data(
        val orderCount: Int?= 0,
        val version: String? = null,
        val records: List<CardTypeParamsRecord>? = null
    )
}
