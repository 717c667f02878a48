package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.ordernote

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 *@describe：补充说明
 **/
class GetOrderNoteLstResponse : BaseResponse<BaseRecordsData<OrderNoteRecord>>()
