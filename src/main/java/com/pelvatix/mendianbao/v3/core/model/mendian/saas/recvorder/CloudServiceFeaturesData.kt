/*
 * Takes the data payload out of a service-feature response and never returns null, so it can be
 * passed wherever a (response) -> data mapper is expected.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.ServiceFeatureResponse

object CloudServiceFeaturesData : (ServiceFeatureResponse) -> ServiceFeatureResponse.Data {
    override fun invoke(response: ServiceFeatureResponse): ServiceFeatureResponse.Data {
        // checkSuccess runs before data is read; a null data field throws NullDataException
        // carrying the Data class.
        return response.checkSuccess().data ?: throw NullDataException(ServiceFeatureResponse.Data::class)
    }
}
