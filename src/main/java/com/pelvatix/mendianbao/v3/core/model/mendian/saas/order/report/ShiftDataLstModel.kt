package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.report

import java.math.BigDecimal

/**
 * ### 日结打印报表数据
 * @param totalSize Int
 * @param recordCount Int
 * @param records List<ShiftDataModel>
 * @param orderCount Int
 * @param version String
 */
data class ShiftDataLstModel(
    val totalSize: Int,
    val recordCount: Int,
    val orderCount: Int,
    val version: String,
    val records: List<ShiftDataModel>
) {

    /**
     * ### 收银员日结报结讯息
     */
    data class ShiftDataModel(
        val actionTime: String,
        val checkoutBy: String,
        val createTime: String,
        val deviceCode: String,
        val deviceGroupName: String,
        val deviceKey: String,
        val deviceName: String,
        val endWorkTime: String,
        val groupID: String,
        val inSpareCashAmount: BigDecimal,
        val itemID: String,
        val outSpareCashAmount: BigDecimal,
        val printTxt: String,
        val shiftKey: String,
        val shiftName: String,
        val shiftRemark: String,
        val shopID: String,
        val startWorkTime: String
    )
}
