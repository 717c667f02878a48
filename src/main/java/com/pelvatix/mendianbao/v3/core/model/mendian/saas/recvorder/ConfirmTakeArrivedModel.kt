/*
 * Builds a TakeoutConfirmModel from an order operation record through the transformToTakeArrived
 * extension.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.TakeoutConfirmModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToTakeArrived
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

object ConfirmTakeArrivedModel : (BaseRecvOrderOperationRecord) -> TakeoutConfirmModel {
    override fun invoke(record: BaseRecvOrderOperationRecord): TakeoutConfirmModel {
        // Any BaseRecvOrderOperationRecord is accepted; field mapping lives in
        // transformToTakeArrived, so model changes belong there.
        return record.transformToTakeArrived()
    }

}
