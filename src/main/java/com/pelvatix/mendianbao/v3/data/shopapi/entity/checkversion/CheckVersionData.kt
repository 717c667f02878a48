/*
 * Holds a version-check result as immutable data: one Properties object and a list of Record
 * entries sharing its field names; callers read fields directly.
 */
package com.pelvatix.mendianbao.v3.data.shopapi.entity.checkversion

/**
 * Both parts default to null, so callers must null-check them.
 */
data class CheckVersionData(
    val properties: Properties? = null,
    val records: List<Record>? = null
) {
    /**
     * reviewStatus has no default, so every construction must pass it; excuteStatus and
     * reviewEmpID fall back to 0.
     */
    data class Properties(
        val QCodeImagePath: String? = null,
        val adaptOSRemark: String? = null,
        val applyUser: String? = null,
        val downloadUrl: String? = null,
        val excuteStatus: Int = 0,
        val isExistsNewUpdate: String? = null,
        val isMustUpdate: String? = null,
        val isSilentlyUpdate: String? = null,
        val modifyBy: String? = null,
        val releaseDate: String? = null,
        val reviewEmpID: Int = 0,
        val reviewEmpName: String? = null,
        val reviewStatus: Int,
        val updateRemark: String? = null,
        val versionNo: String? = null
    )

    /**
     * Unlike Properties, every field here, including the three that are Ints there, is a nullable
     * String defaulting to null.
     */
    data class Record(
        val QCodeImagePath: String? = null,
        val adaptOSRemark: String? = null,
        val applyUser: String? = null,
        val downloadUrl: String? = null,
        val excuteStatus: String? = null,
        val isExistsNewUpdate: String? = null,
        val isMustUpdate: String? = null,
        val isSilentlyUpdate: String? = null,
        val modifyBy: String? = null,
        val releaseDate: String? = null,
        val reviewEmpID: String? = null,
        val reviewEmpName: String? = null,
        val reviewStatus: String? = null,
        val updateRemark: String? = null,
        val versionNo: String? = null
    )
}
