/*
 * Converts order data between three shapes: paged server records (OrderRecord inside
 * BaseRecordsData), locally stored OrderEntity rows, and the in-memory OrderModel, plus a
 * separate, smaller mapping for call-screen records. Server records are normalized on the way in.
 * Nullable strings become non-null, numeric text becomes decimals, time text is parsed with
 * formatters, and enum codes are resolved through fromValue with an explicit default.
 * OrderEntity.transform and OrderModel.toEntity form the local round trip, and any model field
 * that toEntity does not write comes back from transform as an empty string, null or empty list.
 * Nested food and pay lists are converted by helper functions, which on the local path receive the
 * owning order and, when saving, the CoreContext.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodAlert
import com.pelvatix.mendianbao.v3.base.consts.enums.order.DiscountRange
import com.pelvatix.mendianbao.v3.base.consts.enums.order.Gender
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.util.buildChannelOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.buildOrderDateFormatter
import com.pelvatix.mendianbao.v3.core.util.buildOrderTimeFormatter
import com.pelvatix.mendianbao.v3.core.util.parseOrderDate
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.BaseRecordsData
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.CallScreenOrderRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderEntity
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderUploadStatus

/**
 * Flattens one page of server results into models. Each record goes through OrderRecord.transform
 * with its default of one checkout print copy, and the page-level counters are then stamped onto
 * every resulting model.
 */
fun BaseRecordsData<out OrderRecord>.transform(): List<OrderModel> {
    // A page whose records list is null yields an empty read-only list instead of throwing, so
    // callers never need to handle null here.
    val target = records ?: return listOf()
    return mutableListOf<OrderModel>().also {
        target.forEach { record ->
            val item = record.transform()
            // recordCount and orderCount exist only on the page wrapper, so both are copied onto
            // each item and can be read from any model in the list. For example, a page of 3
            // records with recordCount 57 produces three models that each report 57.
            item.recordCount = this.recordCount
            item.orderCount = this.orderCount
            // Items are appended in the order the records arrive, so the server's ordering is
            // kept.
            it.add(item)
        }
    }
}

/**
 * Builds one OrderModel from a server record. Nearly every nullable text field is normalized with
 * toNonNullString, money-like fields with toDecimal, and flag fields with toBoolean. Enum fields
 * use fromValue with fixed defaults: PARTIAL for discountRange, MALE for userSex, HALL for
 * orderSubType and NONE for orderStatus. checkoutPrintCopies is used only by
 * transformFrontPrintContent. Some fields are passed through unchanged, including the two count
 * fields, moneyWipeZeroType, crmChannelID, person, isTestOrder, tableID and fastPayCardData. The
 * food list is transformed and then reordered by sortRecipes, and takeFood becomes hasTakeFood.
 */
