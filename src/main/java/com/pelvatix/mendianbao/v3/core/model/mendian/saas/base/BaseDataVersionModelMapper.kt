/*
 * Maps stored version records into BaseDataVersionModel, one record to one model, without
 * filtering.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.BaseDataVersionMsgType
import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.base.basedataversion.BaseDataVersionRecord

/**
 * The list mapper delegates each element to the single-record transform, preserving order and
 * size.
 */
fun List<BaseDataVersionRecord>.transform(): List<BaseDataVersionModel> {
    return this.map { it.transform() }
}

/**
 * Converts one record; the result feeds the version model used elsewhere.
 */
fun BaseDataVersionRecord.transform(): BaseDataVersionModel {
    // Arguments are positional and must match the constructor order, or the two time strings would
    // swap silently; UNKNOWN is passed as the fallback type, and locallastUpdateTime passes
    // through unchanged.
    return BaseDataVersionModel(
            BaseDataVersionMsgType.fromValue(this.msgType, BaseDataVersionMsgType.UNKNOWN),
            this.baseTypeName.toNonNullString(),
            this.locallastUpdateTime,
            this.lastUpdateTime.toNonNullString()
    )
}
