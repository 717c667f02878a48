package com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.invoice

// 创建批量任务
class BatchMakeInvoiceModel(
    val taxNo: String
)
