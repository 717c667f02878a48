/*
 * Holds one named group of order notes and its type, limit and count settings as a Serializable
 * value.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import java.io.Serializable

/**
 * All fields default to empty, and minNum and maxNum are strings that must be parsed before
 * numeric comparison.
 */
data class FoodTasteModel(
        var groupName: String = "",
        var notesType: String = "",
        var additionSingle: String = "",
        var additionMust: String = "",
        var limit: String = "",
        var minNum: String = "",
        var maxNum: String = "",

        var detailList: List<OrderNoteModel> = emptyList()
) : Serializable
