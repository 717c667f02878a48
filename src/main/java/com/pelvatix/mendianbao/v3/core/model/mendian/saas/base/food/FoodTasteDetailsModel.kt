/*
 * Holds one taste note with its default marker and a mutable selection flag, and implements
 * Serializable.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import java.io.Serializable

data class FoodTasteDetailsModel(
    val isDefault: String = "",
    var notesName: String = "",
    var isSelected: Boolean = false
 ) : Serializable
