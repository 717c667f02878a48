/*
 * Service-feature reply whose Data is a data class, so equality compares the serviceFeatures
 * string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ServiceFeatureResponse : BaseResponse<ServiceFeatureResponse.Data>() {
    data class Data(
        val serviceFeatures: String,
    )
}
