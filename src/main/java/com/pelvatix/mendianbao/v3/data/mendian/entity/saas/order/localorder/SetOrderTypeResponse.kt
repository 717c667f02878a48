package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.localorder

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * @description 设置当前订单类型结果
 */
class SetOrderTypeResponse : BaseResponse<Unit>()
