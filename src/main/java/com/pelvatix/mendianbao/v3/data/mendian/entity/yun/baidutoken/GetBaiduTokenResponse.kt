/*
 * Binds BaseResponse to a nested Data payload that holds a single nullable, mutable string field
 * v.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.yun.baidutoken

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetBaiduTokenResponse : BaseResponse<GetBaiduTokenResponse.Data>() {
    class Data(var v: String? = null)
}
