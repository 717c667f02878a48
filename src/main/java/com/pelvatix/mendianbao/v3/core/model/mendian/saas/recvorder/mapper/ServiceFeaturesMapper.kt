/*
 * Wraps the serviceFeatures of a ServiceFeatureResponse payload in a ServiceFeaturesModel, handing
 * the value over unchanged without any conversion.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ServiceFeaturesModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ServiceFeatureResponse

fun ServiceFeatureResponse.Data.transform(): ServiceFeaturesModel {
    return ServiceFeaturesModel(
        serviceFeatures = this.serviceFeatures
    )
}
