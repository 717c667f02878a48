/*
 * Binds BaseResponse to a BaseRecordsData of KitchenPrintRecord entries, giving that response
 * shape one named type.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.kitchenprint

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetKitchenPrintSetResponse : BaseResponse<BaseRecordsData<KitchenPrintRecord>>()
