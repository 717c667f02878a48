package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.RecvDeliveryResponse

/**
 *  Transform server data model of [RecvDeliveryResponse] to
 *  the data model of [DistributyRecord]
 *
 *  @throws [com.pelvatix.mendianbao.v3.core.model.exception.NullDataException]
 *  if response.data is null
 *  @return [DistributyRecord]
 */
internal object AuthDeliveryRecordSelector : (RecvDeliveryResponse) -> DistributyRecord {

  override fun invoke(response: RecvDeliveryResponse): DistributyRecord {
    // checkSuccess comes first, so a failed response is dealt with there; only a passed response
    // without data throws NullDataException naming DistributyRecord.
    return response.checkSuccess().data
        ?: throw NullDataException(DistributyRecord::class)
  }
}
