/*
 * Models an order report response. Data has overall discount and paid amounts, a channel key and
 * name, and an order count, plus orderReportList, whose OrderReport rows repeat those five fields.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.report

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class OrderReportResponse : BaseResponse<OrderReportResponse.Data>() {

    /**
     * Amounts are Strings and must be parsed before any arithmetic. orderNum defaults to 0, not
     * null.
     */
    class Data(

            var allDiscountAmount: String? = null,
            var allPaidAmount: String? = null,
            var channelKey: String? = null,
            var channelName: String? = null,
            var orderNum: Int = 0,
            var orderReportList: List<OrderReport>? = null
    ) {

        /**
         * OrderReport, like Data, is a plain class, so two rows with equal fields are not equal.
         */
        class OrderReport(
                var allDiscountAmount: String? = null,
                var allPaidAmount: String? = null,
                var channelKey: String? = null,
                var channelName: String? = null,
                var orderNum: Int = 0
        )

    }
}
