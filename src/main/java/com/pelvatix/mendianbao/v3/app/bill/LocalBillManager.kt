/*
 * Keeps one saved record of the current order that is not yet checked out, with separate config
 * slots for online and offline mode, chosen afresh on each call. Editing events overwrite the
 * record, and disposing or checking out clears it. Callers compare an order against the record to
 * decide whether it should be deleted, immediately or not.
 */
package com.pelvatix.mendianbao.v3.app.bill

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.config.Config
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.AppendOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.BulkSaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CancelFreeFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.CheckoutOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ClearFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.DisposeOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.FoodOperationEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.FreeFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ModifyFoodPriceEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.ModifyFoodQuantityEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderChangedEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.RejectFoodEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SaveOrderEvent
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.SubmitOrderEvent
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * Read again on every call, so a mode switch between saving and clearing makes the two touch
 * different slots.
 */
fun isOnLine() = !App.service.config.isOffline()

/**
 * 删除新未结账订单
 */
fun OrderModel.delUnCheckoutOrder(): Boolean {
    // True only when a non-empty key is saved and it differs from this order's key. Saved A with
    // this order B gives true. Saved A with this order A, or nothing saved, gives false.
    if (getLocalBillConfig()?.saasOrderKey?.isNotEmpty() == true) {
        if (getLocalBillConfig()?.saasOrderKey != this.saasOrderKey) {
            return true
        }
    }
    return false
}

/**
 * 及时删除新未结账订单
 */
fun OrderModel.immediateDelUnCheckoutOrder(): Boolean {
    // Also requires the saved record's immediateDel flag to be set; a null record gives false.
    if (this.delUnCheckoutOrder()) {
        getLocalBillConfig()?.let {
            if (it.immediateDel) {
                return true
            }
        }
    }
    return false
}


/**
 * 保存新未结账订单
 */
fun OrderModel.saveUnCheckOutOrder(event: OrderChangedEvent, fjzValue: Boolean) {
    // Any of these editing events overwrites the record with this order, even when a different
    // order was saved; CheckoutOrderEvent is not among them.
    if (event is SaveOrderEvent || event is BulkSaveOrderEvent || event is SubmitOrderEvent || event is AppendOrderEvent || event is ClearFoodEvent
        || event is FreeFoodEvent || event is CancelFreeFoodEvent || event is RejectFoodEvent || event is ModifyFoodPriceEvent
        || event is ModifyFoodQuantityEvent || event is FoodOperationEvent
    ) {
        this.immediateSaveOrder(fjzValue)
    }

    if (event is DisposeOrderEvent) {
        // Clears only when the disposed order is the saved one, leaving another order's record
        // intact.
        if (this.saasOrderKey == getLocalBillConfig()?.saasOrderKey) {
            clearLocalBill()
        }
    }

    if (event is CheckoutOrderEvent) {
        // Unlike dispose, this clears without comparing keys, so checking out any order wipes
        // whatever record is saved.
        if (this.isCheckouted) {
            clearLocalBill()
        }
    }
}


/**
 * 清除保存未结账订单状态
 */
fun clearLocalBill() {
    if (isOnLine()) {
        Config.setLocalBillUnCheckoutConfig(null)
    } else {
        Config.setLocalOfflineBillUnCheckoutConfig(null)
    }
}

/**
 * 获取保存的订单数据
 */
fun getLocalBillConfig(): LocalBillUnCheckoutConfig? {
    if (isOnLine()) {
        return Config.getLocalBillUnCheckoutConfig()
    } else {
        return Config.getLocalOfflineBillUnCheckoutConfig()
    }
}

/** The saved record of the current mode, read afresh on every access. */
@get:JvmName("localBillConfigValue")
val localBillConfig: LocalBillUnCheckoutConfig?
    get() = getLocalBillConfig()

/**
 * 切换账单，保存账单状态
 *  保存之前的根据订单已保存或者已提交状态清除保存状态。
 *  不做保存动作
 */
fun OrderModel.pendingOrder() {
    // Clears only when this order is submitted or saved; orders with other statuses leave the
    // stored record untouched.
    if (this.orderStatus == OrderStatus.SUBMITTED || this.orderStatus == OrderStatus.SAVED) {
        clearLocalBill()
    }
}

/**
 * 加载订单，保存账单状态
 */
fun OrderModel.loadOrder() {
    if (this.orderStatus == OrderStatus.SAVED || this.orderStatus == OrderStatus.SUBMITTED) {
        // Goes through the SaveOrderEvent branch, so this stores the record with fjzValue false
        // unless isTableSec blocks saving.
        this.saveUnCheckOutOrder(SaveOrderEvent(this), false)
    }
}

/**
 * 及时保存订单
 */
fun OrderModel.immediateSaveOrder(fjzValue: Boolean) {
    // With isTableSec on, nothing is saved and the previous record stays; a null core config
    // counts as off.
    if (Config.getCoreConfig()?.isTableSec ?: false){
        return
    }
    // Empty only when the order has neither foods nor payments, so a single payment makes it
    // non-empty.
    val isEmptyOrder = (this.foodLst.isEmpty() && this.payLst.isEmpty())
    val saveDataBean = LocalBillUnCheckoutConfig(
        this.saasOrderKey,
        fjzValue,
        isEmptyOrder,
        this.orderSubType,
        this.orderStatus
    )

    if (isOnLine()) {
        Config.setLocalBillUnCheckoutConfig(saveDataBean)
    } else {
        Config.setLocalOfflineBillUnCheckoutConfig(saveDataBean)
    }
}
