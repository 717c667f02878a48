/*
 * Turns a RefreshPush order detail payload into a RecvOrderDetailModel, converting its payment and
 * food lists with the Pay and Food mappers below. The resulting detail can then be passed to
 * RecvOrderDetailModel.transform to get a list-level RecvOrderModel. Amounts are converted with
 * toDecimal, text fields with toNonNullString, and nullable Boolean flags default to false.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailFoodModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailPaymentModel
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.push.data.msg.RefreshPush

/**
 * Builds the detail in one constructor call. Money fields pass through toDecimal, except
 * shopRefundAmount and discountRange, which use toBigDecimal. The strings passed through
 * toNonNullString include orderTime, the user name, mobile and address, the order keys and the
 * remark. isAutoRefundAmount and isVipPrice become false when the push leaves them null, and
 * takeoutConfirmType is stored as its toString text. Distributor, deliverName and
 * deliverSourceOrderKey are empty strings, because no push value is read for them. PayLst and
 * foodLst are converted element by element with the Pay and Food mappers.
 */
fun RefreshPush.OrderDetail.transform() = RecvOrderDetailModel(
    discountRate = this.discountRate.let { toDecimal(it) },
    prepaymentAmount = this.prepaymentAmount.let { toDecimal(it) },
    discountAmount = this.discountAmount.let { toDecimal(it) },
    shopOrderFlowNo = this.shopOrderFlowNo,
    userId = this.userID,
    tableName = this.tableName,
    userCardNo = this.userCardNo,
    orderTime = this.orderTime.toNonNullString(),
    userMobile = this.userMobile.toNonNullString(),
    takeoutAddress = this.takeoutAddress.toNonNullString(),
    invoiceTitle = this.invoiceTitle.toNonNullString(),
    orderKey = this.orderKey.toNonNullString(),
    userSex = this.userSex,
    shopRefundAmount = this.shopRefundAmount.toBigDecimal(),
    groupId = this.groupID,
    acceptTime = this.acceptTime,
    discountRange = this.discountRange.toBigDecimal(),
    payList = this.payLst.mapNonNull { it.transform() },
    receivableAmount = this.receivableAmount.let { toDecimal(it) },
    shopOrderKey = this.shopOrderKey.toNonNullString(),
    userKey = this.userKey,
    groupName = this.groupName,
    channelKey = this.channelKey,
    checkEndTime = this.checkEndTime,
    isAutoRefundAmount = this.isAutoRefundAmount ?: false,
    person = this.person,
    orderTransformStatus = this.orderTransformStatus,
    takeoutConfirmTime = this.takeoutConfirmTime,
    shopId = this.shopID,
    paidAmount = this.paidAmount.let { toDecimal(it) },
    cancelOrderCause = this.cancelOrderCause,
    isVipPrice = this.isVIPPrice ?: false,
    takeoutDeliveryTime = this.takeoutDeliveryTime,
    orderRemark = this.orderRemark.toNonNullString(),
    orderStatus = this.orderStatus,
    shopName = this.shopName,
    promotionDesc = this.promotionDesc,
    takeoutConfirmType = this.takeoutConfirmType.toString(),
    serviceAmount = this.serviceAmount.let { toDecimal(it) },
    merchantDeliveryFee = this.merchantDeliveryFee.let { toDecimal(it) },
    cancelOrderTime = this.cancelOrderTime,
    orderTotalAmount = this.orderTotalAmount.let { toDecimal(it) },
    userInvoiceAmount = this.userInvoiceAmount.let { toDecimal(it) },
    transShopId = this.transShopID,
    transShopName = this.transShopName,
    giftAmount = this.giftAmount.let { toDecimal(it) },
    takeoutPackagingAmount = this.takeoutPackagingAmount.let { toDecimal(it) },
    userCardKey = this.userCardKey,
    freeAmount = this.freeAmount.let { toDecimal(it) },
    orderId = this.orderID,
    checkStartTime = this.checkStartTime,
    payEndTime = this.payEndTime,
    takeoutConfirmRemark = this.takeoutConfirmRemark,
    userName = this.userName.toNonNullString(),
    orderSubtype = this.orderSubtype,
    createTime = this.createTime,
    foodAmount = this.foodAmount.let { toDecimal(it) },
    orderSubmitTime = this.orderSubmitTime,
    channelName = this.channelName,
    checkPwdTime = this.checkPWDTime,
    orderRefundAmount = this.orderRefundAmount.let { toDecimal(it) },
    takeoutDeliveryRemark = this.takeoutDeliveryRemark,
    payStatus = this.payStatus,
    foodList = this.foodLst.mapNonNull { food -> food.transform() },
    transporter = this.transporter.toNonNullString(),
    distributor = "",
    deliverName = "",
    deliverSourceOrderKey = "",
    deliverSource = this.deliverSource,
    inviteCode = this.inviteCode.toNonNullString()
)

/**
 * Maps one payment entry: the amount goes through toDecimal, and the detail name, remark and pay
 * name go through toNonNullString.
 */
fun RefreshPush.Pay.transform() = RecvOrderDetailPaymentModel(
    payDetailName = this.payDetailName.toNonNullString(),
    payAmount = this.payAmount.let { toDecimal(it) },
    payRemark = this.payRemark.toNonNullString(),
    payName = this.payName.toNonNullString()
)

/**
 * Maps one food line: prices, quantity and packaging fee go through toDecimal, text fields go
 * through toNonNullString, and the discount and setFood flags default to false when null. The
 * fields setFoodDetailList, itemKey, unitKey and foodRemark are passed through unchanged.
 */
fun RefreshPush.Food.transform() = RecvOrderDetailFoodModel(
    originalPrice = this.originalPrice.let { toDecimal(it) },
    discount = this.discount ?: false,
    setFood = this.setFood ?: false,
    itemKey = this.itemKey,
    number = this.number.let { toDecimal(it) },
    foodName = this.foodName.toNonNullString(),
    unit = this.unit.toNonNullString(),
    payPrice = this.payPrice.let { toDecimal(it) },
    price = this.price.let { toDecimal(it) },
    unitCode = this.unitCode.toNonNullString(),
    unitKey = this.unitKey,
    vipPrice = this.vipPrice.let { toDecimal(it) },
    takeoutPackagingFee = this.takeoutPackagingFee.let { toDecimal(it) },
    setFoodDetailList = this.setFoodDetailList,
    foodRemark = this.foodRemark
)