fun OrderRecord.transform(checkoutPrintCopies : Int = 1): OrderModel {
    // The three formatters are built once per call and shared by every time field in the record,
    // so converting a list of N records builds 3N formatters. The order-time formatter covers
    // checkoutTime, actionTime, startTime, createTime and reviewTime.
    val timeFmt = buildOrderTimeFormatter()
    // The date formatter is used only for reportDate, which is parsed with parseOrderDate rather
    // than parseOrderTime.
    val dateFmt = buildOrderDateFormatter()
    // channelOrderTime gets its own formatter, so channel-supplied times are parsed with a
    // different pattern from the record's other times.
    val channelTimeFmt = buildChannelOrderTimeFormatter()
    // Arguments are named, so their order does not matter. A field left out here takes the
    // OrderModel constructor default, as happens with uploadStatus, which this server path never
    // sets.
    return OrderModel(
        saasDeviceOrderNo = this.saasDeviceOrderNo.toNonNullString(),
        discountRate = this.discountRate.toDecimal(),
        payQRCodeTxt = this.payQRCodeTxt.toNonNullString(),
        printContent = transformFrontPrintContent(printContent,checkoutPrintCopies),
        invoiceTaxAmount = this.invoiceTaxAmount.toDecimal(),
        fJZCount = this.fJZCount,
        tips = this.tips.toNonNullString(),
        billType2nd = this.billType2nd.toNonNullString(),
        tableName = this.tableName.toNonNullString(),
        allFoodRemark1st = this.allFoodRemark1st.toNonNullString(),
        areaName1st = this.areaName1st.toNonNullString(),
        foodCount = this.foodCount.toNonNullInt(),
        reportDate = this.reportDate.parseOrderDate(dateFmt),
        areaName = this.areaName.toNonNullString(),
        sendCouponRemark = this.sendCouponRemark.toNonNullString(),
        userMobile = this.userMobile.toNonNullString(),
        qrPayOrderKey = this.qrPayOrderKey.toNonNullString(),
        checkoutTime = this.checkoutTime.parseOrderTime(timeFmt),
        invoiceTitle = this.invoiceTitle.toNonNullString(),
        channelOrderKey = this.channelOrderKey.toNonNullString(),
        saasOrderKey = this.saasOrderKey.toNonNullString(),
        discountRange = DiscountRange.fromValue(
            this.discountRange,
            DiscountRange.PARTIAL
        ),
        cardKey = this.cardKey.toNonNullString(),
        moneyWipeZeroType = this.moneyWipeZeroType,
        customerName = this.customerName.toNonNullString(),
        userAddress = this.userAddress.toNonNullString(),
        areaName2nd = this.areaName2nd.toNonNullString(),
        billType1st = this.billType1st.toNonNullString(),
        printDCContent = this.printDCContent.toNonNullString(),
        paidAmount = this.paidAmount.toDecimal(),
        actionTime = this.actionTime.parseOrderTime(timeFmt),
        crmChannelID = this.crmChannelID,
        timeNameStart2nd = this.timeNameStart2nd.toNonNullString(),
        discountWayKey = this.discountWayKey.toNonNullString(),
        channelOrderNo = this.channelOrderNo.toNonNullString(),
        promotionDesc = this.promotionDesc.toNonNullString(),
        billStatus1st = this.billStatus1st.toNonNullString(),
        saasOrderRemark = this.saasOrderRemark.toNonNullString(),
        timeNameStart1st = this.timeNameStart1st.toNonNullString(),
        invoiceTaxpayerIdentCode = this.invoiceTaxpayerIdentCode.toNonNullString(),
        startTime = this.startTime.parseOrderTime(timeFmt),
        taxFee = this.taxFee.toNonNullString(),
        discountWayName = this.discountWayName.toNonNullString(),
        saasOrderNo = this.saasOrderNo.toNonNullString(),
        billStatus2nd = this.billStatus2nd.toNonNullString(),
        yJZCount = this.yJZCount,
        cardTransAfterRemark = this.cardTransAfterRemark.toNonNullString(),
        businessType1st = this.businessType1st.toNonNullString(),
        channelUserImage = this.channelUserImage.toNonNullString(),
        createTime = this.createTime.parseOrderTime(timeFmt),
        foodAmountWithoutTaxAndSvc = this.foodAmountWithoutTaxAndSvc.toNonNullString(),
        channelName = this.channelName.toNonNullString(),
        orderOtherRemark2nd = this.orderOtherRemark2nd.toNonNullString(),
        channelUserKey = this.channelUserKey.toNonNullString(),
        channelName2nd = this.channelName2nd.toNonNullString(),
        modifyOrderLog = this.modifyOrderLog.toNonNullString(),
        timeNameCheckout1st = this.timeNameCheckout1st.toNonNullString(),
        invoiceAmount = this.invoiceAmount.toDecimal(),
        netOrderTypeCode = this.netOrderTypeCode.toNonNullString(),
        cardNo = this.cardNo.toNonNullString(),
        deviceName = this.deviceName.toNonNullString(),
        shopName1st = this.shopName1st.toNonNullString(),
        sendFoodAmount = this.sendFoodAmount.toDecimal(),
        his = this.his.toNonNullString(),
        payAlert = this.payAlert.toNonNullString(),
        businessType2nd = this.businessType2nd.toNonNullString(),
        channelName1st = this.channelName1st.toNonNullString(),
        orderOtherRemark = this.orderOtherRemark.toNonNullString(),
        printLst = this.printLst.transform(),
        tableName2nd = this.tableName2nd.toNonNullString(),
        serviceFee = this.serviceFee.toNonNullString(),
        reviewBy = this.reviewBy.toNonNullString(),
        userSex = Gender.fromValue(this.userSex, Gender.MALE),
        timeNameStart = this.timeNameStart.toNonNullString(),
        payLst = this.payLst.transformMutable().toMutableList(),
        deviceKey = this.deviceKey.toNonNullString(),
        sendCouponAmount = this.sendCouponAmount.toDecimal(),
        invoiceTaxRate = this.invoiceTaxRate.toDecimal(),
        channelKey = this.channelKey.toNonNullString(),
        orderOtherRemark1st = this.orderOtherRemark1st.toNonNullString(),
        printQCContent = this.printQCContent.toNonNullString(),
        person = this.person,
        fjzFlag = this.fjzFlag.toNonNullString(),
        foodAlert = FoodAlert.fromStringList(foodAlert).toMutableSet(),
        shopName2nd = shopName2nd.toNonNullString(),
        promotionAmount = promotionAmount.toDecimal(),
        reviewTime = reviewTime.parseOrderTime(timeFmt),
        checkoutBy = checkoutBy.toNonNullString(),
        cardTransID = cardTransID.toNonNullString(),
        orderSubType = OrderSubType.fromValue(orderSubType, OrderSubType.HALL),
        invoicedAmount = invoicedAmount.toDecimal(),
        alertFlagLst = this.alertFlagLst.toNonNullString(),
        orderStatus = OrderStatus.fromValue(this.orderStatus, OrderStatus.NONE),
        shopName = this.shopName.toNonNullString(),
        orderAbandonReason = this.orderAbandonReason.toNonNullString(),
        isTestOrder = isTestOrder,
        isVipPrice = isVipPrice.toBoolean(),
        saasOrderRemark1st = this.saasOrderRemark1st.toNonNullString(),
        selfWay = this.selfWay.toNonNullString(),
        timeNameCheckout = this.timeNameCheckout.toNonNullString(),
        allFoodRemark = this.allFoodRemark.toNonNullString(),
        allFoodRemark2nd = this.allFoodRemark2nd.toNonNullString(),
        deviceCode = this.deviceCode.toNonNullString(),
        userName = this.userName.toNonNullString(),
        tableName1st = this.tableName1st.toNonNullString(),
        bOpenCashBox = bOpenCashBox.toNonNullString(),
        channelOrderTime = this.channelOrderTime.parseOrderTime(channelTimeFmt),
        specialStatAmount = this.specialStatAmount.toNonNullString(),
        createBy = createBy.toNonNullString(),
        channelUserID = channelUserID.toNonNullString(),
        foodAmount = foodAmount.toDecimal(),
        timeNameCheckout2nd = timeNameCheckout2nd.toNonNullString(),
        saasOrderRemark2nd = this.saasOrderRemark2nd.toNonNullString(),
        foodLst = this.foodLst.transform().sortRecipes().toMutableList(),
        tableID = tableID,
        hasTakeFood = takeFood.toBoolean(),
        isChargeBackFlag = chargeBackFlag,
        lastPaymentID = lastPaymentID.toNonNullString(),
        fastPayCardData = fastPayCardData
    )
}


