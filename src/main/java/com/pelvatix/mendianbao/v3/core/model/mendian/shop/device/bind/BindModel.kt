/*
 * Immutable result of mapping a bind response, with every field non-null.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.shop.device.bind

data class BindModel(
        val shopToken: String,
        val deviceToken: String,
        val shopName: String,
        val shopID: String,
        val groupID: String
)
