package com.pelvatix.mendianbao.v3.app.receiveorder

import com.pelvatix.md_log.Logger
import com.pelvatix.mendianbao.v3.app.misc.policy.BizPolicy
import com.pelvatix.mendianbao.v3.app.printer.PrinterViewModel
import com.pelvatix.mendianbao.v3.app.receiveorder.util.Const
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderSubType
import com.pelvatix.mendianbao.v3.base.interactor.DefaultObserver
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.PrintContentModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.printer.PrinterContentParams

/**
 * Print helpers for received (online) orders. After a submit, a group whose policy disables
 * printing after submit prints nothing from the POS.
 */
private fun printAllowed(action: Int, policy: BizPolicy) =
        !(action == Const.Actions.SUBMIT_ORDER_ACTION && policy.recvOrderDisablePrintAfterSubmit())

private fun subTypeOf(orderSubType: Int?) = OrderSubType.fromValue(orderSubType, OrderSubType.HALL)

/**
 * Kitchen tickets: the given contents go to their kitchen printers. A null or empty list prints
 * nothing.
 */
fun recvOrderKitchenPrint(printerViewModel: PrinterViewModel,
                          orderSubType: Int?,
                          action: Int,
                          orderStatus: Int?,
                          payStatus: Int?,
                          policy: BizPolicy,
                          printList: List<PrintContentModel>?,
                          orderKey: String?) {
    if (printList.isNullOrEmpty() || !printAllowed(action, policy)) return
    Logger.id("接单厨打 action = $action orderStatus = $orderStatus payStatus = $payStatus orderKey = $orderKey")
    printerViewModel.printManager.printContents(printList, orderSubType = subTypeOf(orderSubType))
}

/**
 * Checkout slip: runs [print] when printing is allowed. Without [print], the checkout content
 * (JZQD) is fetched from the server for the order and printed on the page size of its sub type.
 */
fun recvOrderCheckoutPrint(printerViewModel: PrinterViewModel,
                           orderSubType: Int?,
                           action: Int,
                           orderStatus: Int?,
                           payStatus: Int?,
                           policy: BizPolicy,
                           orderKey: String?,
                           print: (() -> Unit)? = null) {
    if (!printAllowed(action, policy)) return
    Logger.id("接单结账单 action = $action orderStatus = $orderStatus payStatus = $payStatus orderKey = $orderKey")
    if (print != null) {
        print()
    } else {
        printFromServer(printerViewModel, orderSubType, orderKey, PrinterContentParams.Type.JZQD)
    }
}

/**
 * Notification slip (TZD) of a new order, fetched from the server and printed.
 */
fun recvOrderNotificationPrint(printerViewModel: PrinterViewModel,
                               orderSubType: Int?,
                               orderStatus: Int?,
                               payStatus: Int?,
                               orderKey: String) {
    Logger.id("接单通知单 orderStatus = $orderStatus payStatus = $payStatus orderKey = $orderKey")
    printFromServer(printerViewModel, orderSubType, orderKey, PrinterContentParams.Type.TYPE_TZD)
}

/**
 * The use case prints what the server returns; an empty order key fetches nothing.
 */
private fun printFromServer(printerViewModel: PrinterViewModel, orderSubType: Int?, orderKey: String?,
                            type: PrinterContentParams.Type) {
    if (orderKey.isNullOrEmpty()) return
    val subType = subTypeOf(orderSubType)
    val order = OrderModel(saasOrderKey = orderKey, orderSubType = subType)
    val pageSize = printerViewModel.printManager.getPrinterPageSize(subType)
    printerViewModel.printerContentUseCase.execute(
            DefaultObserver<List<PrintContentModel>>(), PrinterContentParams(order, type, pageSize))
}
