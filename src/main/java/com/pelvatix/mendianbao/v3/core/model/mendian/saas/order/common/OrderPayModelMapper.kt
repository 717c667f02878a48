/*
 * Converts pay-detail rows between OrderPayRecord and OrderPayModel, and between OrderPayModel and
 * the Realm-stored OrderPayEntity. The record path normalises nullable fields with
 * toNonNullString, toDecimal and toBoolean, while the entity path copies most fields directly and
 * converts only the amounts and isJoinReceived. Writing entities adds shop and order context and
 * drops several model fields (payType, isPromotion and the 1st/2nd variants). A model that is
 * saved and then read back through toOrderPayModels therefore gets empty strings or false for
 * those fields.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common

import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toInt
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderPayRecord
import com.pelvatix.mendianbao.v3.data.mendian.local.order.entity.OrderPayEntity
import io.realm.RealmList

/**
 * 支付方式明细 OrderPayModel 模型转换
 */
fun List<OrderPayRecord>?.transformMutable(): List<OrderPayModel> {
	// Each record goes through transform. The result is built as a mutable list but is exposed
	// under the read-only List type.
	return this.mapNonNull(OrderPayRecord::transform).toMutableList()
}

/**
 * Text fields pass through toNonNullString, amounts through toDecimal and flags through toBoolean,
 * while programType and giftItemCount are copied unchanged. orderStatus passes OrderStatus.NONE to
 * fromValue as its fallback. isMember is derived rather than copied: it is true only when the raw
 * paySubjectGroupName equals the literal "会员卡", so a null or differently spelled group name gives
 * false.
 */
fun OrderPayRecord.transform(): OrderPayModel {
	return OrderPayModel(
		checkoutBy = checkoutBy.toNonNullString(),
		paySubjectKey = paySubjectKey.toNonNullString(),
		isPromotion = isPromotion.toBoolean(),
		orderStatus = OrderStatus.fromValue(orderStatus, OrderStatus.NONE),
		paySubjectGroupName = paySubjectGroupName.toNonNullString(),
		checkoutBy1st = checkoutBy1st.toNonNullString(),
		payRemark = payRemark.toNonNullString(),
		itemID = itemID.toNonNullString(),
		paySubjectDiscountAmount = paySubjectDiscountAmount.toDecimal(),
		payType = payType.toNonNullString(),
		paySubjectAllDiscountAmount = paySubjectAllDiscountAmount.toDecimal(),
		payRemark1st = payRemark1st.toNonNullString(),
		memberCardNO = memberCardNO.toNonNullString(),
		paySubjectGroupName2nd = paySubjectGroupName2nd.toNonNullString(),
		paySubjectName = paySubjectName.toNonNullString(),
		paySubjectRealAmount = paySubjectRealAmount.toDecimal(),
		paySubjectFeeAmount = paySubjectFeeAmount.toDecimal(),
		payTransNo = payTransNo.toNonNullString(),
		programType = programType,
		paySubjectCode = paySubjectCode.toNonNullString(),
		paySubjectName2nd = paySubjectName2nd.toNonNullString(),
		debitAmountGiftTotal = debitAmountGiftTotal.toDecimal(),
		debitAmount = debitAmount.toDecimal(),
		paySubjectReceivedAmount = paySubjectReceivedAmount.toDecimal(),
		promotionID = promotionID.toNonNullString(),
		isJoinReceived = isJoinReceived.toBoolean(),
		checkoutBy2nd = checkoutBy2nd.toNonNullString(),
		giftItemNoLst = giftItemNoLst.toNonNullString(),
		memberCardID = memberCardID.toNonNullString(),
		paySubjectGroupName1st = paySubjectGroupName1st.toNonNullString(),
		creditAmount = creditAmount.toDecimal(),
		payRemark2nd = payRemark2nd.toNonNullString(),
		paySubjectName1st = paySubjectName1st.toNonNullString(),
		isMember = paySubjectGroupName.equals("会员卡"),
		giftItemCount = giftItemCount,
		refundBy = refundBy.toNonNullString(),
		paymentID = paymentID.toNonNullString()
	)
}

/**
 * 支付方式明细 OrderPayModel <--> OrderPayEntity 模型本地转换
 */
