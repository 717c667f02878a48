/*
 * Equity-account reply whose payload holds a single URL string that is not nullable.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class EquityAccountResponse : BaseResponse<EquityAccountResponse.Data>() {
    class Data(
        var url: String,
    )
}
