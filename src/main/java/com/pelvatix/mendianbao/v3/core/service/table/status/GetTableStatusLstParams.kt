/*
 * Holds optional area and table name filters and turns them into the query map for the remote
 * table status request.
 */
package com.pelvatix.mendianbao.v3.core.service.table.status

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

import kotlin.jvm.JvmStatic

/**
 * 餐桌状态列表获取参数
 */
class GetTableStatusLstParams(
        val areaName: String = "",
        val tableName: String = ""
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // With both filters empty no keys are sent at all, but if either is set both keys go out,
        // the other as an empty string.
        if (areaName.isEmpty() && tableName.isEmpty()) {
            return mapOf()
        }
        return hashMapOf("areaName" to areaName, "tableName" to tableName)
    }

    companion object {
        @JvmStatic
        val ALL_TABLE: Map<String, String> = hashMapOf("areaName" to "", "tableName" to "")
        /**
         * forAll returns this one shared instance each time, which holds only read-only fields.
         */
        private val allTableParam = GetTableStatusLstParams()
        @JvmStatic
        fun forAll(): GetTableStatusLstParams {
            return allTableParam
        }
    }

}
