/*
 * Food-operation reply typed on OrderRecord, sharing its payload shape with FastPayResponse.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodoperation

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord

class FoodOperationResponse : BaseResponse<OrderRecord>()
