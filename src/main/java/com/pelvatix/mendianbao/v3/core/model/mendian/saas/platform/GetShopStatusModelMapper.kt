/*
 * Turns a shop-status record into open and bound flags for two platforms.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.platform

import com.pelvatix.mendianbao.v3.data.mendian.entity.saas.platform.GetShopStatusRecord

/**
 * Each platform reads one field: "open" gives open and bound, any other non-empty value such as
 * "closed" gives bound only, and null or empty gives neither.
 */
fun GetShopStatusRecord.transform(): GetShopStatusModel = GetShopStatusModel(
    this.meituanShopIsOpen == "open",
    this.elemeShopIsOpen == "open",
    !this.meituanShopIsOpen.isNullOrEmpty(),
    !this.elemeShopIsOpen.isNullOrEmpty()
)
