/*
 * Maps a version-check response into CheckVersionModel: the properties block is converted field by
 * field, and records are mapped through mapNonNull. If properties is missing, the whole mapping
 * fails.
 */
package com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion

import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion.CheckVersionData

internal fun CheckVersionData.transform(): CheckVersionModel {
    // Properties is required: null throws NullDataException naming CheckVersionData.Properties
    // before any records are mapped.
    val model = properties?.transform() ?: throw NullDataException(CheckVersionData.Properties::class)
    val records = records.mapNonNull { it.transform() }
    return CheckVersionModel(model, records)
}

/**
 * Arguments are positional and must follow the constructor's order; excuteStatus, reviewEmpID and
 * reviewStatus pass through unconverted.
 */
private fun CheckVersionData.Properties.transform(): CheckVersionModel.Properties {
    return CheckVersionModel.Properties(
        updateRemark.toNonNullString(),
        isMustUpdate.toBoolean(),
        versionNo.toNonNullString(),
        downloadUrl.toNonNullString(),
        isExistsNewUpdate.toBoolean(),
        QCodeImagePath.toNonNullString(),
        adaptOSRemark.toNonNullString(),
        applyUser.toNonNullString(),
        excuteStatus,
        isSilentlyUpdate.toNonNullString(),
        modifyBy.toNonNullString(),
        releaseDate.toNonNullString(),
        reviewEmpID,
        reviewEmpName.toNonNullString(),
        reviewStatus
    )
}

/**
 * Unlike Properties, every field is copied as-is, in the Record constructor's positional order.
 */
private fun CheckVersionData.Record.transform(): CheckVersionModel.Record {
    return CheckVersionModel.Record(
        QCodeImagePath,
        adaptOSRemark,
        applyUser,
        downloadUrl,
        excuteStatus,
        isExistsNewUpdate,
        isMustUpdate,
        isSilentlyUpdate,
        modifyBy,
        releaseDate,
        reviewEmpID,
        reviewEmpName,
        reviewStatus,
        updateRemark,
        versionNo
    )
}
