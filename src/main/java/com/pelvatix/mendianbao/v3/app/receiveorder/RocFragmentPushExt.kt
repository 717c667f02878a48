/*
 * Handles push messages for received orders in two places. On the order-list fragment, it merges
 * new-order and status-change pushes into the view model's mOrdersChange list and tells the
 * adapter by index. On the home activity, it sends push contents to the printers. The list
 * functions share that one mutable list, so lookups, in-place edits, insertion at the top and
 * trimming all act on the rows the adapter shows, and each edit is followed by the matching notify
 * call. The print functions check the auto-print switches, pick 58 or 80 mm content from the
 * printer page size, and then call the kitchen, notification and checkout helpers.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder

import android.text.TextUtils
import android.util.Log

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.app.home.HomeActivity
import com.pelvatix.mendianbao.v3.app.receiveorder.util.Const
import com.pelvatix.mendianbao.v3.app.receiveorder.view.ReceiveOrderChannelFragment
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvPayStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.RecvReqOrderStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.recvorder.TransStatus
import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.common.printer.job.PrintJob
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.table.status.TableStatusBundle
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.RecvOrderModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.mapper.transform
import com.pelvatix.mendianbao.v3.push.data.msg.NewOrderPush
import com.pelvatix.mendianbao.v3.push.data.msg.OrderStatusChangePush
import com.pelvatix.mendianbao.v3.push.data.msg.RefreshPush
import com.pelvatix.mendianbao.v3.push.data.msg.SeparatePrintPush

import timber.log.Timber

/**
 * Merges a new-order push into the visible list. A key already among the first
 * NEW_ORDER_FILTER_LENGTH rows only refreshes that row. An unknown key raises the new-order
 * notification and, if auto insert is on, is inserted only when it passes each filter of this
 * page: channel, order date, order status, pay status and subtype.
 */
fun ReceiveOrderChannelFragment.processNewOrderPush(msgData: NewOrderPush) {
    // orderKey is forced non-null, so a push without a key throws here before anything is shown.
    var index = checkDuplicatedOrder(msgData.orderKey!!)
    if (index >= 0) {
        Log.v(TableStatusBundle.LOG_TAG, "processNewOrderPush(): Duplicated order found, updating OrderTransformStatus = ${msgData.orderTransformStatus}")
        // Only the three status fields are overwritten from the push, each parsed as Int with 0
        // when absent. The platform tag and delivery tag are cleared, and the row is redrawn by
        // its index.
        mReceiveOrderViewModel.mOrdersChange.value?.get(index)?.also { ex ->
            ex.orderTransformStatus = msgData.orderTransformStatus?.toInt() ?: 0
            ex.payStatus = msgData.payStatus?.toInt() ?: 0
            ex.orderStatus = msgData.orderStatus?.toInt() ?: 0
            ex.plaformTagStr = ""
            ex.showDlverTag = false
        }
        notifyOrderChange(index)
    } else {
        showNewOrderNotification()
        if (mPolicy.recvOrderNewOrderAutoInsert()) {
            Log.v(TableStatusBundle.LOG_TAG, "processNewOrderPush(): Inserting new order")
            // channelKey is forced non-null, and the order is dropped when it does not contain
            // this page's channel.
            if (!msgData.channelKey!!.contains(mChannel)) {
                return
            }
            // The detail is mapped twice to reach a RecvOrderModel. A push without a mappable
            // detail is dropped here, after the notification has already been shown.
            val newOrder = msgData.orderDetail?.transform()?.transform() ?: return
            // Only orders whose orderTime begins with the page's date string are inserted.
            if (!newOrder.orderTime!!.startsWith(date)) return
            if (mOrderStatus != RecvReqOrderStatus.ALL.value) {
                // The transform status is mapped to a list order status. If that mapping yields
                // null, compareTo is skipped, null differs from 0, and the order is rejected.
                val status = TransStatus.fromValue(newOrder.orderTransformStatus)?.toOrderStatus()?.value
                if (status?.compareTo(mOrderStatus) != 0) return
            }
            // With a pay filter set, the order's payStatus must equal it exactly.
            if (mPayStatus != RecvPayStatus.ALL.value
                && newOrder.payStatus != mPayStatus) return
            newOrder.plaformTagStr = ""
            newOrder.showDlverTag = false

            // A HALL page takes the order whatever its subtype, while the other five listed pages
            // need an exact subtype match. A page subtype outside these six inserts nothing.
            when {
                (mSubType == OrderSubType.HALL.value) -> {
                    insertOrder(newOrder)
                }
                (mSubType == OrderSubType.RESERVE.value) -> {
                    if (newOrder.orderSubtype == OrderSubType.RESERVE.value) {
                        insertOrder(newOrder)
                    }
                }
                (mSubType == OrderSubType.FLASH.value) -> {
                    if (newOrder.orderSubtype == OrderSubType.FLASH.value) {
                        insertOrder(newOrder)
                    }
                }
                (mSubType == OrderSubType.TAKE_AWAY.value) -> {
                    if (newOrder.orderSubtype == OrderSubType.TAKE_AWAY.value) {
                        insertOrder(newOrder)
                    }
                }
                (mSubType == OrderSubType.PICK_UP.value) -> {
                    if (newOrder.orderSubtype == OrderSubType.PICK_UP.value) {
                        insertOrder(newOrder)
                    }
                }
                (mSubType == OrderSubType.SELF_ORDER.value) -> {
                    if (newOrder.orderSubtype == OrderSubType.SELF_ORDER.value) {
                        insertOrder(newOrder)
                    }
                }
            }
        }
    }
}
/**
 * Auto-prints a new-order push only when both the policy and the printer view model allow it.
 * Kitchen contents are built from separatePrints before the detail is mapped, and the checkout
 * body is printed only inside the callback given to recvOrderCheckoutPrint.
 */
