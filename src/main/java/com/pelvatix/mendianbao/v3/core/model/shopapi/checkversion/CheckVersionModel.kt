/*
 * Holds a version-check response: typed properties describing the latest release, plus a list of
 * records whose fields are all nullable strings. needUpdate compares a local version string
 * against properties.versionNo. It uses parseVersion to turn both into major/minor/revision
 * integers. It returns true only when the response flags a new update and the remote triple is
 * strictly greater.
 */
package com.pelvatix.mendianbao.v3.core.model.shopapi.checkversion

import timber.log.Timber

data class CheckVersionModel(
        val properties: Properties = Properties(),
        val records: List<Record> = listOf()
) {
    data class Properties(
            val updateRemark: String = "",
            val isMustUpdate: Boolean = false,
            val versionNo: String = "",
            val downloadUrl: String = "",
            val isExistsNewUpdate: Boolean = false,
            val QCodeImagePath: String = "",
            val adaptOSRemark: String = "",
            val applyUser: String = "",
            val excuteStatus: Int = 0,
            val isSilentlyUpdate: String = "",
            val modifyBy: String = "",
            val releaseDate: String = "",
            val reviewEmpID: Int = 0,
            val reviewEmpName: String = "",
            val reviewStatus: Int = 0
    )
    /**
     * Unlike Properties, every field here is nullable text, so flags such as isMustUpdate are
     * strings, not booleans.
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

    fun needUpdate(version:String): Boolean {
        /**
         * The server flag gates everything: without it, a higher versionNo still yields false.
         */
        if (!properties.isExistsNewUpdate) return false

        val current = parseVersion(version)
        val remote = parseVersion(properties.versionNo)
        Timber.v("needUpdate(): version = $version, current = $current, remote = $remote")

        /**
         * Compares field by field, like a dictionary order: remote (2,1,0) against current (2,0,9)
         * has equal majors and a higher minor, so the result is true. Equal triples give false.
         */
        return (remote.first > current.first)
                || (remote.first == current.first && remote.second > current.second)
                || (remote.first == current.first && remote.second == current.second && remote.third > current.third)
    }

    // Keeps only digits and dots, then reads major.minor.revision; missing or invalid parts count as 0.
    private fun parseVersion(versionString: String): Triple<Int, Int, Int> {
        // For example, "V1.2.3" becomes "1.2.3".
        val versionNumericString = versionString.filter { it.isDigit() || it == '.' }
        val versionEntries = versionNumericString.split(".")
        val major = if (versionEntries.isNotEmpty()) {
            // An empty input splits into one empty entry, which parses to 0.
            versionEntries[0].toIntOrNull() ?: 0
        } else {
            0
        }
        val minor = if (versionEntries.size > 1) {
            versionEntries[1].toIntOrNull() ?: 0
        } else {
            0
        }
        val revision = if (versionEntries.size > 2) {
            versionEntries[2].toIntOrNull() ?: 0
        } else {
            0
        }

        return Triple(major, minor, revision)
    }
}
