/*
 * Indexes taste and making-method entries from a GetTasteAndMakingMethodModel so order notes can
 * be checked against disabled options. Tastes are keyed by their full name. Making methods are
 * grouped under a key of method name plus type character. Lookups fetch a group and keep only
 * entries whose add price compares equal to the note's. Both maps are filled once in the
 * constructor and only read afterwards.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood

import android.util.Log

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel

class TasteAndMakingBundle {
    private val tasteMap = HashMap<String, TasteAndMakingMethodModel>()
    private val makingMethods = HashMap<String, MutableList<TasteAndMakingMethodModel>>()

    constructor(tasteAndMakingMethodModel: GetTasteAndMakingMethodModel) {
        tasteAndMakingMethodModel.TASTE.forEach {
            // A repeated taste name overwrites the earlier entry, so the last one wins.
            tasteMap[it.name] = it
        }
        tasteAndMakingMethodModel.MAKING_METHOD.forEach {
            // There is no separator, so name "Fry" with type "A" gives "FryA".
            val key = "${it.makeMethodName}${it.makeMethodType}"
            // The first record for a key starts a one-element list; later records with the same
            // key are appended in source order.
            makingMethods[key].let { item ->
                if (item == null) {
                    makingMethods[key] = mutableListOf(it)
                } else {
                    item.add(it)
                }
            }
            Log.i("test", key)
        }
    }

    fun getTasteStatus(name: String): TasteAndMakingMethodModel? {
        return tasteMap[name]
    }

    /**
     * Returns true when at least one entry in the group has an equal add price and isUse false.
     * Returns false when the key is unknown or no price matches.
     */
    fun isStopUseMakingMethod(note: OrderNoteModel): Boolean {
        val key = "${note.notesName}${note.originType}"
        return makingMethods[key].let { list ->
            if (list == null) {
                false
            } else {
                list
                    .filter { note.addPriceValue.compareTo(it.addPrice) == 0 }
                    .find { !it.isUse } != null
            }
        }
    }

    /**
     * Returns null for an unknown key, otherwise every price match whatever its isUse, possibly an
     * empty list.
     */
    fun getStopUseMakingMethod(note: OrderNoteModel): List<TasteAndMakingMethodModel>? {
        val key = "${note.notesName}${note.originType}"
        return makingMethods[key].let { list ->
            list?.filter { note.addPriceValue.compareTo(it.addPrice) == 0 }
        }
    }

    /**
     * Same lookup, but the key and price come from a parsed model's own name.
     */
    fun getStopUseMakingMethod(note: TasteAndMakingMethodModel): List<TasteAndMakingMethodModel>? {
        val key = "${note.makeMethodName}${note.makeMethodType}"
        return makingMethods[key].let { list ->
            list?.filter { note.addPrice.compareTo(it.addPrice) == 0 }
        }
    }
}