fun HomeActivity.printOrderInfo(msgData: NewOrderPush) {
    // 自动打印未开启
    if (!(mPolicy.recvOrderNewOrderAutoPrint() && printerViewModel.isRecvOrderAutoPrintEnabled())) {
        Logger.id("-----接单自动打印未开启 ----- orderKey = ${msgData.orderKey}")
        return
    }
    var printerContents: ArrayList<PrintContentModel>? = ArrayList()
    msgData.separatePrints?.forEach {
        val printerContentModel = it.transform()
        printerContents?.add(printerContentModel)
    }

    var recvOrder = msgData.orderDetail?.transform()?.transform() ?: return

    // The order key is forced here, and a push without a transformable detail is skipped before
    // any printing. The order is notification, then kitchen, then checkout.
    recvOrderNotificationPrint(printerViewModel, recvOrder?.orderSubtype, recvOrder?.orderTransformStatus, recvOrder?.payStatus, recvOrder?.orderKey!!)
    recvOrderKitchenPrint(printerViewModel, recvOrder!!.orderSubtype, Const.Actions.PUSH_ACTION, recvOrder!!.orderTransformStatus, recvOrder?.payStatus, mPolicy, printerContents, recvOrder!!.orderKey!!)


    //新打印结算单
    var printerPageSize = printerViewModel.printManager.getPrinterPageSize(OrderSubType.fromValue(recvOrder!!.orderSubtype))

    // 对应的58/80的更会字段拿出来
    var recvOrderCheckoutContent: String? = when(printerPageSize?.value) {
        // A 58 mm printer takes printContent58, and any other size, or a null size, falls back to
        // the 80 mm content.
        PageSize.SIZE_58.value -> msgData.printContent58
        else -> msgData.printContent80
    }
    recvOrderCheckoutPrint(printerViewModel, recvOrder!!.orderSubtype, Const.Actions.PUSH_ACTION, recvOrder!!.orderTransformStatus, recvOrder!!.payStatus, mPolicy, recvOrder!!.orderKey!!) {
        // An empty or null checkout body is logged and not printed.
        if (!TextUtils.isEmpty(recvOrderCheckoutContent)) {
            Logger.id("-----接单开始打印结账单 ----- orderKey = ${recvOrder?.orderKey}")
            PrintJob.fromHllFontContent(recvOrderCheckoutContent!!, 1)
            val checkoutList = ArrayList<PrintContentModel>()
            // The body is wrapped as one front-printer content and printed on the printer for this
            // order's subtype.
            checkoutList.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(recvOrderCheckoutContent!!, 1)))
            printerViewModel.printManager.printContents(checkoutList, orderSubType = OrderSubType.fromValue(recvOrder!!.orderSubtype))
        }else{
            Logger.id("-----接单结账单内容为空 ----- orderKey = ${recvOrder?.orderKey}")
        }
    }
}

