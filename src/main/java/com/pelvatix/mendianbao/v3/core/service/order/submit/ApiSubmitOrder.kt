/*
 * Builds the reactive pipelines that submit an order either to the cloud service or to local
 * handlers, and keeps an order's derived fields consistent after each change. The cloud path sends
 * a request built from the params, checks the response for success, then yields either the
 * disposed order or the returned record mapped to an OrderModel. The local path picks a per-action
 * observable by params subtype. onModifyOrder wraps a local edit: it clears earlier prints,
 * assigns a key to keyless offline orders, runs the edit, then recomputes totals and alerts and
 * stamps status and times.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodAlert
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.interactor.checkSuccess
import com.pelvatix.mendianbao.v3.core.model.exception.NullDataException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.transform
import com.pelvatix.mendianbao.v3.core.service.food.updatePrice
import com.pelvatix.mendianbao.v3.core.service.order.buildSaasOrderKey
import com.pelvatix.mendianbao.v3.core.service.order.buildSaasOrderNo
import com.pelvatix.mendianbao.v3.core.service.util.roundPriceToCent
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common.OrderRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.submitorder.SubmitOrderResponse

import io.reactivex.Observable

import java.math.BigDecimal
import java.util.Date

/**
 * For DisposeParams the response body is ignored and the result comes from disposeOrder applied to
 * the params. Every other type needs non-null response data or fails with NullDataException.
 */
fun CoreContext.buildCloudSubmitOrderObservable(params: SubmitOrderParams): Observable<OrderModel> = when (params) {
    is DisposeParams -> params.buildOnlineParams(this)
        .let { mdRestClient.mendianService.submitOrder(it) }
        .map(SubmitOrderResponse::checkSuccess)
        .map { params.order }
        .map { disposeOrder(this, params) }
        .toObservable()
    else -> params.buildOnlineParams(this)
        .let { mdRestClient.mendianService.submitOrder(it) }
        .map(SubmitOrderResponse::checkSuccess)
        .map { it.data ?: throw NullDataException(OrderRecord::class) }
        .map { it.transform(basicData.shopParam.checkoutBillPrintCopies) }
        .toObservable()
}

fun CoreContext.buildLocalSubmitOrderObservable(params: SubmitOrderParams): Observable<OrderModel> = Observable
    .just(params)
    .flatMap {
        // This when is the value returned to flatMap, so it must cover every SubmitOrderParams
        // subtype, and a new subtype needs a branch here.
        when (params) {
            is SaveParams -> buildLocalSaveOrderObservable(params)
            is SubmitParams -> buildLocalSubmitOrderObservable(params)
            is CheckoutParams -> buildLocalCheckoutOrderObservable(params)
            is FlashCheckoutParams -> buildLocalFlashCheckoutOrderObservable(params)
            is AppendParams -> buildLocalAppendOrderObservable(params)
            is DisposeParams -> buildLocalDisposeOrderObservable(params)
        }
    }

/**
 * Order matters: the key is set before the operation so it can use it, then totals and alerts are
 * recomputed, and status and timestamps are set last. Prints of an earlier action are dropped, so
 * only this action's are printed.
 */
fun <T : SubmitOrderParams> onModifyOrder(context: CoreContext, params: T, operation: () -> Unit) {
    params.order.printLst = emptyList()
    params.order.printContent = null
    params.order.checkSaasOrderKey(context)
    operation()
    params.order.onFoodLstChanged()
    params.order.onOrderStatusChanged(context)
}

private fun OrderModel.checkSaasOrderKey(context: CoreContext) = this
    .apply {
        // Only offline orders without a key get one here. The order number is derived from the new
        // key, so it must be assigned after the key.
        if (saasOrderKey.isEmpty() && context.config.isOffline) {
            saasOrderKey = context.buildSaasOrderKey()
            saasOrderNo = buildSaasOrderNo(saasOrderKey)
        }
    }

// Public API

fun OrderFoodModel.updateInfo(context: CoreContext, order: OrderModel, time: Date) {
    // Values that are already set are kept, so a repeated call does not overwrite the first times
    // or the original area, table and orderer.
    if (createTime == null) createTime = time
    if (orderTime == null) orderTime = time
    if (areaName.isEmpty()) areaName = order.areaName
    if (tableName.isEmpty()) tableName = order.tableName
    if (orderBy.isEmpty()) orderBy = context.basicData.user.checkoutBy
}

fun OrderModel.onFoodLstChanged() {
    // Prices are updated first so the totals below use the current per-dish prices.
    foodLst.forEach { it.updatePrice() }
    foodCount = foodLst.size
    // Pending dishes count toward foodCount but not toward foodAmount, so three dishes with one
    // pending give a count of 3 and a sum over two.
    foodAmount = foodLst
        .filter { !it.isPending }
        .map { it.foodPayPriceReal }
        .fold(BigDecimal.ZERO, BigDecimal::add)
    // Free dishes are valued at sent quantity times pay price, rounded to the cent; 2 sent at
    // 12.50 adds 25.00.
    sendFoodAmount = foodLst
        .filter { it.foodSendNumber > BigDecimal.ZERO }
        .map { it.foodSendNumber * it.foodPayPrice }
        .fold(BigDecimal.ZERO, BigDecimal::add)
        .roundPriceToCent()

    // A fresh set is built so alerts from dishes that were removed or changed do not linger.
    foodAlert = mutableSetOf()
    foodLst.forEach { food ->
        if (food.foodSendNumber > BigDecimal.ZERO) foodAlert.add(FoodAlert.FREE_FOOD)
        if (food.foodCancelNumber > BigDecimal.ZERO) foodAlert.add(FoodAlert.REJECT_FOOD)
        if (food.modifyReason.isNotEmpty()) foodAlert.add(FoodAlert.MODIFY_PRICE)
        if (food.isTempFood) foodAlert.add(FoodAlert.TEMP_FOOD)
    }
}

// Private API

private fun OrderModel.onOrderStatusChanged(context: CoreContext) {
    // Each payment entry copies the order's status.
    payLst.forEach { it.orderStatus = orderStatus }

    // Other properties
    val now by lazy { Date() }

    if (createTime == null) createTime = now
    if (startTime == null) {
        startTime = now
        timeNameStart = context.basicData.openTime.getTimeName(now)
    }
    // reportDate and actionTime change on every call, while createTime and startTime are set only
    // once.
    reportDate = now

    actionTime = now
}
