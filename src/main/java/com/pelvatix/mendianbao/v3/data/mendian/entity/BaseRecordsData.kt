/*
 * Generic payload pairing a nullable record list with a version string and two counts defaulting
 * to zero.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity

open class BaseRecordsData<T>(
        val records: List<T>? = null,
        val version: String? = null,
        val recordCount: Int = 0,
        val orderCount: Int = 0
)
