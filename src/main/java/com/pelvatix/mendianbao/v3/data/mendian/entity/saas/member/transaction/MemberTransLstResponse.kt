/*
 * Response whose payload is a BaseRecordsData of MemberTransLstRecord rows, with an out projection
 * on the row type.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberTransLstResponse : BaseResponse<BaseRecordsData<out MemberTransLstRecord>>()
