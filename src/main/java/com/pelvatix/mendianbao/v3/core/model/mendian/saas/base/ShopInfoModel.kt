/*
 * Holds one shop's settings as a value object. It builds an absolute logo address from the image
 * path once, at construction, and reports whether the shop runs in fast-food mode.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base

import com.pelvatix.mendianbao.v3.base.consts.enums.OperationMode

/**
 * The two second-screen ad fields are var and can change later, while fullLogoUrl stays outside
 * equals, hashCode and toString.
 */
data class ShopInfoModel(
    val address: String? = null,
    val kitchenPrintQuickModeAfterCheckouted: Boolean = false,
    val imagePath: String? = null,
    var screen2AdImageLst: List<String> = emptyList(),
    val groupID: String = "",
    val shopName: String = "",
    val deviceCode: String? = null,
    val moneyWipeZeroType: Int = 0,
    val logoUrl: String? = null,
    val groupName: String? = null,
    val operationMode: OperationMode = OperationMode.FAST_FOOD,
    val saasServer: String? = null,
    val cityName: String? = null,
    val brandID: String? = null,
    val brandName: String? = null,
    var screen2AdImageIntervalTime: String? = null,
    val tel: String = "",
    val webSocketServerPort: String? = null,
    val shopID: String = "",
    val brandLogoImg: String? = null
) {
    // Absolute logo address, empty when no image path is set
    val fullLogoUrl = imagePath?.let { "${BASE_LOGO_URL}${imagePath}" } ?: ""

    /**
     * A model built with defaults reports true, because FAST_FOOD is the default mode.
     */
    fun isFastFoodMode(): Boolean = operationMode == OperationMode.FAST_FOOD

    companion object {
        /**
         * Prefix joined directly to imagePath, with no separator added.
         */
        private const val BASE_LOGO_URL = "http://res.shop-cloud.example/"
    }
}
