/*
 * Turns a response's Data into an EquityAccountModel.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.recvorder

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.recvorder.EquityAccountResponse

/**
 * The result of toNonNullString fills the model's non-null url field.
 */
fun EquityAccountResponse.Data.transform(): EquityAccountModel {
    return EquityAccountModel(url.toNonNullString())
}
