/*
 * List-shaped reply, via BaseLstResponse, whose entries are FoodSaleTimeRecord items.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.foodselltime

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse

class FoodSaleTimeResponse : BaseLstResponse<FoodSaleTimeRecord>()
