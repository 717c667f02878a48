/*
 * Builds a ConfirmTakeoutModel from an order operation record through the transformToTakeOutModel
 * extension.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeoutModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToTakeOutModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

object ConfirmTakeOutModel : (BaseRecvOrderOperationRecord) -> ConfirmTakeoutModel {
    override fun invoke(record: BaseRecvOrderOperationRecord): ConfirmTakeoutModel {
        // Any BaseRecvOrderOperationRecord is accepted; field mapping lives in
        // transformToTakeOutModel, so model changes belong there.
        return record.transformToTakeOutModel()
    }
}
