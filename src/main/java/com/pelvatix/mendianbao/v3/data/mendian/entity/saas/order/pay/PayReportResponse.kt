/*
 * Types BaseResponse to a pay-report summary made of nested plain holders.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.pay

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class PayReportResponse : BaseResponse<PayReportResponse.Data>() {

    /**
     * Each field has a default, so Kotlin also emits a no-argument constructor; counts start at 0,
     * and amounts stay strings.
     */
    class Data(
            var allDebitAmount: String? = null,
            var orderNum: Int = 0,
            var paySubjectCode: String? = null,
            var paySubjectGroupName: String? = null,
            var paySubjectKey: String? = null,
            var paySubjectName: String? = null,
            var weight: Int = 0,
            var payReportList: List<PayReport>? = null
    ) {

        /**
         * Repeats Data's fields without payReportList, so the report nests only one level deep.
         */
        class PayReport(
                var allDebitAmount: String? = null,
                var orderNum: Int = 0,
                var paySubjectCode: String? = null,
                var paySubjectGroupName: String? = null,
                var paySubjectKey: String? = null,
                var paySubjectName: String? = null,
                var weight: Int = 0
        )
    }
}
