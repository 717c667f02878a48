/*
 * Plain data holder for the order JSON sent on submission. Every field is a string, except foodLst
 * (a list) and printerPageSize (an Int). FJZFlag and printerPageSize are the only nullable fields.
 */
package com.pelvatix.mendianbao.v3.core.service.order.submit

class SubmitOrderOrderJsonParam(
    val FJZFlag: String?,
    val allFoodRemark: String,
    val areaName: String,
    val channelKey: String,
    val channelName: String,
    val foodLst: List<SubmitOrderFoodParam>,
    val isReturnPrintContent: String,
    val printerPageSize: Int?,
    val orderSubType: String,
    val person: String,
    val printWay: String,
    val saasOrderKey: String,
    val saasOrderRemark: String,
    val tableName: String,
    val userAddress: String,
    val userMobile: String,
    val userName: String,
    val userSex: String,
    val printEInvoiceQRCode: String
)
