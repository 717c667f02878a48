/*
 * Converts an offline-order upload response into UploadOfflineOrderModel, passing each failed and
 * successful list through mapNonNull.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.mitavik.upload

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.upload.UploadOfflineOrderData

internal fun UploadOfflineOrderData.transform() = UploadOfflineOrderModel(
    failedOrderKeys = failedOrderKeys.mapNonNull { it.transform() },
    successfulOrderKeys = successfulOrderKeys.mapNonNull { it.transform() }
)

/**
 * Both key and reason go through toNonNullString, so the model's fields are non-null strings.
 */
fun UploadOfflineOrderData.Result.transform() = UploadOfflineOrderModel.Result(
    orderKey = orderKey.toNonNullString(),
    reason = reason.toNonNullString()
)
