/*
 * Reply wrapping BaseRecordsData out-projected on FoodSellTimeRecord, so records can be read
 * through this type but not added.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

class FoodSellTimeResponse : BaseResponse<BaseRecordsData<out FoodSellTimeRecord>>()
