/*
 * Binds BaseResponse's generic payload to Data, which holds an AngJieCardRecord list under
 * ObjectData.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class AngJieCardResponse : BaseResponse<AngJieCardResponse.Data>() {

    class Data(val ObjectData: List<AngJieCardRecord>)
}
