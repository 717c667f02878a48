/*
 * Builds a RecvOrderSubmitModel from an order operation record through the transformToSubmitModel
 * extension.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToSubmitModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

object CloudSubmitOrderModel : (BaseRecvOrderOperationRecord) -> RecvOrderSubmitModel {
    override fun invoke(record: BaseRecvOrderOperationRecord): RecvOrderSubmitModel {
        // Any BaseRecvOrderOperationRecord is accepted; field mapping lives in
        // transformToSubmitModel, so edits to the submit model's shape belong there.
        return record.transformToSubmitModel()
    }
}
