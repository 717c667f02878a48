/*
 * Concrete BaseResponse subclass whose payload type is VoucherRecord, with no added members.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.voucher

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class VoucherQueryResponse : BaseResponse<VoucherRecord>()
