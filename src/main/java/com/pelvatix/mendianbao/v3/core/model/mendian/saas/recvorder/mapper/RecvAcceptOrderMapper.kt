/*
 * Turns one BaseRecvOrderOperationRecord into the model type for each order action: accept,
 * submit, confirm takeout, cooked, arrival, refund and reject. Every function builds a new model
 * and copies the same nine fields in the same way, so the functions share no state and can be
 * called in any order. A missing orderKey becomes an empty string, and a missing order status or
 * pay status becomes 0. The refund and reject mappings also copy canalPrintText.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.AcceptModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.ConfirmTakeoutModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.CookedModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderSubmitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RefundModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RejectModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.TakeoutConfirmModel
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.BaseRecvOrderOperationRecord

/**
 * Builds an AcceptModel. saasOrderKey, saasOrderNo, the two takeout times and printText are copied
 * as they are, so they stay null when the record holds null.
 */
fun BaseRecvOrderOperationRecord.transform(): AcceptModel {
    val model = AcceptModel()
    // The elvis default keeps mOrderKey non-null: a record with orderKey = null gives mOrderKey =
    // "".
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    // The status is converted with toInt() only when it is present. A record with orderStatus =
    // null gives mOrderStatus = 0, so 0 cannot be told apart from an absent status.
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    // This call goes to whichever transform overload matches the type of printLst, such as the one
    // imported from the order.common package. It does not call this function again, because this
    // function takes a BaseRecvOrderOperationRecord.
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText

    return model
}

/**
 * Fills a RecvOrderSubmitModel with the same field mapping and defaults as the accept model.
 */
fun BaseRecvOrderOperationRecord.transformToSubmitModel(): RecvOrderSubmitModel {
    val model = RecvOrderSubmitModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText

    return model
}

/**
 * Fills a ConfirmTakeoutModel. It copies the same fields as the accept mapping and adds nothing.
 */
fun BaseRecvOrderOperationRecord.transformToTakeOutModel(): ConfirmTakeoutModel {
    val model = ConfirmTakeoutModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText

    return model
}

/**
 * Fills a CookedModel with the shared field mapping.
 */
fun BaseRecvOrderOperationRecord.transformToCookedModel(): CookedModel {
    val model = CookedModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText

    return model
}

/**
 * Fills a TakeoutConfirmModel with the shared field mapping.
 */
fun BaseRecvOrderOperationRecord.transformToTakeArrived(): TakeoutConfirmModel {
    val model = TakeoutConfirmModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText

    return model
}

/**
 * Fills a RefundModel with the shared fields and also canalPrintText.
 */
fun BaseRecvOrderOperationRecord.transformToRefundModel(): RefundModel {
    val model = RefundModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText
    // Only the refund and reject mappings copy canalPrintText, and it is copied as is, including
    // null.
    model.canalPrintText = this.canalPrintText

    return model
}

/**
 * Fills a RejectModel with the same mapping as the refund model, canalPrintText included.
 */
fun BaseRecvOrderOperationRecord.transformToRejectModel(): RejectModel {
    val model = RejectModel()
    model.mOrderKey = this.orderKey ?: ""
    model.mSaasOrderKey = this.saasOrderKey
    model.mSaasOrderNo = this.saasOrderNo
    model.mOrderStatus = this.orderStatus?.toInt() ?: 0
    model.mTakeoutConfirmTime = this.takeoutConfirmTime
    model.mTakeoutDeliveryTime = this.takeoutDeliveryTime
    model.mPrintList = this.printLst.transform()
    model.mPayStatus = this.payStatus?.toInt() ?: 0
    model.mPrintText = this.printText
    model.canalPrintText = this.canalPrintText

    return model
}
