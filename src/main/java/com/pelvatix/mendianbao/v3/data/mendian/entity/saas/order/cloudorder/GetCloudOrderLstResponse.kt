/*
 * Defines a response whose payload Data holds two counts, a version string, an optional
 * CloudOrderRecord list and nested paging figures.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetCloudOrderLstResponse : BaseResponse<GetCloudOrderLstResponse.Data>() {

    class Data(
        val isApplyRefundCount: Int = 0,
        val pager: PagerRecord? = null,
        val orderCount: Int = 0,
        val version: String? = null,
        val orderLst: List<CloudOrderRecord>? = null
    ) {
        /**
         * Each paging field defaults to 0, so an unset value reads as zero, not null.
         */
        class PagerRecord(
            val pageCount: Int = 0,
            val totalSize: Int = 0,
            val pageNo: Int = 0,
            val pageSize: Int = 0,
            val recordStartNo: Int = 0
        )
    }
}
