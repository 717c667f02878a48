/*
 * Holds open and bound flags for two delivery-platform shops, all false by default.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform

data class GetShopStatusModel(
    val meituanShopIsOpen: Boolean = false,
    val elemeShopIsOpen: Boolean = false,
    val meituanShopIsBind: Boolean = false,
    val elemeShopIsBind: Boolean = false
)
