package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

// 支付方式
data class PayTypeModel(
        val settleFlag: Int = 0, //  结算标志
        val QRCodeTypeName: String? = null, //  二维码类型名称
        val deviceLst: String? = null, //  适用设备列表
        val remark: String? = null, //  支付方式描述
        val tuanFlag: String? = null, //  团购标志
        val QRCodeType: String? = null // 二维码类型
)
