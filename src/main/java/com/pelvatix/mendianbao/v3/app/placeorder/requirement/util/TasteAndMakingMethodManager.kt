/*
 * Filters order notes down to those still usable according to the taste and making-method data in
 * App.service.basicData. Flavor notes are checked by the taste status found under their name, and
 * other notes by the making-method stop check. When no such data is loaded, every note counts as
 * usable.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement.util

import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.TasteAndMakingBundle
import com.pelvatix.mendianbao.v3.core.service.basedata.TasteAndMakingMethodParams.Classify

private fun getTasteAndMakingMethodModel(): TasteAndMakingBundle? {
    return App.service.basicData.tasteAndMakingMethodInfo
}

/**
 * Picks the check from each note's own type, unlike renderFlavorAndRecipe, which applies one
 * caller-chosen check to the whole list; survivors are sorted by notesType.value in descending
 * order.
 */
fun List<OrderNoteModel>.renderNotes(): List<OrderNoteModel> {
    return this.filter {
        when (it.notesType) {
            OrderNoteType.FLAVOR -> {
                it.isFlavorCanUse()
            }
            else -> {
                it.isMakingMethodCanUse()
            }
        }
    }.sortedByDescending {
        it.notesType.value
    }
}

fun List<OrderNoteModel>.renderFlavorAndRecipe(type: Classify): List<OrderNoteModel> {
    return this.filter {
        when (type) {
            Classify.TASTE -> {
                it.isFlavorCanUse()
            }
            else -> {
                it.isMakingMethodCanUse()
            }
        }
    }
}

fun OrderNoteModel.isFlavorCanUse(): Boolean {
    // A note whose name has no taste status entry also counts as usable.
    return getTasteAndMakingMethodModel()?.getTasteStatus(notesName)?.isUse ?: true
}

private fun OrderNoteModel.isMakingMethodCanUse(): Boolean {
    return getTasteAndMakingMethodModel()?.let {
        !it.isStopUseMakingMethod(this)
    } ?: true
}
