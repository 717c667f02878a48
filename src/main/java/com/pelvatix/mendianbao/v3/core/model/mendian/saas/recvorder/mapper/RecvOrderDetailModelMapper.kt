/*
 * Turns order-detail data from two sources into one receive-order model: records in the
 * order-detail entity and order details carried in a new-order push message. Each top-level
 * transform builds the order model and calls the matching payment and food transforms for its
 * nested lists, so both sources yield the same RecvOrderDetailModel shape. Text fields are made
 * non-null and amount fields are turned into decimals along the way. A separate mapper pairs a
 * print record's printer key with a print job built from its content.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailFoodModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailPaymentModel
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorderdetail.CloudOrderDetailRecord
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.PrintRecord

import java.math.BigDecimal

/**
 * Maps a stored order-detail record into the receive-order model, with its payment and food lists
 * mapped by the nested-record transforms below.
 */
fun CloudOrderDetailRecord.transform(): RecvOrderDetailModel {
    // Arguments are positional and must follow the constructor's parameter order exactly. Swapping
    // two neighbouring arguments of the same type would still compile but fill the wrong fields,
    // so check the constructor before adding or reordering anything.
    return RecvOrderDetailModel(discountRate.toDecimal(), prepaymentAmount.toDecimal(),
                                discountAmount.toDecimal(), shopOrderFlowNo, userID, tableName,
                                userCardNo, orderTime.toNonNullString(),
                                userMobile.toNonNullString(), takeoutAddress.toNonNullString(),
                                invoiceTitle.toNonNullString(), orderKey.toNonNullString(), userSex,
                                shopRefundAmount.toDecimal(), groupID, acceptTime,
                                discountRange.toDecimal(), payLst.mapNonNull { it.transform() },
                                receivableAmount.toDecimal(), shopOrderKey.toNonNullString(),
                                userKey, groupName, channelKey, checkEndTime,
                                isAutoRefundAmount.toBoolean(), person, orderTransformStatus,
                                takeoutConfirmTime, shopID, paidAmount.toDecimal(), cancelOrderCause,
                                isVIPPrice.toBoolean(), takeoutDeliveryTime,
                                orderRemark.toNonNullString(), orderStatus, shopName, promotionDesc,
                                takeoutConfirmType, serviceAmount.toDecimal(),
                                merchantDeliveryFee.toDecimal(), cancelOrderTime,
                                orderTotalAmount.toDecimal(), userInvoiceAmount.toDecimal(),
                                transShopID, transShopName, giftAmount.toDecimal(),
                                takeoutPackagingAmount.toDecimal(), userCardKey,
                                freeAmount.toDecimal(), orderID, checkStartTime, payEndTime,
                                takeoutConfirmRemark, userName.toNonNullString(), orderSubtype,
                                createTime, foodAmount.toDecimal(), orderSubmitTime, channelName,
                                checkPWDTime, orderRefundAmount.toDecimal(), takeoutDeliveryRemark,
                                payStatus, platformOrderID.orEmpty(),
                                foodLst.mapNonNull { it.transform() }, transporter.orEmpty(),
                                deliverName.orEmpty(), distributor.orEmpty(),
                                deliverSourceOrderKey.orEmpty(), deliverSource,
                                inviteCode.toNonNullString())
}

/**
 * Maps one payment entry; it feeds payLst in the record-based order transform.
 */
fun CloudOrderDetailRecord.PaymentRecord.transform(): RecvOrderDetailPaymentModel {
    // The three text fields go through toNonNullString and the amount through toDecimal, so the
    // payment model is built from converted values rather than the raw record fields.
    return RecvOrderDetailPaymentModel(payDetailName.toNonNullString(), payAmount.toDecimal(),
                                       payRemark.toNonNullString(), payName.toNonNullString())
}

/**
 * Maps one dish line from a stored order record; it feeds foodLst in the record-based order
 * transform.
 */
fun CloudOrderDetailRecord.FoodRecord.transform(): RecvOrderDetailFoodModel {
    // The set-food detail list, remark, item key, sFDetail and unit key are passed through
    // unchanged, while prices and quantity become decimals and both flags become booleans.
    return RecvOrderDetailFoodModel(originalPrice.toDecimal(), discount.toBoolean(),
                                    setFood.toBoolean(), setFoodDetailList, foodRemark, itemKey,
                                    sFDetail, unitKey, number.toDecimal(), foodName.toNonNullString(),
                                    unit.toNonNullString(), payPrice.toDecimal(), price.toDecimal(),
                                    unitCode.toNonNullString(), vipPrice.toDecimal(),
                                    takeoutPackagingFee.toDecimal())
}

