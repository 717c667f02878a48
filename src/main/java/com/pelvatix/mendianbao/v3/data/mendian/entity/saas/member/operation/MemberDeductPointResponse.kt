/*
 * Response type whose payload is declared as Any, so no fields are modelled.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.operation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberDeductPointResponse : BaseResponse<Any>()
