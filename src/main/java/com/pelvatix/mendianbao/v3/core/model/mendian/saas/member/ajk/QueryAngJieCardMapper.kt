/*
 * Converts card-query response entities into core models. The response data is mapped record by
 * record. Each record field passes through toNonNullString or toDecimal, so the model keeps the
 * entity's field names.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.ajk

import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk.AngJieCardRecord
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.member.ajk.AngJieCardResponse

internal fun AngJieCardResponse.Data.transform(): QueryAngJieCardModel {

    return QueryAngJieCardModel(
            ObjectData = ObjectData.map { it.transform() }
    )
}

internal fun AngJieCardRecord.transform(): AngJieCardModel {
    return AngJieCardModel(
            strCardNo = strCardNo.toNonNullString(),
            strGrade = strGrade.toNonNullString(),
            strCardName = strCardName.toNonNullString(),
            decComsumed = decComsumed.toDecimal(),
            decPaid = decPaid.toDecimal(),
            decDeposit = decDeposit.toDecimal(),
            strType = strType.toNonNullString(),
            strDiscType = strDiscType.toNonNullString(),
            strStatus = strStatus.toNonNullString(),
            dtStartDate = dtStartDate.toNonNullString(),
            dtEndDate = dtEndDate.toNonNullString(),
            strCustomerNo = strCustomerNo.toNonNullString(),
            strCardMid = strCardMid.toNonNullString(),
            strDescription = strDescription.toNonNullString(),
            strNote = strNote.toNonNullString()
    )
}
