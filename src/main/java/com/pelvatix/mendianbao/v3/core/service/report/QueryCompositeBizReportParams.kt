/*
 * Holds the optional filters for the composite business report and flattens them into the string
 * map used for the online request.
 */
package com.pelvatix.mendianbao.v3.core.service.report

import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams

/**
 * Every field is a nullable var, so callers can create an empty instance and set only the filters
 * they need before buildOnlineParams runs.
 */
class QueryCompositeBizReportParams(
        var startDateTime: String? = null,
        var endDateTime: String? = null,
        var checkoutBy: String? = null,//结算人
        var queryRangeLst: String? = null,
        var foodCategoryNameLst: String? = null,
        var orderSubType: String? = null,
        var dimensionType: String? = null,//维度
        var channelName: String? = null,
        var timeName: String? = null,
        var areaName: String? = null
) : BaseParams {
    override fun buildOnlineParams(context: CoreContext): Map<String, String> {
        // All ten keys are always present. A null field is sent as an empty string, so an unset
        // filter still reaches the server as an empty value. linkedMapOf keeps the keys in the
        // order written here.
        return linkedMapOf(
                "startDateTime" to (startDateTime ?: ""),
                "endDateTime" to (endDateTime ?: ""),
                "checkoutBy" to (checkoutBy ?: ""),
                "queryRangeLst" to (queryRangeLst ?: ""),
                "foodCategoryNameLst" to (foodCategoryNameLst ?: ""),
                "orderSubType" to (orderSubType ?: ""),
                "dimensionType" to (dimensionType ?: ""),
                "channelName" to (channelName ?: ""),
                "timeName" to (timeName ?: ""),
                "areaName" to (areaName ?: "")
        )
    }
}
