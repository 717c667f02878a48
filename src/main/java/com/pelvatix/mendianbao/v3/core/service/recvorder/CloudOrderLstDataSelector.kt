package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.GetCloudOrderLstResponse

/**
 *  Transform server data model of [GetCloudOrderLstResponse] to business data model
 *
 *  @throws [com.pelvatix.mendianbao.v3.core.model.exception.NullDataException]
 *  if response.data is null
 *  @return [GetCloudOrderLstResponse.Data]
 */
internal object CloudOrderLstDataSelector : (GetCloudOrderLstResponse) -> GetCloudOrderLstResponse.Data {

  override fun invoke(response: GetCloudOrderLstResponse): GetCloudOrderLstResponse.Data {
    // The nested Data object itself is returned, not unwrapped further; null data after
    // checkSuccess throws NullDataException naming GetCloudOrderLstResponse.Data.
    return response.checkSuccess().data
        ?: throw NullDataException(GetCloudOrderLstResponse.Data::class)
  }
}
