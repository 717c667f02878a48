package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.AcceptResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

/**
 *  Transform server data model of [AcceptResponse] to
 *  the data model of [BaseRecvOrderOperationRecord]
 *
 *  @throws [com.pelvatix.mendianbao.v3.core.model.exception.NullDataException]
 *  if response.data is null
 *  @return [BaseRecvOrderOperationRecord]
 */
internal object AcceptOrderRecordSelector : (AcceptResponse) -> BaseRecvOrderOperationRecord {

  override fun invoke(response: AcceptResponse): BaseRecvOrderOperationRecord {
    // checkSuccess runs before data is read, so a failed response is handled there first; only a
    // response that passes with null data ends in NullDataException.
    return response.checkSuccess().data
        ?: throw NullDataException(BaseRecvOrderOperationRecord::class)
  }
}
