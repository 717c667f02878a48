/*
 * Settles an order locally: every food and the order become COMPLETED, and checkout time, shift
 * name and cashier are stamped, with a repeat checkout also extending the modify log and
 * incrementing fJZCount. Afterwards real prices are set per food, spreading a set parent's amount
 * over its details by original price weight. It then builds the payment summary, refreshes the
 * default invoice on first checkout and generates print content when a page size is given.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import android.annotation.SuppressLint
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.base.util.formatString
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.interactor.exception.OfflineException
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.print.builder.checkout.generateCheckoutPrint
import com.pelvatix.mendianbao.v3.core.service.food.findRelatedFood
import com.pelvatix.mendianbao.v3.core.service.order.invoice.updateInvoice
import com.pelvatix.mendianbao.v3.core.service.util.divide
import com.pelvatix.mendianbao.v3.core.util.buildOfflineException
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros
import io.reactivex.Observable
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 结账
 */
fun CoreContext.buildLocalCheckoutOrderObservable(params: CheckoutParams): Observable<OrderModel> {
    return Observable.just(params)
            .map { checkoutOrder(this, it) }
            .map { it.order }
}

@SuppressLint("SimpleDateFormat")
private fun checkoutOrder(context: CoreContext, params: CheckoutParams): CheckoutParams {
    // This is read before any change, so later steps see whether the order was already checked out
    // on entry; that choice selects the repeat-checkout branch and skips the invoice update.
    val isCheckouted = params.order.isCheckouted

    onModifyOrder(context, params) {
        val order = params.order
        val date = Date()

        order.foodLst.forEach {
            // Any food still needing its quantity confirmed aborts checkout with an offline
            // exception, and foods earlier in the list have already been updated by then.
            if (it.isNeedConfirmFoodNumber() == FoodNeedConfirmNumber.NEED_CONFIRM) {
                throw buildOfflineException(context, OfflineException.CODE_FOOD_CHECKOUT_FAILED_FOOD_NEED_CONFIRM_NUMBER, R.string.mdc_ex_checkout_food_need_confirm_number)
            }

            it.updateInfo(context, order, date)
            it.foodPriceAmount = it.foodPayPriceReal
            it.foodRealAmount = it.foodPayPriceReal
            it.orderStatus = OrderStatus.COMPLETED
        }


        val checkoutTime = Date()
        order.checkoutTime = checkoutTime
        order.timeNameCheckout = context.basicData.openTime.getTimeName(checkoutTime)

        // 反结账
        if (isCheckouted) {
            // 设置modifyOrderLog
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            // Entries are comma-separated, and the first entry gets no leading comma.
            order.modifyOrderLog = order.modifyOrderLog + (if(order.modifyOrderLog.isNotEmpty()) "," else "") + formatString(
                context.appContext,
                R.string.mdc_order_modify_log_item,
                context.appContext.getString(R.string.mdc_order_modify_log_checkout),
                context.basicData.user.checkoutBy,
                dateFormat.format(checkoutTime)
            )
            order.fJZCount += 1
        }

        order.orderStatus = OrderStatus.COMPLETED
        order.checkoutBy = context.basicData.user.checkoutBy
    }

    // Set parents distribute their amount to their details, and details are skipped here because
    // their parent handles them. Other foods take real price and amount straight from pay price.
    params.order.foodLst.forEach {
        if (it.isSFParent) {
            calculateSetFoodPrice(context, params.order.findRelatedFood(it, false))
        } else if (!it.isSFDetail) {
            it.foodRealPrice = it.foodPayPrice
            it.foodRealAmount = it.foodPayPriceReal
        }
    }

    // Joins each payment as name：amount with full-width semicolons and a closing full stop, so
    // payments A and B give "A：x；B：y。".
    params.order.payAlert = params.order.payLst.joinToString("；") { "${it.paySubjectName}：${it.paySubjectRealAmount.removeTrailingZeros()}" } + "。"

    // 非反结账时才更新默认发票
    if (!isCheckouted) {
        params.order.updateInvoice(taxRate = context.basicData.shopParam.defaultInvoice)
    }

    //------------------- 打印内容，与价格计算无关。
    params.order.printContent = if(params.pageSize != null) generateCheckoutPrint(context, params.order, params.pageSize) else null

    return params
}

private fun calculateSetFoodPrice(context: CoreContext, foods: List<OrderFoodModel>) {
    val setFoodTotal = foods.map { it.foodPayPriceReal }.fold(BigDecimal.ZERO) { acc, d -> acc + d }
    // first throws if the list holds no set parent.
    val parent = foods.first { it.isSFParent }
    val children = foods.filter { it.isSFDetail }
    val parentPrice = parent.foodPayPriceReal

    val childrenWeight = children.map { it.foodProPrice * it.pricingQuantity }
    val childProPriceTotal = childrenWeight.fold(BigDecimal.ZERO) { acc, d -> acc + d }
    Timber.v("calculateSetFoodPrice(): parentPrice = $parentPrice,childrenWeight = $childrenWeight, childProPriceTotal = $childProPriceTotal")
    // A zero parent price or zero child weight leaves amounts untouched, which also avoids
    // dividing by zero below.
    if (parentPrice.isEqualTo(BigDecimal.ZERO) || childProPriceTotal.isEqualTo(BigDecimal.ZERO)) return

    // 父菜品实收清零，其金额按子菜品原价比例分给子菜品
    parent.foodRealAmount = BigDecimal.ZERO
    // Worked case: parent 10.00 with three children each weighing 3 gives a total of 9. If divide
    // yields about 1.1111, each child gets 3.33 and roundedTotal is 9.99.
    val scale = divide(parentPrice, childProPriceTotal)
    Timber.v("calculateSetFoodPrice(): scale = $scale")
    var roundedTotal = BigDecimal.ZERO
    children.forEachIndexed { i, child ->
        val price = child.foodPayPriceReal + scale * childrenWeight[i]
        val rounded = price.roundPrice(context)
        child.foodRealAmount = rounded
        roundedTotal += rounded
        Timber.v("calculateSetFoodPrice(): price = $price, rounded = $rounded")
    }

    // Continuing the example with children paying 0, setFoodTotal is 10.00, so remain is 0.01.
    val remain = setFoodTotal - roundedTotal // 舍入后与总价可能相差分（为了保持套餐金额不变，需要将相差的钱分给子菜品）
    Timber.v("calculateSetFoodPrice(): setFoodTotal = $setFoodTotal, roundedTotal = $roundedTotal, remain = $remain")
    if (!remain.isEqualTo(BigDecimal.ZERO)) {
        // maxByOrNull picks the first child with the largest amount, so ties go to the earliest;
        // with no children the remainder is not assigned.
        children.maxByOrNull { it.foodRealAmount }?.let {
            Timber.v("calculateSetFoodPrice(): Add remaining $remain to ${it.foodName}")
            it.foodRealAmount += remain
        }
    }
}

fun BigDecimal.roundPrice(context: CoreContext): BigDecimal {
    // Two decimal places with banker's rounding, so 2.345 becomes 2.34 and 2.355 becomes 2.36.
    return this.setScale(2, RoundingMode.HALF_EVEN)
}
