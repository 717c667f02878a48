/*
 * Adapts a BaseRecvOrderOperationRecord into an AcceptModel by delegating to the imported
 * transform extension. The object holds no state and implements a function type, so it can be
 * passed wherever a (BaseRecvOrderOperationRecord) -> AcceptModel is expected.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AcceptModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

/**
 *  Transform [BaseRecvOrderOperationRecord] to [AcceptModel]
 *
 *  @return [AcceptModel]
 */
internal object AcceptOrderModelTransform : (BaseRecvOrderOperationRecord) -> AcceptModel {

  override fun invoke(record: BaseRecvOrderOperationRecord): AcceptModel {
    return record.transform()
  }
}
