/*
 * Converts a receive-order operation record into a reject model by delegating to
 * transformToRejectModel.
 */
package com.pelvatix.mendianbao.v3.core.service.recvorder

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transformToRejectModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

private val CloudRejectMapper = BaseRecvOrderOperationRecord::transformToRejectModel

/**
 * Takes the record itself, not the response, so callers unwrap the data first.
 */
internal fun mapRejectModel(record: BaseRecvOrderOperationRecord) = CloudRejectMapper(record)
