/*
 * Converts a CloudOrderDetailRecord, the type CloudOrderDetailRecordSelector pulls from a detail
 * response, into a RecvOrderDetailModel from the app's receive-order detail package. The field
 * mapping is delegated to the imported transform extension, and the object holds no state.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.CloudOrderDetailRecord

/**
 *  Transform server data model [CloudOrderDetailRecord] to
 *  the business model [RecvOrderDetailModel]
 *
 *  @return [RecvOrderDetailModel]
 */
internal object CloudOrderDetailModelTransform : (CloudOrderDetailRecord) -> RecvOrderDetailModel {

  override fun invoke(record: CloudOrderDetailRecord): RecvOrderDetailModel {
    return record.transform()
  }
}
