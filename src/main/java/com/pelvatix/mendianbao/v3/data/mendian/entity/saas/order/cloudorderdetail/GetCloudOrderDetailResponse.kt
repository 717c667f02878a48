package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail

import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseResponse

/**
 * 得到云订单详情响应的实体类
 */
class GetCloudOrderDetailResponse : BaseResponse<CloudOrderDetailRecord>()
