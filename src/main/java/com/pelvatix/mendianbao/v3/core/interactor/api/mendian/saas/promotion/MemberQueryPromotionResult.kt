package com.pelvatix.mendianbao.v3.core.interactor.api.mendian.saas.promotion

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

/**
 * 查询会员价返回结果.
 */
class MemberQueryPromotionResult(
        /**
         * 会员价列表
         */
        val promotions: List<ExcuteV2Model>? = null,
        /**
         * 账单
         */
        val order: OrderModel? = null
)
