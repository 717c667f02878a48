/*
 * Sold-out food query response; the payload is a BaseRecordsData holding SoldOutFoodRecord items.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.soldoutfood

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class GetSoldOutFoodResponse : BaseResponse<BaseRecordsData<out SoldOutFoodRecord>>()
