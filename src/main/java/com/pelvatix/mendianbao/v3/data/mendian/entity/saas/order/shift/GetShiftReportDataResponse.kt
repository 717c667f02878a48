/*
 * Shift report response wrapping one Data payload of shift details and text for printing.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetShiftReportDataResponse : BaseResponse<GetShiftReportDataResponse.Data>() {

    class Data(
        var shiftKey: String? = null,
        var couldDailyCheck: Int = 0,
        var inSpareCashAmount: String? = null,
        var printTxt: String? = null
    )
}
