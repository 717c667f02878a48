/*
 * Turns locally stored orders into form parameters for the batch upload. Each order becomes one
 * record holding its food lines, its master row and its payments, and the whole list is sent under
 * a single key.
 */
package com.pelvatix.mendianbao.v3.core.service.upload

import com.pelvatix.mendianbao.v3.base.util.JsonUtil
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.service.BaseParams
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity

/**
 * @param orderList 批量上传离线订单
 */
class UploadOfflineOrderParams(
    val orderList: List<OrderEntity>
) : BaseParams {

  class UploadRecord(
      val orderFoodList: List<UploadOrderFood>,
      val orderMaster: UploadOrder,
      val orderPayList: List<UploadOrderPay>
  )

  /**
   * Records keep the order of orderList.
   */
  override fun buildOnlineParams(context: CoreContext): Map<String, String> {
    val uploadRecords = orderList.map { orderEntity ->
      UploadRecord(
          orderEntity.foodList.toUploadOrderFood(),
          orderEntity.toUploadOrder(),
          orderEntity.payList.toUploadOrderPay()
      )
    }

    // The records are sent as a single JSON string
    return hashMapOf("orderList" to JsonUtil.toJson(uploadRecords))
  }
}
