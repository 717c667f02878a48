/*
 * Registration info with non-null tokens and shop fields; deviceKey and groupID default to empty
 * strings when omitted.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind

data class RegisterModel(
        val shopToken: String,
        val deviceToken: String,
        val shopName: String,
        val shopID: String,
        val deviceKey: String = "",
        val groupID: String = ""
)
