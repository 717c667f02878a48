/*
 * Response type whose Data payload holds mutable text, two optional timestamps and a receiveTime
 * that has no default and must always be supplied.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.yuntest

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class YunTestResponse : BaseResponse<YunTestResponse.Data>() {
    class Data(
        var data: String? = null,
        val pingTime: Long? = null,
        val pongTime: Long? = null,
        val receiveTime: Long
    )
}
