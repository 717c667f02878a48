package com.pelvatix.mendianbao.v3.core.service.upload

import com.pelvatix.mendianbao.v3.core.util.buildOrderDateFormatter
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.formatOrderDate
import com.pelvatix.mendianbao.v3.core.util.formatOrderTime
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderFoodEntity

/**
 * Arguments are positional, so their order must match the UploadOrderFood constructor exactly.
 * Adding or reordering a parameter there shifts every later value into the wrong field without a
 * compile error when the types match.
 */
fun List<OrderFoodEntity>.toUploadOrderFood(): List<UploadOrderFood> {
  // Both formatters are built once per list and reused for every item rather than rebuilt per food
  // line. Timestamp fields go through the time formatter; reportDate alone uses the date
  // formatter.
  val orderTimeFormatter = buildOrderTimeFormatter()
  val orderDateFormatter = buildOrderDateFormatter()
  // Output has one entry per input entity in the same order; an empty list gives an empty list.
  return map { entity ->
    UploadOrderFood(
        entity.actionBatchNo,
        entity.allFoodRemark,
        entity.areaName,
        entity.basketName,
        entity.cancelBy,
        entity.cancelReason,
        formatOrderTime(entity.cancelTime, orderTimeFormatter),
        entity.categoryDiscountRate,
        entity.clientType,
        entity.departmentKeyLst,
        entity.deviceName,
        entity.foodCancelNumber,
        entity.foodCategoryGroupName,
        entity.foodCategoryKey,
        entity.foodCategoryName,
        entity.foodCategorySortIndex,
        entity.foodCode,
        entity.foodDiscountRate,
        entity.foodEstimateCost,
        entity.foodKey,
        entity.foodLastCancelNumber,
        entity.foodName,
        entity.foodNumber,
        entity.foodPayPrice,
        entity.foodPayPriceReal,
        entity.foodPriceAmount,
        entity.foodProPrice,
        entity.foodRealAmount,
        entity.foodRealPrice,
        entity.foodRemark,
        entity.foodSendNumber,
        entity.foodSubType,
        entity.foodSubjectCode,
        entity.foodSubjectKey,
        entity.foodSubjectName,
        entity.foodVipPrice,
        entity.groupID,
        entity.isBatching,
        entity.isDiscount,
        entity.isDiscountDefault,
        entity.isNeedConfirmFoodNumber,
        entity.isSFDetail,
        entity.isSetFood,
        entity.isTempFood,
        entity.itemID,
        entity.itemKey,
        entity.makeBy,
        entity.makeCallCount,
        entity.makeEndFoodNumber,
        entity.makeEndNumber,
        formatOrderTime(entity.makeEndTime, orderTimeFormatter),
        formatOrderTime(entity.makeStartTime, orderTimeFormatter),
        entity.makeStatus,
        entity.modifyBy,
        entity.modifyReason,
        formatOrderTime(entity.modifyTime, orderTimeFormatter),
        entity.orderBy,
        entity.orderKey,
        entity.orderStatus,
        entity.orderSubType,
        formatOrderTime(entity.orderTime, orderTimeFormatter),
        null,
        entity.parentItemKey,
        entity.promotionCode,
        entity.promotionIDLst,
        entity.readyNumber,
        formatOrderDate(entity.reportDate, orderDateFormatter),
        entity.salesCommission,
        entity.sendBy,
        entity.sendReason,
        formatOrderTime(entity.sendTime, orderTimeFormatter),
        entity.serveConfirmBy,
        formatOrderTime(entity.serveConfirmTime, orderTimeFormatter),
        entity.setFoodCategoryName,
        entity.setFoodName,
        entity.setFoodRemark,
        entity.shopID,
        entity.shopName,
        entity.tableID,
        entity.tableName,
        entity.taxRate,
        entity.transmitNumber,
        entity.unit,
        entity.unitAdjuvant,
        entity.unitAdjuvantNumber,
        entity.unitKey
    )
  }
}
