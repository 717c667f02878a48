package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.CloudOrderDetailRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.GetCloudOrderDetailResponse

/**
 *  Transform server data model of [GetCloudOrderDetailResponse] to
 *  the data model of [CloudOrderDetailRecord]
 *
 *  @throws [com.pelvatix.mendianbao.v3.core.model.exception.NullDataException]
 *  if response.data is null
 *  @return [CloudOrderDetailRecord]
 */
internal object CloudOrderDetailRecordSelector : (GetCloudOrderDetailResponse) -> CloudOrderDetailRecord {

  override fun invoke(response: GetCloudOrderDetailResponse): CloudOrderDetailRecord {
    // checkSuccess comes first, so a failed response is dealt with there; only a passed response
    // with null data throws NullDataException naming CloudOrderDetailRecord.
    return response.checkSuccess().data
        ?: throw NullDataException(CloudOrderDetailRecord::class)
  }
}
