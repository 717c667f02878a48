/*
 * Turns a response page of operation logs into the model types. The page-level transform copies
 * the four paging counters as they are and maps the records through the record-level transform.
 * That transform passes every field through toNonNullString, so the model holds no nullable
 * values.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.operation.OperationLogResponse

fun OperationLogResponse.Data.transform(): OperationLogLstModel {
    return OperationLogLstModel(
            pageNo = pageNo,
            pageSize = pageSize,
            pages = pages,
            total = total,
            recordList = recordList.mapNonNull {
                it.transform()
            }
    )
}

fun OperationLogResponse.Data.OperationLog.transform(): OperationLogLstModel.OperationLogModel {
    return OperationLogLstModel.OperationLogModel(
            action = toNonNullString(action),
            actionTime = toNonNullString(actionTime),
            createBy = toNonNullString(createBy),
            createTime = toNonNullString(createTime),
            deviceCode = toNonNullString(deviceCode),
            deviceGroupName = toNonNullString(deviceGroupName),
            deviceKey = toNonNullString(deviceKey),
            deviceName = toNonNullString(deviceName),
            groupID = toNonNullString(groupID),
            itemID = toNonNullString(itemID),
            logDate = toNonNullString(logDate),
            logLevel = toNonNullString(logLevel),
            logRemark = toNonNullString(logRemark),
            logSubject = toNonNullString(logSubject),
            operationKey = toNonNullString(operationKey),
            operationType = toNonNullString(operationType),
            shopID = toNonNullString(shopID)
    )
}
