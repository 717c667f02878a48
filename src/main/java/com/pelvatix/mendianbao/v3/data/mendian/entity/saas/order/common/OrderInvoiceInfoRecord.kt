package com.pelvatix.mendianbao.v3.data.mendian.entity.saas.order.common

/**
 * 订单的发票信息
 *
 * @property invoiceTaxpayerIdentCode String 纳税人识别号
 * @property invoicedAmount String 已开发票金额
 * @property invoiceTaxAmount String 发票税额
 * @property invoiceAmount String 发票金额
 * @property invoiceTitle String 发票抬头
 * @property invoiceTaxRate String 发票税率
 */
class OrderInvoiceInfoRecord(
    var invoiceTaxpayerIdentCode: String? = null,
    var invoicedAmount: String? = null,
    var invoiceTaxAmount: String? = null,
    var invoiceAmount: String? = null,
    var invoiceTitle: String? = null,
    var invoiceTaxRate: String? = null
)
