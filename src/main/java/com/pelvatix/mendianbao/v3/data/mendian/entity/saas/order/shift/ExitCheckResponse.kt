/*
 * Exit-check response whose payload carries one nullable result string.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.shift

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class ExitCheckResponse : BaseResponse<ExitCheckResponse.Data>() {

    class Data(var result: String? = null)
}
