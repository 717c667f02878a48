/*
 * Turns a DistributyRecord into a DistributyModel through the imported transform extension. The
 * object holds no state and implements a function type, so one shared instance can serve any step
 * expecting (DistributyRecord) -> DistributyModel.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.DistributyRecord
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform

/**
 *  Transform data model [DistributyRecord] to
 *  the business model [DistributyModel]
 *
 *  @return [DistributyModel]
 */
internal object AuthDeliveryModelTransform : (DistributyRecord) -> DistributyModel {

  override fun invoke(record: DistributyRecord): DistributyModel {
    return record.transform()
  }
}
