/*
 * Recharge-refund response whose payload is typed Any, assuming no particular structure.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.transaction

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class MemberRechargeRefundResponse : BaseResponse<Any>()
