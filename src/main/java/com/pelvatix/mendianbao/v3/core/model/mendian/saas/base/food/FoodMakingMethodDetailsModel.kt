/*
 * Holds one making-method option as strings; every field defaults to empty and the class is
 * Serializable.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class FoodMakingMethodDetailsModel(
    val isDefault: String = "",
    var notesName: String = "",
    var addPriceType: String = "",
    var addPriceValue: String = ""
) : Serializable