/**
 * Kitchen-only print for a self-order push. The subtype is fixed to SELF_ORDER and pay status is
 * passed as null. A missing detail still prints, with a null transform status and an empty order
 * key.
 */
fun HomeActivity.printSelfOrderInfo(msgData: SeparatePrintPush) {
    if (mPolicy.recvOrderNewOrderAutoPrint() && printerViewModel.isRecvOrderAutoPrintEnabled()) {
        val printerContents = ArrayList<PrintContentModel>().apply {
            msgData.separatePrints?.forEach {
                add(it.transform())
            }
        }
        var recvOrder = msgData.orderDetail?.transform()?.transform()

        // 支付状态不传
        recvOrderKitchenPrint(printerViewModel,
                OrderSubType.SELF_ORDER.value,
                Const.Actions.PUSH_ACTION,
                recvOrder?.orderTransformStatus,
                null,
                mPolicy,
                printerContents,
                recvOrder?.orderKey ?: "")
    }
}
/**
 * Prints a self-order checkout bill from a refresh push, gated by the same two auto-print
 * switches.
 */
fun HomeActivity.printSelfOrderCheckOutBill(msgData: RefreshPush) {
    if (!(mPolicy.recvOrderNewOrderAutoPrint() && printerViewModel.isRecvOrderAutoPrintEnabled())) {
        return
    }
    var recvOrder = msgData.orderDetail?.transform()?.transform()
    //新打印结算单
    var pageSize = printerViewModel.printManager.getPrinterPageSize(OrderSubType.fromValue(recvOrder?.orderSubtype ?: 0))

    // 对应的58/80的更会字段拿出来
    var recvOrderCheckoutContent: String? = when(pageSize?.value) {
        PageSize.SIZE_58.value -> msgData.printContent58
        else -> msgData.printContent80
    }

    // Without a detail, the raw push fields decide: only subtype 0 with status 40 prints, and it
    // goes to printContents without a subtype.
    if(recvOrder == null){
        //订单子类型为0且订单状态为40时打印结算单
        if (msgData.orderSubType?.toInt() == 0 && msgData.orderStatus?.toInt() == 40) {
            if (!TextUtils.isEmpty(recvOrderCheckoutContent)) {
                val checkoutList = ArrayList<PrintContentModel>()
                PrintJob.fromHllFontContent(recvOrderCheckoutContent!!, 1)
                checkoutList.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(recvOrderCheckoutContent, 1)))
                printerViewModel.printManager.printContents(checkoutList)
            }
        }
    }
    // With a detail, the subtype passed to the checkout helper is always SELF_ORDER, while the
    // printer is chosen by the order's own subtype. orderKey is forced non-null.
    if (recvOrder != null) {
        recvOrderCheckoutPrint(printerViewModel, OrderSubType.SELF_ORDER.value, Const.Actions.PUSH_ACTION, recvOrder!!.orderTransformStatus, recvOrder!!.payStatus, mPolicy, recvOrder!!.orderKey!!) {
            if (!TextUtils.isEmpty(recvOrderCheckoutContent)) {
                PrintJob.fromHllFontContent(recvOrderCheckoutContent!!, 1)
                val checkoutList = ArrayList<PrintContentModel>()
                checkoutList.add(PrintContentModel("printer_key_front", PrintJob.fromHllFontContent(recvOrderCheckoutContent!!, 1)))
                printerViewModel.printManager.printContents(checkoutList, orderSubType = OrderSubType.fromValue(recvOrder!!.orderSubtype))
            }
        }
    }

}
/**
 * Prints a refund push in this order: kitchen contents, then the refund info, then the refund
 * voucher. Only the printer view model switch is checked here, not the policy.
 */
