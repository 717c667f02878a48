/*
 * Converts device parameter records from the data layer into DeviceParamsModel values. The list
 * overload runs each record through the single-record overload, keeping input order and size. The
 * single-record overload turns the order type into an integer and passes every string-like field
 * through toNonNullString. Fields without that call, such as telInterfaceActive, action,
 * deviceType and the IDs, are handed to the model as they are.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.deviceparams

import android.text.TextUtils
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.deviceparams.DeviceParamsRecord

/**
 * An empty list yields an empty list, because map adds one model per record.
 */
fun List<DeviceParamsRecord>.transForm(): List<DeviceParamsModel> {
    return map {
        it.transForm()
    }
}

fun DeviceParamsRecord.transForm(): DeviceParamsModel {
    // Only the known order types are parsed; anything else maps to 0
    var orderType = 0
    // TextUtils.isEmpty is true for both null and "", so a missing order type keeps the default 0.
    // Only the exact strings "0", "20" and "21" are parsed; for example "20" becomes 20, while "1"
    // or " 20" stays 0.
    if (!TextUtils.isEmpty(this.orderType)
            && (this.orderType == "0" || this.orderType == "20" || this.orderType == "21")) {
        // parseInt cannot throw here because only the three whitelisted numeric strings reach this
        // line.
        orderType = Integer.parseInt(this.orderType)
    }
    // The arguments are positional and must follow the DeviceParamsModel constructor order
    // exactly. Swapping two arguments of the same type would still compile but would store values
    // in the wrong fields.
    return DeviceParamsModel(orderType,
            firstRunTime.toNonNullString(),
            DCDPrinterPortType.toNonNullString(),
            shellCurrVersionNo.toNonNullString(),
            telInterfaceActive,
            DCDPrintOffsetX.toNonNullString(),
            webAppCurrVersionNo.toNonNullString(),
            deviceName.toNonNullString(),
            billPrintType.toNonNullString(),
            printerPort.toNonNullString(),
            action,
            deviceGroupName.toNonNullString(),
            DCDPrinterName.toNonNullString(),
            runtimeEnvPCName.toNonNullString(),
            spotPrinterName.toNonNullString(),
            deviceType,
            spotPrinterPort.toNonNullString(),
            groupID,
            platformLockedRemark.toNonNullString(),
            deviceKey.toNonNullString(),
            DCDPrinterPort.toNonNullString(),
            dCBDevice,
            platformShieldStatus,
            runtimeEnvIP.toNonNullString(),
            printOffsetX.toNonNullString(),
            orderPrinterType.toNonNullString(),
            printerPortType.toNonNullString(),
            takeawayPrintOffsetX.toNonNullString(),
            DCDPrinterPaperSize.toNonNullString(),
            runtimeEnvScreenSize.toNonNullString(),
            shopID,
            takeawayPrinterPortType.toNonNullString(),
            spotPrintOffsetX.toNonNullString(),
            actionTime.toNonNullString(),
            deviceBizModel,
            localServerIP.toNonNullString(),
            takeawayPrinterPaperSize.toNonNullString(),
            deviceStatus,
            itemID,
            deviceRemark.toNonNullString(),
            runtimeEnvScreenshotImageUrl.toNonNullString(),
            pADDevice,
            printerPaperSize.toNonNullString(),
            takeawayPrinterName.toNonNullString(),
            printerName.toNonNullString(),
            siteFoodCategoryKeyLst.toNonNullString(),
            deviceCode.toNonNullString(),
            lastRequestTime.toNonNullString(),
            spotPrinterPortType.toNonNullString(),
            takeawayPrinterPort.toNonNullString(),
            runtimeEnvCPUFre.toNonNullString(),
            deviceGroupID.toNonNullString(),
            runtimeEnvOS.toNonNullString(),
            runtimeEnvMemorySize.toNonNullString(),
            printerKey.toNonNullString(),
            spotPrinterPaperSize.toNonNullString(),
            spotPrinterkey.toNonNullString(),
            takeawayPrinterkey.toNonNullString())
}
