/*
 * Wraps an auth record's data field in AuthModel after passing it through toNonNullString.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform.auth

import com.pelvatix.mendianbao.v3.core.util.toNonNullString
import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.auth.AuthRecord

fun AuthRecord.transform(): AuthModel {
    return AuthModel(data.toNonNullString())
}
