/*
 * Response type whose nested Data carries a card's ID and number, each defaulting to an empty
 * string rather than null.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberCardOperationResponse : BaseResponse<MemberCardOperationResponse.Data>() {
    class Data {
        var cardID: String = ""
        var cardNO: String = ""
    }
}
