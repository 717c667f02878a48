package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder.deliver

/**
 * Coordinates are kept as strings, and every field defaults to an empty string rather than null.
 */
data class GetDeliverInfoModel(
    val sassOrderNo: String = "", //SaaS系统订单号
    val longitude: String = "", //配送员经度
    val latitude: String = "", //配送员纬度
    val transporterName: String = "", //配送员名称
    val transporterPhone: String = "", //配送员电话
    val shopLongitude: String = "", //门店经度
    val shopLatitude: String = "", //门店纬度
    val receiverLongitude: String = "", //收件人经度
    val receiverLatitude: String = "", //收件人纬度
    val platformName: String = "", //第三方配送平台名称
    val platformCode: String = "" //第三方配送平台Code
)
