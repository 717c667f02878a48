/*
 * Defines a subclass of the base model with no members, plus a function object that builds one
 * from a BaseRecvOrderOperationRecord.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToCookedModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

class CookedModel : BaseRecvOrderOperationModel()

/**
 * Because this singleton is a function type, it can be passed wherever a record-to-model converter
 * is expected. All field copying is left to transformToCookedModel.
 */
object CookedModelMapper : (BaseRecvOrderOperationRecord) -> CookedModel {
    override fun invoke(record: BaseRecvOrderOperationRecord): CookedModel {
        return record.transformToCookedModel()
    }
}
