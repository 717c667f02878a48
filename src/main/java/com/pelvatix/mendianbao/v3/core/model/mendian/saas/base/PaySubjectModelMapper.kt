/*
 * Converts pay-subject records from the data layer into PaySubjectModel objects, one per record
 * and in list order. Flag fields pass through toBoolean, money and rate fields through toDecimal,
 * and key, name and remark fields through toNonNullString, while the rest are copied directly.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.core.util.toBoolean
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.paysubject.PaySubjectRecord

import java.math.BigDecimal

fun List<PaySubjectRecord>.transform() = map { it.transform() }

/**
 * with makes PaySubjectModel's companion the implicit receiver of the block, and return@with hands
 * the built model back as the function's result.
 */
fun PaySubjectRecord.transform(): PaySubjectModel = with(PaySubjectModel) {
    // exchangeRate is the only decimal given BigDecimal.ONE as the toDecimal default, and
    // isCrmActive is turned into an Int with toInt, giving 0 when the record's value is null.
    return@with PaySubjectModel(
        isMembershipCard = toBoolean(isMembershipCard),
        sortIndex = sortIndex,
        py = py,
        isActive = toBoolean(isActive),
        payRemark = toNonNullString(payRemark),
        subjectLevel = subjectLevel,
        subjectGroupName = toNonNullString(subjectGroupName),
        isFeeJoinReceived = toBoolean(isFeeJoinReceived),
        isBilling = toBoolean(isBilling),
        exchangeRate = toDecimal(exchangeRate, BigDecimal.ONE),
        isMoneyWipeZero = toBoolean(isMoneyWipeZero),
        financialNumber = financialNumber,
        subjectKey = toNonNullString(subjectKey),
        subjectName = toNonNullString(subjectName),
        membershipChannel = membershipChannel,
        isPay = toBoolean(isPay),
        isPhysicalEvidence = toBoolean(isPhysicalEvidence),
        showInPos = toBoolean(showInPos),
        subjectRate = toDecimal(subjectRate),
        groupID = groupID,
        receivedAmount = toDecimal(receivedAmount),
        isIncludeScore = toBoolean(isIncludeScore),
        subjectCategoryKey = subjectCategoryKey,
        isJoinReceived = toBoolean(isJoinReceived),
        isStandard = toBoolean(isStandard),
        subjectNumber = subjectNumber,
        faceValue = faceValue,
        isGlobal = toBoolean(isGlobal),
        shopID = shopID,
        subjectCode = toNonNullString(subjectCode),
        isCrmActive = isCrmActive?.toInt() ?: 0,
        canRound = toBoolean(canRound)
    )
}
