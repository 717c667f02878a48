/*
 * End-of-day reply whose payload carries reportPrnTxt, a nullable String defaulting to null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class EndDayResponse : BaseResponse<EndDayResponse.Data>() {

    class Data(
            var reportPrnTxt: String? = null
    )
}