/**
 * Rebuilds an OrderModel from a stored OrderEntity. Several entity columns carry different names
 * from the model: orderKey becomes saasOrderKey, orderNo becomes saasOrderNo, orderRemark becomes
 * saasOrderRemark, and FJZCount/YJZCount become fJZCount/yJZCount. Time and date fields are copied
 * without parsing, because the entity already holds them in the model's form. Fields the entity
 * does not keep are filled with empty strings, printContent becomes null and printLst an empty
 * list. saasDeviceOrderNo is also set to empty even though toEntity writes deviceOrderNo.
 * hasTakeFood is always false. The food list converter receives this entity, and uploadStatus is
 * resolved with fromValueWithDefault.
 */
fun OrderEntity.transform(): OrderModel =
    OrderModel(
        saasDeviceOrderNo = "",
        discountRate = discountRate.toDecimal(),
        payQRCodeTxt = "",
        printContent = null,
        invoiceTaxAmount= this.invoiceTaxAmount.toDecimal(),
        fJZCount= this.FJZCount,
        tips = "",
        billType2nd = "",
        tableName = this.tableName,
        allFoodRemark1st = "",
        areaName1st = "",
        foodCount = this.foodCount,
        reportDate = this.reportDate,
        areaName = this.areaName,
        sendCouponRemark = this.sendCouponRemark,
        userMobile = this.userMobile,
        qrPayOrderKey = this.qrPayOrderKey,
        checkoutTime = this.checkoutTime,
        invoiceTitle = this.invoiceTitle,
        channelOrderKey = this.channelOrderKey,
        saasOrderKey = this.orderKey,
        discountRange = DiscountRange.fromValue(this.discountRange, DiscountRange.PARTIAL),
        cardKey = this.cardKey,
        moneyWipeZeroType = this.moneyWipeZeroType,
        customerName = this.customerName,
        userAddress = this.userAddress,
        areaName2nd = "",
        billType1st = "",
        printDCContent = "",
        paidAmount = this.paidAmount.toDecimal(),
        actionTime = this.actionTime,
        crmChannelID = this.crmChannelID,
        timeNameStart2nd = "",
        discountWayKey = this.discountWayKey,
        channelOrderNo = this.channelOrderNo,
        promotionDesc = this.promotionDesc,
        billStatus1st = "",
        saasOrderRemark = this.orderRemark,
        timeNameStart1st = "",
        invoiceTaxpayerIdentCode = this.invoiceTaxpayerIdentCode,
        startTime = this.startTime,
        taxFee = "",
        discountWayName = this.discountWayName,
        saasOrderNo = this.orderNo,
        billStatus2nd = "",
        yJZCount = this.YJZCount,
        cardTransAfterRemark = this.cardTransAfterRemark,
        businessType1st = "",
        channelUserImage = this.channelUserImage,
        createTime = this.createTime,
        foodAmountWithoutTaxAndSvc = "",
        channelName = this.channelName,
        orderOtherRemark2nd = "",
        channelUserKey = this.channelUserKey,
        channelName2nd = "",
        modifyOrderLog = this.modifyOrderLog,
        timeNameCheckout1st = "",
        invoiceAmount = this.invoiceAmount.toDecimal(),
        netOrderTypeCode = this.netOrderTypeCode,
        cardNo = this.cardNo,
        deviceName = this.deviceName,
        shopName1st = "",
        sendFoodAmount = this.sendFoodAmount.toDecimal(),
        his = "",
        payAlert = this.payAlert,
        businessType2nd = "",
        channelName1st = "",
        orderOtherRemark = "",
        printLst = listOf(),
        tableName2nd = "",
        serviceFee = "",
        reviewBy = this.reviewBy,
        userSex = Gender.fromValue(this.userSex, Gender.MALE),
        timeNameStart = this.timeNameStart,
        payLst = this.payList.toOrderPayModels().toMutableList(),
        deviceKey = this.deviceKey,
        sendCouponAmount = this.sendCouponAmount.toDecimal(),
        invoiceTaxRate = this.invoiceTaxRate.toDecimal(),
        channelKey = this.channelKey,
        orderOtherRemark1st = "",
        printQCContent = "",
        person = this.person,
        fjzFlag = "",
        foodAlert = FoodAlert.fromStringList(foodAlert).toMutableSet(),
        shopName2nd = "",
        promotionAmount = this.promotionAmount.toDecimal(),
        reviewTime = this.reviewTime,
        checkoutBy = this.checkoutBy,
        cardTransID = this.cardTransID,
        orderSubType = OrderSubType.fromValue(this.orderSubType, OrderSubType.HALL),
        invoicedAmount = this.invoicedAmount.toDecimal(),
        alertFlagLst = this.alertFlagLst,
        orderStatus = OrderStatus.fromValue(this.orderStatus, OrderStatus.NONE),
        shopName = this.shopName,
        orderAbandonReason = this.orderAbandonReason,
        isTestOrder = this.isTestOrder,
        isVipPrice = this.isVipPrice.toBoolean(),
        saasOrderRemark1st = "",
        selfWay = "",
        timeNameCheckout = this.timeNameCheckout,
        allFoodRemark = this.allFoodRemark,
        allFoodRemark2nd = "",
        deviceCode = this.deviceCode,
        userName = this.userName,
        tableName1st = "",
        bOpenCashBox = "",
        channelOrderTime = channelOrderTime,
        createBy = this.createBy,
        channelUserID = this.channelUserID,
        foodAmount = this.foodAmount.toDecimal(),
        timeNameCheckout2nd = "",
        saasOrderRemark2nd = "",
        foodLst = this.foodList.toOrderFoodModels(this),
        uploadStatus = OrderUploadStatus.fromValueWithDefault(uploadStatus),
        uploadFailedReason = this.uploadFailedReason,
        hasTakeFood = false
    )