fun List<OrderPayEntity>.toOrderPayModels(): List<OrderPayModel> {
	// Rebuilds models from stored rows. Fields that the entity does not hold are filled with empty
	// strings or false. giftItemCount, refundBy and paymentID are not passed, so they keep the
	// constructor defaults.
	return this.map {
		// Stored amounts go back through toDecimal and isJoinReceived through toBoolean, reversing
		// the removeTrailingZeros and toInt steps in toEntities. isMember is recomputed from the
		// stored group name with the same literal comparison used in transform.
		OrderPayModel(
			checkoutBy = it.checkoutBy,
			paySubjectKey = it.paySubjectKey,
			isPromotion = false,
			orderStatus = OrderStatus.fromValueWithDefault(it.orderStatus),
			paySubjectGroupName = it.paySubjectGroupName,
			checkoutBy1st = "",
			payRemark = it.payRemark,
			itemID = it.itemID,
			paySubjectDiscountAmount = it.paySubjectDiscountAmount.toDecimal(),
			payType = "",
			paySubjectAllDiscountAmount = it.paySubjectAllDiscountAmount.toDecimal(),
			payRemark1st = "",
			memberCardNO = it.memberCardNO,
			paySubjectGroupName2nd = "",
			paySubjectName = it.paySubjectName,
			paySubjectRealAmount = it.paySubjectRealAmount.toDecimal(),
			paySubjectFeeAmount = it.paySubjectFeeAmount.toDecimal(),
			payTransNo = it.payTransNo,
			programType = it.programType,
			paySubjectCode = it.paySubjectCode,
			paySubjectName2nd = "",
			debitAmountGiftTotal = it.debitAmountGiftTotal.toDecimal(),
			debitAmount = it.debitAmount.toDecimal(),
			paySubjectReceivedAmount = it.paySubjectReceivedAmount.toDecimal(),
			promotionID = it.promotionID,
			isJoinReceived = it.isJoinReceived.toBoolean(),
			checkoutBy2nd = "",
			giftItemNoLst = it.giftItemNoLst,
			memberCardID = it.memberCardID,
			paySubjectGroupName1st = "",
			creditAmount = it.creditAmount.toDecimal(),
			payRemark2nd = "",
			paySubjectName1st = "",
			isMember = it.paySubjectGroupName.equals("会员卡")
		)
	}.toMutableList()
}

/**
 * Order-level values are copied into every row: shop IDs and name, reportDate, saasOrderKey,
 * createBy, deviceName, actionTime and createTime.
 */
fun List<OrderPayModel>.toEntities(context: CoreContext, order: OrderModel): RealmList<OrderPayEntity> {
	// Each pay model yields one entity. orderStatus is stored as its enum value, isJoinReceived
	// via toInt, and every amount via removeTrailingZeros. Model fields with no entity column,
	// such as payType, isPromotion, isMember and the 1st/2nd names, are not written.
	val orderPayList = this.map {
		OrderPayEntity(
			itemID = it.itemID,
			groupID = context.basicData.shopInfo.groupID,
			shopID = context.basicData.shopInfo.shopID,
			reportDate = order.reportDate,
			orderKey = order.saasOrderKey,
			shopName = context.basicData.shopInfo.shopName,
			orderStatus = it.orderStatus.value,
			checkoutBy = it.checkoutBy,
			paySubjectKey = it.paySubjectKey,
			paySubjectCode = it.paySubjectCode,
			paySubjectName = it.paySubjectName,
			paySubjectGroupName = it.paySubjectGroupName,
			isJoinReceived = it.isJoinReceived.toInt(),
			debitAmountGiftTotal = it.debitAmountGiftTotal.removeTrailingZeros(),
			debitAmount = it.debitAmount.removeTrailingZeros(),
			creditAmount = it.creditAmount.removeTrailingZeros(),
			paySubjectRealAmount = it.paySubjectRealAmount.removeTrailingZeros(),
			paySubjectFeeAmount = it.paySubjectFeeAmount.removeTrailingZeros(),
			paySubjectDiscountAmount = it.paySubjectDiscountAmount.removeTrailingZeros(),
			paySubjectReceivedAmount = it.paySubjectReceivedAmount.removeTrailingZeros(),
			paySubjectAllDiscountAmount = it.paySubjectAllDiscountAmount.removeTrailingZeros(),
			giftItemNoLst = it.giftItemNoLst,
			memberCardID = it.memberCardID,
			memberCardNO = it.memberCardNO,
			promotionID = it.promotionID,
			programType = it.programType,
			payRemark = it.payRemark,
			payTransNo = it.payTransNo,
			createBy = order.createBy,
			deviceName = order.deviceName,
			actionTime = order.actionTime,
			createTime = order.createTime
		)
	}

	// The entities are copied into a new RealmList, which is the return type the signature
	// requires. An empty input yields an empty RealmList.
	return RealmList<OrderPayEntity>().apply { addAll(orderPayList) }
}
