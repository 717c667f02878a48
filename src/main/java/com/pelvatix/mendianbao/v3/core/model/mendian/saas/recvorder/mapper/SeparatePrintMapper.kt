/*
 * Converts the order detail carried by a SeparatePrintPush message into a RecvOrderDetailModel.
 * The OrderDetail transform maps each top-level field itself. It hands its payment and food lists,
 * element by element, to the Pay and Food transforms further down, so one call builds the whole
 * model tree. Amounts pass through toDecimal, most text fields through toNonNullString, and
 * nullable flags fall back to false, while the remaining fields are copied unchanged. The three
 * transforms share no state and can be called in any order.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailFoodModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailPaymentModel
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.push.data.msg.SeparatePrintPush

/**
 * The model is built with named arguments, so the order of arguments here does not have to match
 * the constructor's order. shopRefundAmount and discountRange go through toBigDecimal instead of
 * toDecimal. isAutoRefundAmount and isVIPPrice become false when null, and takeoutConfirmType is
 * turned into text with toString. deliverName, distributor and deliverSourceOrderKey are always
 * set to empty strings instead of being read from the push.
 */
fun SeparatePrintPush.OrderDetail.transform(): RecvOrderDetailModel {
    // payLst and foodLst are converted inside this same call through mapNonNull with the Pay and
    // Food transforms below, so the returned model already holds converted child lists.
    return RecvOrderDetailModel(
        discountRate = discountRate.toDecimal(),
        prepaymentAmount = prepaymentAmount.toDecimal(),
        discountAmount = discountAmount.toDecimal(),
        shopOrderFlowNo = shopOrderFlowNo,
        userId = userID,
        tableName = tableName,
        userCardNo = userCardNo,
        orderTime = orderTime.toNonNullString(),
        userMobile = userMobile.toNonNullString(),
        takeoutAddress = takeoutAddress.toNonNullString(),
        invoiceTitle = invoiceTitle.toNonNullString(),
        orderKey = orderKey.toNonNullString(),
        userSex = userSex,
        shopRefundAmount = this.shopRefundAmount.toBigDecimal(),
        groupId = groupID,
        acceptTime = acceptTime,
        discountRange = discountRange.toBigDecimal(),
        payList = payLst.mapNonNull(SeparatePrintPush.Pay::transform),
        receivableAmount = receivableAmount.toDecimal(),
        shopOrderKey = shopOrderKey.toNonNullString(),
        userKey = userKey,
        groupName = groupName,
        channelKey = channelKey,
        checkEndTime = checkEndTime,
        isAutoRefundAmount = isAutoRefundAmount ?: false,
        person = person,
        orderTransformStatus = orderTransformStatus,
        takeoutConfirmTime = takeoutConfirmTime,
        shopId = shopID,
        paidAmount = paidAmount.toDecimal(),
        cancelOrderCause = cancelOrderCause,
        isVipPrice = isVIPPrice ?: false,
        takeoutDeliveryTime = takeoutDeliveryTime,
        orderRemark = orderRemark.toNonNullString(),
        orderStatus = orderStatus,
        shopName = shopName,
        promotionDesc = promotionDesc,
        takeoutConfirmType = takeoutConfirmType.toString(),
        serviceAmount = serviceAmount.toDecimal(),
        cancelOrderTime = cancelOrderTime,
        orderTotalAmount = orderTotalAmount.toDecimal(),
        userInvoiceAmount = userInvoiceAmount.toDecimal(),
        transShopId = transShopID,
        transShopName = transShopName,
        giftAmount = giftAmount.toDecimal(),
        takeoutPackagingAmount = takeoutPackagingAmount.toDecimal(),
        userCardKey = userCardKey,
        freeAmount = freeAmount.toDecimal(),
        orderId = orderID,
        checkStartTime = checkStartTime,
        payEndTime = payEndTime,
        takeoutConfirmRemark = takeoutConfirmRemark,
        userName = userName.toNonNullString(),
        orderSubtype = orderSubtype,
        createTime = createTime,
        foodAmount = foodAmount.toDecimal(),
        orderSubmitTime = orderSubmitTime,
        channelName = channelName,
        checkPwdTime = checkPWDTime,
        orderRefundAmount = orderRefundAmount.toDecimal(),
        takeoutDeliveryRemark = takeoutDeliveryRemark,
        payStatus = payStatus,
        foodList = foodLst.mapNonNull(SeparatePrintPush.Food::transform),
        transporter = transporter.toNonNullString(),
        deliverName = "",
        distributor = "",
        deliverSourceOrderKey = "",
        deliverSource = deliverSource,
        inviteCode = inviteCode.toNonNullString(),
        merchantDeliveryFee = merchantDeliveryFee.toDecimal()
    )
}

/**
 * Each name goes to the model field of the same name, as in the other push mappers.
 */
fun SeparatePrintPush.Pay.transform(): RecvOrderDetailPaymentModel {
    // Only four fields are copied: the amount goes through toDecimal, and the detail name, remark
    // and pay name go through toNonNullString.
    return RecvOrderDetailPaymentModel(
        payDetailName = payDetailName.toNonNullString(),
        payAmount = payAmount.toDecimal(),
        payRemark = payRemark.toNonNullString(),
        payName = payName.toNonNullString(),
    )
}

/**
 * Called once for each element of foodLst by the OrderDetail transform above.
 */
fun SeparatePrintPush.Food.transform(): RecvOrderDetailFoodModel {
    // discount and setFood become false when the push leaves them null. setFoodDetailList,
    // foodRemark, itemKey and unitKey are handed over as they are, so the entries of
    // setFoodDetailList are not converted here. The prices, quantity and packaging fee all go
    // through toDecimal.
    return RecvOrderDetailFoodModel(
        originalPrice = originalPrice.toDecimal(),
        discount = this.discount ?: false,
        setFood = this.setFood ?: false,
        setFoodDetailList = setFoodDetailList,
        foodRemark = foodRemark,
        itemKey = itemKey,
        unitKey = unitKey,
        number = number.toDecimal(),
        foodName = foodName.toNonNullString(),
        unit = unit.toNonNullString(),
        payPrice = payPrice.toDecimal(),
        price = price.toDecimal(),
        unitCode = unitCode.toNonNullString(),
        vipPrice = vipPrice.toDecimal(),
        takeoutPackagingFee = takeoutPackagingFee.toDecimal()
    )
}
