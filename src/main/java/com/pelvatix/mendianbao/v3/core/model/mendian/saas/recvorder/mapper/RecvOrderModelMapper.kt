/*
 * Converts order data into the list-level RecvOrderModel, either from a full RecvOrderDetailModel
 * or from a CloudOrderRecord of the cloud order list response. Both paths fill a fresh model field
 * by field and replace a null user name, mobile, address or order key with an empty string. The
 * detail path keeps its source in detail, while the record path runs its amounts through
 * MapperUtil.mapDecimal and parses actionTime. The list response is mapped by sending each record
 * through the record path.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.app.receiveorder.orderdetail.RecvOrderDetailModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.MapperUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.parseOrderTime
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.CloudOrderRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.cloudorder.GetCloudOrderLstResponse
import timber.log.Timber
import java.text.SimpleDateFormat

/**
 * Builds the list model from a detail that is already loaded. Fields with no assignment below,
 * such as actionTime, cardNO or tableId, keep whatever RecvOrderModel() starts them with.
 */
fun RecvOrderDetailModel.transform() = RecvOrderModel().apply {
    channelKey = this@transform.channelKey
    orderTransformStatus = this@transform.orderTransformStatus
    userName = this@transform.userName ?: ""
    userSex = this@transform.userSex
    userMobile = this@transform.userMobile ?: ""
    orderTime = this@transform.orderTime
    takeoutAddress = this@transform.takeoutAddress ?: ""
    orderId = this@transform.orderId
    orderKey = this@transform.orderKey ?: ""
    shopOrderKey = this@transform.shopOrderKey
    orderRemark = this@transform.orderRemark
    invoiceTitle = this@transform.invoiceTitle
    orderStatus = this@transform.orderStatus
    orderSubtype = this@transform.orderSubtype
    payStatus = this@transform.payStatus
    takeoutConfirmTime = this@transform.takeoutConfirmTime
    takeoutDeliveryTime = this@transform.takeoutDeliveryTime
    createTime = this@transform.createTime
    tableName = this@transform.tableName
    // Both remarks are set to empty strings, so any confirm or delivery remark on the detail is
    // not carried over.
    takeoutConfirmRemark = ""
    takeoutDeliveryRemark = ""
    // Stores the source detail itself, so code holding the list model can still reach the detail
    // fields that are not copied above.
    detail = this@transform
    // Both totals take the same orderTotalAmount here, while the record path fills them from two
    // separate source fields, orderTotal and sumOrderTotalAmount.
    orderTotal = this@transform.orderTotalAmount
    sumOrderTotalAmount = this@transform.orderTotalAmount
    platformOrderID = this@transform.platformOrderID

}

/**
 * Applies CloudOrderRecord.transform to the records of orderLst through mapNonNull and returns the
 * resulting list.
 */
fun GetCloudOrderLstResponse.Data.transform(): List<RecvOrderModel> = this.orderLst.mapNonNull { it.transform() }

fun CloudOrderRecord.transform(): RecvOrderModel {

    // A new SimpleDateFormat is made on every call, so no formatter instance is shared between
    // threads. Its pattern expects a 14-digit timestamp of year, month, day, hour, minute and
    // second with no separators, and it is used only for actionTime.
    val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
    // Logs the raw actionTime, and the parsed value is logged at the end so the two can be
    // compared.
    Timber.i("actionTime =$actionTime")
    return RecvOrderModel().apply {
        posMsgAdvanceSendMinutes = this@transform.posMsgAdvanceSendMinutes
        orderRemark = this@transform.orderRemark
        orderStatus = this@transform.orderStatus
        tableName = this@transform.tableName
        sumOrderTotalAmount = MapperUtil.mapDecimal(this@transform.sumOrderTotalAmount)
        clientType = this@transform.clientType
        orderTime = this@transform.orderTime
        cancelOrderTime = this@transform.cancelOrderTime
        userMobile = this@transform.userMobile ?: ""
        tableId = this@transform.tableID
        takeoutAddress = this@transform.takeoutAddress ?: ""
        invoiceTitle = this@transform.invoiceTitle
        orderKey = this@transform.orderKey ?: ""
        userSex = this@transform.userSex
        orderNo = this@transform.orderNo
        shopRefundAmount = MapperUtil.mapDecimal(this@transform.shopRefundAmount)
        orderId = this@transform.orderID
        checkStartTime = this@transform.checkStartTime
        acceptTime = this@transform.acceptTime
        payEndTime = this@transform.payEndTime
        takeoutConfirmRemark = this@transform.takeoutConfirmRemark
        batchingFoodTagId = this@transform.batchingFoodTagID
        userName = this@transform.userName ?: ""
        cardNO = this@transform.cardNO
        checkRemark = this@transform.checkRemark
        shopOrderKey = this@transform.shopOrderKey
        orderTotal = MapperUtil.mapDecimal(this@transform.orderTotal)
        batchingFoodCategoryId = this@transform.batchingFoodCategoryID
        orderSubtype = this@transform.orderSubtype
        channelKey = this@transform.channelKey
        checkEndTime = this@transform.checkEndTime
        createTime = this@transform.createTime
        person = this@transform.person
        orderTransformStatus = this@transform.orderTransformStatus
        channelName = this@transform.channelName
        checkPwdTime = this@transform.checkPWDTime
        takeoutConfirmTime = this@transform.takeoutConfirmTime
        takeoutDeliveryRemark = this@transform.takeoutDeliveryRemark
        payStatus = this@transform.payStatus
        deliverSource = this@transform.deliverSource
        cancelOrderCause = this@transform.cancelOrderCause
        takeoutDeliveryTime = this@transform.takeoutDeliveryTime
        // Unlike the detail path, platformOrderID falls back to an empty string when the record
        // has none.
        platformOrderID = this@transform.platformOrderID ?: ""
        deliverStatus = this@transform.deliverStatus
        shipPlatformName = this@transform.deliverName.toNonNullString()
        actionTime = this@transform.actionTime.parseOrderTime(dateFormat)
        Timber.i("model.actionTime=${actionTime}")
    }
}
