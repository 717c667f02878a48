/*
 * Fixes BaseResponse's type argument to VoucherRecord as a concrete class.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class VoucherPayResponse : BaseResponse<VoucherRecord>()
