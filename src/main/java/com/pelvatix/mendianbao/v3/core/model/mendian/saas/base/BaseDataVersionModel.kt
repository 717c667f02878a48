/*
 * Value type for one base-data version entry, carrying a message type, a type name and update
 * times.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.BaseDataVersionMsgType

/**
 * Every field has a default, so an empty instance has UNKNOWN type and empty strings; only the
 * local time stays nullable.
 */
data class BaseDataVersionModel(
        val msgType: BaseDataVersionMsgType = BaseDataVersionMsgType.UNKNOWN,
        val baseTypeName: String = "",
        val locallastUpdateTime: String? = null,
        val lastUpdateTime: String = ""
)
