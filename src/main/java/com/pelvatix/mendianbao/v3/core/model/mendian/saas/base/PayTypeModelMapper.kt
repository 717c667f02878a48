/*
 * Maps pay-type records to PayTypeModel objects, one at a time or per list.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paytype.PayTypeRecord

fun List<PayTypeRecord>.transform() = map {
    it.transform()
}

/**
 * The arguments are positional, so they must follow the constructor's parameter order.
 */
fun PayTypeRecord.transform(): PayTypeModel = PayTypeModel(
    settleFlag,
    QRCodeTypeName,
    deviceLst,
    remark,
    tuanFlag,
    QRCodeType
)
