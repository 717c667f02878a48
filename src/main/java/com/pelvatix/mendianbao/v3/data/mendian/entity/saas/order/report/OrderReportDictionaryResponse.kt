/*
 * Models the lookup lists for order report filters. Data groups nine nullable lists of SelectType
 * entries, each a key, sort index and value, and is the type argument of BaseResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class OrderReportDictionaryResponse : BaseResponse<OrderReportDictionaryResponse.Data>() {

    /**
     * Each list defaults to null, so callers must tell an absent list from an empty one. As a data
     * class, it compares by value.
     */
    data class Data(
            val areaLst: List<SelectType>? = null,
            val channelLst: List<SelectType>? = null,
            val checkoutByLst: List<SelectType>? = null,
            val compositeReportName: List<SelectType>? = null,
            val duplicateSelectionReportName: List<SelectType>? = null,
            val fdTypeLst: List<SelectType>? = null,
            val orderType: List<SelectType>? = null,
            val paySubjectLst: List<SelectType>? = null,
            val timeNameLst: List<SelectType>? = null)

    /**
     * sortIndex is a String, so sorting on it raw compares text: "10" comes before "9" unless it
     * is converted to a number first.
     */
    data class SelectType(
            val key: String? = null,
            val sortIndex: String? = null,
            val value: String? = null
    )
}
