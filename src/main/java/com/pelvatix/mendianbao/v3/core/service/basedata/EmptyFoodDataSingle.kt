/*
 * Supplies a Single source that succeeds at once with a FoodDataPair holding two empty lists and
 * never signals an error.
 */
package com.pelvatix.mendianbao.v3.core.service.basedata

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.collections.emptyList

internal object EmptyFoodDataSingle : SingleOnSubscribe<FoodDataPair> {

    override fun subscribe(it: SingleEmitter<FoodDataPair>) {
        it.onSuccess(FoodDataPair(emptyList(), emptyList()))
    }

}