fun HomeActivity.printRefundOrderInfo(message: OrderStatusChangePush) {
    Logger.id("退单信息打印处理 orderKey = ${message.orderKey}")
    // 自动接单打印未开启
    if (!printerViewModel.isRecvOrderAutoPrintEnabled()) {
        Logger.id("自动打印接单开关未开启 orderKey = ${message.orderKey}")
        return
    }
    // The page size is always taken from the TAKE_AWAY printer, whatever the order subtype.
    var printerPageSize = printerViewModel.printManager.getPrinterPageSize(OrderSubType.TAKE_AWAY)
    // Here only SIZE_80 picks the 80 mm fields, and any other size, including null, picks the 58
    // mm ones. This is the reverse default of the checkout functions above.
    var printContent = when (printerPageSize) {
        PageSize.SIZE_80 -> message.printContent80
        else -> message.printContent58
    }
    var canalOrderContent = when (printerPageSize) {
        PageSize.SIZE_80 -> message.canalOrderContent80
        else -> message.canalOrderContent58
    }

    //厨打
    val printerContents = ArrayList<PrintContentModel>().apply {
        message.separatePrints?.forEach {
            add(it.transform())
        }
    }

    Logger.id("===> 厨打 ${printerContents.size}")
    // The kitchen print runs even when separatePrints is null, passing an empty list, and with an
    // empty order key when none is given.
    recvOrderKitchenPrint(printerViewModel, message.orderSubType, Const.Actions.PUSH_ACTION, message.orderTransformStatus, message.payStatus, mPolicy, printerContents, message.orderKey ?: "")

    // Each body is printed only when its field is non-null, and an empty string is still sent.
    printContent?.let {
        val contents = listOf(
                PrintContentModel.forPrint(
                        "printer_key_front",
                        it,
                        1))

        Logger.id("===> 开始打印退单信息orderKey = ${message.orderKey}")
        printerViewModel.printManager.printContents(
                contents,
                orderSubType = OrderSubType.TAKE_AWAY)
    }

    canalOrderContent?.let {
        val contents = listOf(
                PrintContentModel.forPrint(
                        "printer_key_front",
                        it,
                        1))

        Logger.id("===> 开始打印退款凭证 orderKey = ${message.orderKey}")
        printerViewModel.printManager.printContents(
                contents,
                orderSubType = OrderSubType.TAKE_AWAY)
    }
}
/**
 * Applies a status-change push to the list. On a page filtered to one status, an order whose new
 * status no longer matches is removed. Otherwise, matching rows are updated in place, and a refund
 * request can raise the abnormal-order notification.
 */
