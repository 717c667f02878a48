/*
 * Converts an order model into the submit-order JSON parameter. The optional page size decides how
 * printing is done: a size means local printing with the print content returned, and no size means
 * server printing. Only foods still pending or saved are included, and enum-backed fields are sent
 * as integer strings.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

import com.pelvatix.mendianbao.v3.common.printer.PageSize
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.order.submit.SubmitOrderParams.PrintWay
import com.pelvatix.mendianbao.v3.core.util.formatString

fun OrderModel.toSubmitOrderParam(
    pageSize: PageSize?,
    isFjz: Boolean,
    printInvoice: String = "0"
): SubmitOrderOrderJsonParam {
    // A non-null page size is the only trigger for local printing. SubmitParams passes null, so a
    // plain submit always uses SERVER_PRINT with no printer page size.
    val shouldPrintOnLocal = pageSize != null
    val printWay = if (shouldPrintOnLocal) {
        PrintWay.LOCAL_PRINT
    } else {
        PrintWay.SERVER_PRINT
    }
    // Foods already submitted are left out, so each submission carries only new or saved items.
    val submissionFoods = foodLst.filter { it.isPendingOrSavedFood }
    val foodParams = submissionFoods.map(OrderFoodModel::toSubmitOrderFoodParam)

    return SubmitOrderOrderJsonParam(
        FJZFlag = if (isFjz) {
            "FJZ"
        } else {
            null
        },
        allFoodRemark = allFoodRemark,
        areaName = areaName,
        channelKey = channelKey,
        channelName = channelName,
        foodLst = foodParams,
        isReturnPrintContent = shouldPrintOnLocal.formatString(),
        printerPageSize = pageSize?.value?.toInt(),
        orderSubType = orderSubType.value.toInt().toString(),
        person = person.toString(),
        printWay = printWay.value,
        saasOrderKey = saasOrderKey,
        saasOrderRemark = saasOrderRemark,
        tableName = tableName,
        userAddress = userAddress,
        userMobile = userMobile,
        userName = userName,
        userSex = userSex.value.toInt().toString(),
        printEInvoiceQRCode = printInvoice
    )
}
