/*
 * Types a response whose body is a records wrapper holding PaySubjectRecord entries.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetPaySubjectLstResponse : BaseResponse<BaseRecordsData<PaySubjectRecord>>()
