/*
 * Save-shift response; its Data has the same four fields as the shift report payload.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class SaveShiftDataResponse : BaseResponse<SaveShiftDataResponse.Data>() {

    class Data(
        var shiftKey: String? = null,
        var couldDailyCheck: Int = 0,
        var inSpareCashAmount: String? = null,
        var printTxt: String? = null
    )
}