/**
 * Turns an OrderModel into an OrderEntity for local storage. groupID, shopID and shopName always
 * come from context.basicData.shopInfo, so the model's own shopName is never written. itemID and
 * tableID are always stored as empty strings. Enums are stored by their value, isVipPrice through
 * toInt, foodAlert as a string list, and every decimal amount through removeTrailingZeros. Model
 * fields with no entity column, such as tips, printContent, printLst and hasTakeFood, are dropped,
 * and that is why transform restores them as empty or false. The food and pay lists are converted
 * with the same context and this model as their owner.
 */
fun OrderModel.toEntity(context: CoreContext): OrderEntity =
    OrderEntity(
        itemID = "",
        groupID = context.basicData.shopInfo.groupID,
        shopID = context.basicData.shopInfo.shopID,
        shopName = context.basicData.shopInfo.shopName,
        reportDate = reportDate,
        orderKey = saasOrderKey,
        orderNo = saasOrderNo,
        deviceOrderNo = saasDeviceOrderNo,
        timeNameStart = timeNameStart,
        timeNameCheckout = timeNameCheckout,
        areaName = areaName,
        tableName = tableName,
        tableID = "",
        channelKey = channelKey,
        channelName = channelName,
        channelOrderNo = channelOrderNo,
        channelOrderKey = channelOrderKey,
        channelUserID = channelUserID,
        channelUserKey = channelUserKey,
        channelUserImage = channelUserImage,
        channelOrderTime = channelOrderTime,
        orderSubType = orderSubType.value,
        netOrderTypeCode = netOrderTypeCode,
        person = person,
        createBy = createBy,
        startTime = startTime,
        checkoutTime = checkoutTime,
        checkoutBy = checkoutBy,
        orderStatus = orderStatus.value,
        isTestOrder = isTestOrder,
        foodCount = foodCount,
        foodAmount = foodAmount.removeTrailingZeros(),
        sendFoodAmount = sendFoodAmount.removeTrailingZeros(),
        sendCouponAmount = sendCouponAmount.removeTrailingZeros(),
        sendCouponRemark = sendCouponRemark,
        cardNo = cardNo,
        cardKey = cardKey,
        cardTransID = cardTransID,
        crmChannelID = crmChannelID,
        customerName = customerName,
        cardTransAfterRemark = cardTransAfterRemark,
        discountWayKey = discountWayKey,
        discountWayName = discountWayName,
        discountRate = discountRate.removeTrailingZeros(),
        discountRange = discountRange.value,
        isVipPrice = isVipPrice.toInt(),
        moneyWipeZeroType = moneyWipeZeroType,
        promotionAmount = promotionAmount.removeTrailingZeros(),
        promotionDesc = promotionDesc,
        paidAmount = paidAmount.removeTrailingZeros(),
        invoiceTitle = invoiceTitle,
        invoiceTaxpayerIdentCode = invoiceTaxpayerIdentCode,
        invoiceAmount = invoiceAmount.removeTrailingZeros(),
        invoicedAmount = invoicedAmount.removeTrailingZeros(),
        invoiceTaxRate = invoiceTaxRate.removeTrailingZeros(),
        invoiceTaxAmount = invoiceTaxAmount.removeTrailingZeros(),
        userName = userName,
        userSex = userSex.value,
        userMobile = userMobile,
        userAddress = userAddress,
        modifyOrderLog = modifyOrderLog,
        YJZCount = yJZCount,
        FJZCount = fJZCount,
        alertFlagLst = alertFlagLst,
        foodAlert = FoodAlert.toStringList(foodAlert),
        payAlert = payAlert,
        orderRemark = saasOrderRemark,
        deviceKey = deviceKey,
        deviceCode = deviceCode,
        deviceName = deviceName,
        reviewBy = reviewBy,
        reviewTime = reviewTime,
        qrPayOrderKey = qrPayOrderKey,
        orderAbandonReason = orderAbandonReason,
        actionTime = actionTime,
        createTime = createTime,
        foodList = foodLst.toEntities(context, this),
        payList = payLst.toEntities(context, this),
        allFoodRemark = allFoodRemark,
        uploadStatus = uploadStatus.value,
        uploadFailedReason = uploadFailedReason
    )


/**
 * Maps each call-screen record in order. An empty input gives an empty list.
 */
fun List<CallScreenOrderRecord>.transformCallScreen(): List<CallScreenOrderModel> =
    map { it.transformCallScreen() }

/**
 * Every output field is a non-null string. Unlike OrderRecord.transform, createTime is not parsed
 * here and keeps the server's text as is, and orderSubType stays a raw string instead of becoming
 * an enum.
 */
fun CallScreenOrderRecord.transformCallScreen(): CallScreenOrderModel =
    CallScreenOrderModel(
        tableName = tableName.toNonNullString(),
        saasOrderKey = saasOrderKey.toNonNullString(),
        createTime = createTime.toNonNullString(),
        channelName = channelName.toNonNullString(),
        channelKey = channelKey.toNonNullString(),
        orderSubType = orderSubType.toNonNullString(),
        userName = userName.toNonNullString(),
        // "1" and "2" are swapped for the call screen; anything else becomes "0"
        takeFood = when (takeFood) {
            // A null takeFood is matched before the string cases and gives "0", the same result as
            // any unrecognized value. For example, "1" maps to "2", while null or "3" maps to "0".
            null ->  "0"
            "1" -> "2"
            "2" -> "1"
            else -> "0"
        }
    )