fun ReceiveOrderChannelFragment.processOrderStatusChangePush(msg: OrderStatusChangePush) {
    Log.v(TableStatusBundle.LOG_TAG, "processOrderStatusChangePush(): push = $msg")
    // A null list falls back to a fresh empty list, so the loops below find nothing.
    var dataList = mReceiveOrderViewModel.mOrdersChange.value ?: arrayListOf()
    // A transform status with no mapping gives null, and the check below counts null as a
    // mismatch, which sends the order down the removal path.
    var status = TransStatus.fromValue(msg.orderTransformStatus)?.toOrderStatus()?.value
    // 订单状态改变 隐藏推送中的在本页面
    if (mOrderStatus != RecvReqOrderStatus.ALL.value &&
            status?.compareTo(mOrderStatus) != 0) {
        // If several rows share the key, targetIndex ends at the last one and only that row is
        // removed. Example: the page filters one status, the push maps to another, and the key
        // sits at index 3. Row 3 is removed, notifyOrderRemove(3) runs and the unhandled count is
        // reloaded.
        var targetIndex = -1
        dataList.forEachIndexed { index, data ->
            if (data.orderKey == msg.orderKey) {
                targetIndex = index
                Log.v(TableStatusBundle.LOG_TAG, "processOrderStatusChangePush(): updating order at $index")
                data.orderStatus = msg.orderStatus
                data.orderTransformStatus = msg.orderTransformStatus
                data.payStatus = msg.payStatus
            }
        }
        if (targetIndex != -1){
            dataList.removeAt(targetIndex)
            notifyOrderRemove(targetIndex)
            mReceiveOrderViewModel.fetchUnhandledCount()
        }
    } else {
        // On the abnormal page, the list is reloaded through onOrderStatusChange instead of being
        // edited by index.
        if (mOrderStatus == RecvReqOrderStatus.ABNORMAL.value) {
            mReceiveOrderViewModel.onOrderStatusChange(RecvReqOrderStatus.ABNORMAL.value)
        }else if (mPayStatus != RecvPayStatus.ALL.value
                && msg.payStatus != mPayStatus) {
            // 支付状态不匹配，不处理
        }else{
            // The three status fields are copied as given, nulls included, and each matching row
            // is redrawn.
            if (dataList.isNullOrEmpty()) {
                // 无订单数据，不处理
            } else {
                dataList.forEachIndexed { index, order ->
                    if (order.orderKey == msg.orderKey) {
                        Log.v(TableStatusBundle.LOG_TAG, "processOrderStatusChangePush(): updating order at $index")
                        order.orderStatus = msg.orderStatus
                        order.orderTransformStatus = msg.orderTransformStatus
                        order.payStatus = msg.payStatus
                        notifyOrderChange(index)
                    }
                }
                // The unhandled count is reloaded once after the loop, even when no row matched.
                mReceiveOrderViewModel.fetchUnhandledCount()
                //退款申请，需要弹出通知
                if (msg.orderTransformStatus == TransStatus.REFUND_REQUESTED.value
                                || msg.orderTransformStatus == TransStatus.REFUND_REQUESTED_PART.value) {
                    // channelKey is forced after a safe call, so a null channel key throws here.
                    // The notification shows only when the channel, the subtype (or ALL), the
                    // order status (ABNORMAL or ALL) and the pay status (PAID or ALL) all fit this
                    // page.
                    if (msg.channelKey?.contains(mChannel)!!
                            && (mSubType == msg.orderSubType || mSubType == OrderSubType.ALL.value)
                            && (mOrderStatus == RecvReqOrderStatus.ABNORMAL.value || mOrderStatus == RecvReqOrderStatus.ALL.value)
                            && (mPayStatus == RecvPayStatus.PAID.value || mPayStatus == RecvPayStatus.ALL.value)) {
                        Log.v(TableStatusBundle.LOG_TAG, "processOrderStatusChangePush(): showing abnormal order notification")
                        showAbnormalOrderNotification()
                    }
                }
            }

        }
    }
}

/**
 * Returns the index of the first row within the first NEW_ORDER_FILTER_LENGTH rows whose key
 * equals orderKey, or -1 when the list is null or no such row exists. Rows beyond that limit are
 * never matched, so a duplicate further down is treated as new.
 */
fun ReceiveOrderChannelFragment.checkDuplicatedOrder(orderKey: String): Int {
    val orders = mReceiveOrderViewModel.mOrdersChange.value ?: return -1
    orders.forEachIndexed { index, recvOrderModel ->
        if (index < NEW_ORDER_FILTER_LENGTH &&
                mReceiveOrderViewModel.mOrdersChange.value?.get(index)?.orderKey == orderKey) {
            Log.v(TableStatusBundle.LOG_TAG, "isDuplicated(): Duplicated order found at $index, order = $recvOrderModel")
            return index
        }
    }
    Log.v(TableStatusBundle.LOG_TAG, "isDuplicated(): Order is unique")
    return -1
}

/**
 * Puts an order at the top of the list, trims the list back to ORDER_COUNT_PER_PAGE and scrolls to
 * the top. Example: with the list already at the limit, the insert makes it one longer. The row at
 * index equal to the limit is then removed and notified, and the size is back at the limit.
 */
fun ReceiveOrderChannelFragment.insertOrder(newOrder: RecvOrderModel) {
    //增加到第一条，如果超过指定个数，删除第末个条目
    Timber.i("orderStatus=${newOrder.orderStatus}mOrderStatus=$mOrderStatus")

    // The insert is notified before the trim, so adapter positions match the list after each
    // single change.
    mReceiveOrderViewModel.mOrdersChange.value?.add(0, newOrder)
    notifyOrderInsert(0)
    mReceiveOrderViewModel.mOrdersChange.value?.let {
        val end = it.size
        Timber.i("data=$it" + "size=$end")
        if (end > ORDER_COUNT_PER_PAGE) {
            mReceiveOrderViewModel.mOrdersChange.value?.removeAt(end - 1)
            notifyOrderRemove(end - 1)
        }
        // Scrolling to the top happens only when the list exists.
        moveToPosition(0)
    }
}
