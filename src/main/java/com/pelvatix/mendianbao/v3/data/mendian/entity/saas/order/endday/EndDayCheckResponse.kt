/*
 * Reply to the end-of-day check, whose payload holds one nullable result string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.endday

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class EndDayCheckResponse : BaseResponse<EndDayCheckResponse.Data>() {
    class Data(
            var result: String? = null
    )
}
