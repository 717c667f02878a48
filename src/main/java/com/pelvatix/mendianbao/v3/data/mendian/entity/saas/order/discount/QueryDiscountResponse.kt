/*
 * List-shaped reply, via BaseLstResponse, carrying DiscountRecord entries for a discount query.
 */
package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.discount

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseLstResponse

class QueryDiscountResponse : BaseLstResponse<DiscountRecord>()
