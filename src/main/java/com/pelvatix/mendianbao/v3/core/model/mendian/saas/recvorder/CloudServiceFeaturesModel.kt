/*
 * Converts service-feature data into a ServiceFeaturesModel through the transform extension; its
 * input type is exactly what CloudServiceFeaturesData returns.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ServiceFeaturesModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ServiceFeatureResponse

object CloudServiceFeaturesModel : (ServiceFeatureResponse.Data) -> ServiceFeaturesModel {
    override fun invoke(data: ServiceFeatureResponse.Data): ServiceFeaturesModel {
        // All field mapping lives in transform, so changes to the model belong there.
        return data.transform()
    }

}
