/*
 * Completes a checkout locally and emits the updated order. checkoutOrder takes two snapshots
 * before onModifyOrder applies its changes: whether the order was already checked out, and which
 * foods were pending or saved. Inside the block it completes each food and stamps the checkout
 * time, user and log. Afterwards it builds the kitchen print from the snapshot and spreads
 * set-meal prices through calculateSetFoodPrice. It then writes the payment summary, updates the
 * invoice on a first checkout, and builds the checkout print when a page size is given.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import android.annotation.SuppressLint

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.util.formatString
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateCheckoutPrint
import com.pelvatix.mendianbao.v3.core.print.builder.kitchen.generateKitchenPrint
import com.pelvatix.mendianbao.v3.core.service.food.findRelatedFood
import com.pelvatix.mendianbao.v3.core.service.order.invoice.updateInvoice
import com.pelvatix.mendianbao.v3.core.service.util.divide
import com.pelvatix.mendianbao.v3.core.util.buildOfflineException
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

internal fun CoreContext.buildLocalFlashCheckoutOrderObservable(params: FlashCheckoutParams): Observable<OrderModel> =
        Observable.just(params)
                .map { checkoutOrder(this, it) }
                .map { it.order }

@SuppressLint("SimpleDateFormat")
private fun checkoutOrder(context: CoreContext, params: FlashCheckoutParams): FlashCheckoutParams {
    // Read before the block sets COMPLETED. It decides whether a log entry and counter are added,
    // and whether the invoice is updated.
    val wasCheckouted = params.order.isCheckouted()
    // Taken before the block sets each food to COMPLETED, so the kitchen print gets the foods as
    // they stood before checkout.
    val kitchenFoods = params.order.foodLst.filter { it.isPendingOrSavedFood() }
    onModifyOrder(context, params) {
        val order = params.order
        val now = Date()
        // 更新所有菜品信息
        order.foodLst.forEach { food ->
            if (food.isNeedConfirmFoodNumber() == FoodNeedConfirmNumber.NEED_CONFIRM)
                // One food whose number still needs confirming stops the whole checkout with an
                // offline exception.
                throw context.buildOfflineException(OfflineException.CODE_FOOD_CHECKOUT_FAILED_FOOD_NEED_CONFIRM_NUMBER, R.string.mdc_ex_checkout_food_need_confirm_number)
            food.updateInfo(context, order, now)
            // Set meal children get their real amount recomputed later by calculateSetFoodPrice.
            // Other foods get it set again from foodPayPriceReal.
            food.foodPriceAmount = food.foodPayPriceReal
            food.foodRealAmount = food.foodPayPriceReal
            food.orderStatus = OrderStatus.COMPLETED
        }
        // 结账信息
        val checkoutTime = Date()
        order.checkoutTime = checkoutTime
        order.timeNameCheckout = context.basicData.openTime.getTimeName(checkoutTime)
        // Only on a repeat checkout. Appends a comma-separated log item of action name, user and
        // time formatted as yyyyMMddHHmmss, and increments fJZCount.
        if (wasCheckouted) {
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            order.modifyOrderLog += "${if (order.modifyOrderLog.isNotEmpty()) "," else ""}${context.appContext.formatString(R.string.mdc_order_modify_log_item, context.appContext.getString(R.string.mdc_order_modify_log_checkout), context.basicData.user.checkoutBy, dateFormat.format(checkoutTime))}"
            order.fJZCount++
        }
        order.orderStatus = OrderStatus.COMPLETED
        order.checkoutBy = context.basicData.user.checkoutBy
    }
    // 生成厨打小票（此时订单已有开始时间）
    params.order.printLst = generateKitchenPrint(context, params.order, kitchenFoods, PageSize.SIZE_80)
    params.order.foodLst.forEach { food ->
        when {
            food.isSFParent -> {
                // calculateSetFoodPrice looks the parent up with first(), so this list must
                // contain the parent as well as its children.
                val children = params.order.findRelatedFood(food, false)
                calculateSetFoodPrice(context, children)
            }
            food.isSFDetail() -> {
                // 子爆品不计算价格
            }
            else -> {
                // Plain foods take their real price and amount straight from the pay values.
                food.foodRealPrice = food.foodPayPrice
                food.foodRealAmount = food.foodPayPriceReal
            }
        }
    }
    // Builds entries of name：amount, joined by "；" and ended with "。". An empty pay list gives
    // just "。".
    params.order.payAlert = "${params.order.payLst.joinToString("；") { "${it.paySubjectName}：${it.paySubjectRealAmount.removeTrailingZeros()}" }}。"
    // Invoice is set only on the first checkout, with the shop's default invoice as tax rate.
    if (!wasCheckouted) {
        params.order.updateInvoice(
                taxRate = context.basicData.shopParam.defaultInvoice
        )
    }
    // Left null when no page size was given.
    params.order.printContent = if (params.pageSize != null) generateCheckoutPrint(context, params.order, params.pageSize) else null
    return params
}

/**
 * Moves the parent's pay price onto the children in proportion to foodProPrice × pricingQuantity,
 * adding each share to the child's own pay price. Each share is rounded to 2 places, half-even.
 * For example, a parent of 10 and three children of weight 1 and zero pay price give 3.33 each.
 * Then remain is 10 − 9.99 = 0.01, which goes to the largest child.
 */
private fun calculateSetFoodPrice(context: CoreContext, foods: List<OrderFoodModel>) {
    val setFoodTotal = foods.map { it.foodPayPriceReal }.fold(BigDecimal.ZERO, BigDecimal::add)
    val parent = foods.first { it.isSFParent }
    val children = foods.filter { it.isSFDetail() }
    val parentPrice = parent.foodPayPriceReal
    val childrenWeight = children.map { it.foodProPrice * it.pricingQuantity }
    val childProPriceTotal = childrenWeight.fold(BigDecimal.ZERO, BigDecimal::add)
    Timber.v("calculateSetFoodPrice(): parentPrice = $parentPrice,childrenWeight = $childrenWeight, childProPriceTotal = $childProPriceTotal")
    // A zero parent price or zero total weight leaves the amounts as set earlier, and avoids
    // dividing by zero.
    if (parentPrice.isEqualTo(BigDecimal.ZERO)) return
    if (childProPriceTotal.isEqualTo(BigDecimal.ZERO)) return
    var totalRealPrice = BigDecimal.ZERO
    // The parent's share now lives in the children, so its own real amount becomes zero.
    parent.foodRealAmount = BigDecimal.ZERO
    val scale = divide(parentPrice, childProPriceTotal)
    Timber.v("calculateSetFoodPrice(): scale = $scale")
    children.forEachIndexed { index, child ->
        val price = child.foodPayPriceReal + (scale * childrenWeight[index])
        val rounded = price.setScale(2, RoundingMode.HALF_EVEN)
        totalRealPrice += rounded
        child.foodRealAmount = rounded
        Timber.v("calculateSetFoodPrice(): price = $price, rounded = $rounded")
    }
    // setFoodTotal sums parent and children pay prices, so remain is what rounding left out.
    val remain = setFoodTotal - totalRealPrice
    Timber.v("calculateSetFoodPrice(): setFoodTotal = $setFoodTotal, roundedTotal = $totalRealPrice, remain = $remain")
    if (remain.isEqualTo(BigDecimal.ZERO)) return
    // maxBy gives null on an empty list, which returns here. On ties, the first child in list
    // order takes the remainder.
    val largestChild = children.maxBy { it.foodRealAmount } ?: return
    Timber.v("calculateSetFoodPrice(): Add remaining $remain to ${largestChild.foodName}")
    largestChild.foodRealAmount += remain
}