/**
 * Builds the same order model from a push message's order detail, so an order can be shown before
 * it is read back from storage.
 */
fun NewOrderPush.OrderDetail.transform(): RecvOrderDetailModel {
    // This differs from the record mapping in several places. shopRefundAmount and discountRange
    // pass through toLong and BigDecimal.valueOf, so they arrive as whole numbers with scale 0.
    // The two nullable booleans default to false when null. takeoutConfirmType is turned into text
    // with toString. Deliver name, distributor and deliver-source order key are set to empty
    // strings rather than read from the push detail.
    return RecvOrderDetailModel(discountRate.toDecimal(), prepaymentAmount.toDecimal(),
                                discountAmount.toDecimal(), shopOrderFlowNo, userID, tableName,
                                userCardNo, orderTime.toNonNullString(),
                                userMobile.toNonNullString(), takeoutAddress.toNonNullString(),
                                invoiceTitle.toNonNullString(), orderKey.toNonNullString(), userSex,
                                BigDecimal.valueOf(shopRefundAmount.toLong()), groupID, acceptTime,
                                BigDecimal.valueOf(discountRange.toLong()),
                                payLst.mapNonNull { it.transform() }, receivableAmount.toDecimal(),
                                shopOrderKey.toNonNullString(), userKey, groupName, channelKey,
                                checkEndTime, isAutoRefundAmount ?: false, person,
                                orderTransformStatus, takeoutConfirmTime, shopID,
                                paidAmount.toDecimal(), cancelOrderCause, isVIPPrice ?: false,
                                takeoutDeliveryTime, orderRemark.toNonNullString(), orderStatus,
                                shopName, promotionDesc, takeoutConfirmType.toString(),
                                serviceAmount.toDecimal(), merchantDeliveryFee.toDecimal(),
                                cancelOrderTime, orderTotalAmount.toDecimal(),
                                userInvoiceAmount.toDecimal(), transShopID, transShopName,
                                giftAmount.toDecimal(), takeoutPackagingAmount.toDecimal(),
                                userCardKey, freeAmount.toDecimal(), orderID, checkStartTime,
                                payEndTime, takeoutConfirmRemark, userName.toNonNullString(),
                                orderSubtype, createTime, foodAmount.toDecimal(), orderSubmitTime,
                                channelName, checkPWDTime, orderRefundAmount.toDecimal(),
                                takeoutDeliveryRemark, payStatus, platformOrderID.orEmpty(),
                                foodLst.mapNonNull { it.transform() }, transporter.orEmpty(), "", "",
                                "", deliverSource, inviteCode.toNonNullString())
}

/**
 * Maps one payment entry of a push message, with the same conversions as the record payment
 * mapping.
 */
fun NewOrderPush.Pay.transform(): RecvOrderDetailPaymentModel {
    // The argument order matches the record-based payment mapping, so both sources give identical
    // payment models.
    return RecvOrderDetailPaymentModel(payDetailName.toNonNullString(), payAmount.toDecimal(),
                                       payRemark.toNonNullString(), payName.toNonNullString())
}

/**
 * Maps one dish line of a push message. Named arguments start at unitKey and sFDetail is never
 * passed, so sFDetail keeps the constructor's default value.
 */
fun NewOrderPush.Food.transform(): RecvOrderDetailFoodModel {
    // discount and setFood are nullable here, and a null value becomes false.
    return RecvOrderDetailFoodModel(originalPrice.toDecimal(), discount ?: false, setFood ?: false,
                                    setFoodDetailList, foodRemark, itemKey, unitKey = unitKey,
                                    number = number.toDecimal(), foodName = foodName.toNonNullString(),
                                    unit = unit.toNonNullString(), payPrice = payPrice.toDecimal(),
                                    price = price.toDecimal(), unitCode = unitCode.toNonNullString(),
                                    vipPrice = vipPrice.toDecimal(),
                                    takeoutPackagingFee = takeoutPackagingFee.toDecimal())
}

/**
 * Wraps a pushed print record into the content model used for printing.
 */
fun PrintRecord.transform(): PrintContentModel {
    // The print job is made by PrintJob.fromHllFontContent from the content text and the record's
    // copy count. The printer key is kept alongside the job in the content model.
    return PrintContentModel(printerKey.toNonNullString(),
                             PrintJob.fromHllFontContent(printContent.toNonNullString(), copies))
}
