/*
 * Converts data-layer open-time records into open-time models, one per record, keeping list order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.opentime

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNonNullInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.opentime.OpenTimeRecord

fun OpenTimeRecord.transform(): OpenTimeModel {
    // Name and times go through the non-null helpers and flags through toBoolean; timeID and
    // timeUnit are passed as they are.
    return OpenTimeModel(
        timeName = timeName.toNonNullString(),
        timeID = timeID,
        active = active.toBoolean(),
        startTime = startTime.toNonNullInt(),
        endTime = endTime.toNonNullInt(),
        onlineFlag = onlineFlag.toBoolean(),
        timeUnit = timeUnit
    )
}

fun List<OpenTimeRecord>.transform(): List<OpenTimeModel> {
    return map { it.transform() }
}
