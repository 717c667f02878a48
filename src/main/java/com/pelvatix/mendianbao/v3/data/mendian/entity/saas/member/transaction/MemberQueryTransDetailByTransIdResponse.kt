/*
 * Response whose payload is a single MemberQueryTransDetailByTransIdRecord.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberQueryTransDetailByTransIdResponse : BaseResponse<MemberQueryTransDetailByTransIdRecord>()
