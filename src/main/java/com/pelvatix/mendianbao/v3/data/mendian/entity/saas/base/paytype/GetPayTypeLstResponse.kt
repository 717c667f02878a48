/*
 * Gives a concrete response type for pay-type lists.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * Subclassing fixes the generic payload to BaseRecordsData of PayTypeRecord entries.
 */
class GetPayTypeLstResponse : BaseResponse<BaseRecordsData<PayTypeRecord>>()
