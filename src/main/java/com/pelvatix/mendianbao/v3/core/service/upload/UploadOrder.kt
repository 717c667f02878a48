package com.pelvatix.mendianbao.v3.core.service.upload

import com.pelvatix.mendianbao.v3.core.util.buildOrderDateFormatter
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.formatOrderDate
import com.pelvatix.mendianbao.v3.core.util.formatOrderTime
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity

/**
 * Converts one stored order into its upload master record. Named arguments keep this independent
 * of UploadOrder's parameter order, unlike the food and pay converters.
 */
fun OrderEntity.toUploadOrder(): UploadOrder {
  // Formatters are built on each call, so a batch upload builds a fresh pair for every order.
  val orderTimeFormatter = buildOrderTimeFormatter()
  val orderDateFormatter = buildOrderDateFormatter()
  // All timestamp fields are converted with the time formatter and reportDate with the date
  // formatter; every other field is copied unchanged. createDate is filled from createTime, so the
  // upload name differs from the stored one.
  return UploadOrder(
      alertFlagLst = this.alertFlagLst,
      areaName = this.areaName,
      cardKey = this.cardKey,
      cardNo = this.cardNo,
      cardTransAfterRemark = this.cardTransAfterRemark,
      cardTransID = this.cardTransID,
      channelKey = this.channelKey,
      channelName = this.channelName,
      channelOrderKey = this.channelOrderKey,
      channelOrderNo = this.channelOrderNo,
      channelOrderTime = formatOrderTime(this.channelOrderTime, orderTimeFormatter),
      channelUserID = this.channelUserID,
      channelUserImage = this.channelUserImage,
      channelUserKey = this.channelUserKey,
      checkoutBy = this.checkoutBy,
      checkoutTime = formatOrderTime(this.checkoutTime, orderTimeFormatter),
      createBy = this.createBy,
      crmChannelID = this.crmChannelID,
      customerName = this.customerName,
      deviceCode = this.deviceCode,
      deviceGroupID = this.deviceGroupID,
      deviceGroupName = this.deviceGroupName,
      deviceKey = this.deviceKey,
      deviceName = this.deviceName,
      deviceOrderNo = this.deviceOrderNo,
      deviceType = this.deviceType,
      discountBy = this.discountBy,
      discountRange = this.discountRange,
      discountRate = this.discountRate,
      discountWayKey = this.discountWayKey,
      discountWayName = this.discountWayName,
      fjzCount = this.fjzCount,
      foodAlert = this.foodAlert,
      foodAmount = this.foodAmount,
      foodCount = this.foodCount,
      groupID = this.groupID,
      invoiceAmount = this.invoiceAmount,
      invoiceBy = this.invoiceBy,
      invoiceTaxAmount = this.invoiceTaxAmount,
      invoiceTaxRate = this.invoiceTaxRate,
      invoiceTaxpayerIdentCode = this.invoiceTaxpayerIdentCode,
      invoiceTitle = this.invoiceTitle,
      invoicedAmount = this.invoicedAmount,
      isCreatedByLoginUser = this.isCreatedByLoginUser,
      isTestOrder = this.isTestOrder,
      isVipPrice = this.isVipPrice,
      itemID = this.itemID,
      modifyOrderLog = this.modifyOrderLog,
      moneyWipeZeroType = this.moneyWipeZeroType,
      netOrderTypeCode = this.netOrderTypeCode,
      orderAbandonReason = this.orderAbandonReason,
      orderKey = this.orderKey,
      orderMD5 = this.orderMD5,
      orderNo = this.orderNo,
      orderRemark = this.orderRemark,
      orderStatus = this.orderStatus,
      orderSubType = this.orderSubType,
      paidAmount = this.paidAmount,
      payAlert = this.payAlert,
      person = this.person,
      promotionAmount = this.promotionAmount,
      promotionDesc = this.promotionDesc,
      qrPayOrderKey = this.qrPayOrderKey,
      reportDate = formatOrderDate(this.reportDate, orderDateFormatter),
      reviewBy = this.reviewBy,
      reviewTime = formatOrderTime(this.reviewTime, orderTimeFormatter),
      sendCouponAmount = this.sendCouponAmount,
      sendCouponRemark = this.sendCouponRemark,
      sendFoodAmount = this.sendFoodAmount,
      shiftName = this.shiftName,
      shiftTime = formatOrderTime(this.shiftTime, orderTimeFormatter),
      shopID = this.shopID,
      shopName = this.shopName,
      startTime = formatOrderTime(this.startTime, orderTimeFormatter),
      tableID = this.tableID,
      tableName = this.tableName,
      timeNameCheckout = this.timeNameCheckout,
      timeNameStart = this.timeNameStart,
      userAddress = this.userAddress,
      userMobile = this.userMobile,
      userName = this.userName,
      userSex = this.userSex,
      waiterBy = this.waiterBy,
      yjzCount = this.yjzCount,
      createDate = formatOrderTime(this.createTime, orderTimeFormatter)
  )
}
