/*
 * Converts a shift-data query response into the report model by mapping the outer data object and
 * then each shift record. The outer transform copies the three counts directly and passes version
 * through toNonNullString. It builds records by calling the per-record transform inside
 * mapNonNull, so both functions run as one nested pass.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import com.pelvatix.mendianbao.v3.core.util.mapNonNull
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.queryshiftdata.QueryShiftDataResponse

/**
 * description: 日结打印报表数据
 *
 */
fun QueryShiftDataResponse.Data.transform(): ShiftDataLstModel = ShiftDataLstModel(
    totalSize = this.totalSize,
    recordCount = this.recordCount,
    orderCount = this.orderCount,
    version = this.version.toNonNullString(),
    records = this.records.mapNonNull { it.transform() }
)

/**
 * Maps one shift record field by field. The two spare-cash amounts go through toDecimal to produce
 * the BigDecimal fields, and every other field goes through toNonNullString to fill the non-null
 * String properties that ShiftDataModel declares.
 */
fun QueryShiftDataResponse.Data.ShiftReport.transform() = ShiftDataLstModel.ShiftDataModel(
    actionTime = this.actionTime.toNonNullString(),
    checkoutBy = this.checkoutBy.toNonNullString(),
    createTime = this.createTime.toNonNullString(),
    deviceCode = this.deviceCode.toNonNullString(),
    deviceGroupName = this.deviceGroupName.toNonNullString(),
    deviceKey = this.deviceKey.toNonNullString(),
    deviceName = this.deviceName.toNonNullString(),
    endWorkTime = this.endWorkTime.toNonNullString(),
    groupID = this.groupID.toNonNullString(),
    inSpareCashAmount = this.inSpareCashAmount.toDecimal(),
    itemID = this.itemID.toNonNullString(),
    outSpareCashAmount = this.outSpareCashAmount.toDecimal(),
    printTxt = this.printTxt.toNonNullString(),
    shiftKey = this.shiftKey.toNonNullString(),
    shiftName = this.shiftName.toNonNullString(),
    shiftRemark = this.shiftRemark.toNonNullString(),
    shopID = this.shopID.toNonNullString(),
    startWorkTime = this.startWorkTime.toNonNullString()
)
