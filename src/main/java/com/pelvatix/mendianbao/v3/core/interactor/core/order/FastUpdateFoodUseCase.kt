/*
 * Applies a quick edit to one food in an order (a new quantity, flavor notes and recipe add-ons),
 * writing every change straight into the given OrderModel. buildUseCaseObservable runs the three
 * updates in a fixed order, only for pending or saved foods, then emits that same order object, so
 * callers see the changes through it. A quantity change rescales the related foods, flavors become
 * a comma-joined remark, and recipe child foods are replaced and merged only when their names or
 * prices differ.
 */
package com.pelvatix.mendianbao.v3.core.interactor.core.order

import com.pelvatix.mendianbao.v3.core.CoreService
import com.pelvatix.mendianbao.v3.core.interactor.CoreUseCase
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.food.findRelatedFood
import com.pelvatix.mendianbao.v3.core.service.food.updatePrice
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import io.reactivex.Observable

import java.math.BigDecimal
import java.math.RoundingMode

class FastUpdateFoodUseCase(
    service: CoreService
) : CoreUseCase<OrderModel, FastUpdateFoodUseCase.Params>(service) {
    override fun buildUseCaseObservable(params: Params): Observable<OrderModel> {
        // Foods in any other state are left untouched, and both branches emit the same order
        // instance.
        return if (params.food.isPendingOrSavedFood) {
            updateFoodNumber(params.food, params.quantity, params.order)
            updateFoodRemark(params.food, params.flavors)
            updateFoodRecipes(params.food, params.recipes, params.order)
            Observable.just(params.order)
        } else {
            Observable.just(params.order)
        }
    }

    private fun updateFoodNumber(
        food: OrderFoodModel,
        quantity: BigDecimal,
        order: OrderModel
    ) {
        val oldNumber = food.foodNumber
        if (oldNumber.compareTo(quantity) != 0) {
            // Scale every related food by the same ratio as the main food
            order.findRelatedFood(food, false).forEach {
                // The result is rounded to 4 places after scaling. Going from 2 to 3, a related
                // food of 4 becomes 4 × 3 / 2 = 6.0000.
                it.foodNumber = it.foodNumber.multiply(quantity).divide(oldNumber, 4, RoundingMode.HALF_DOWN)
                // isChanged is never cleared here; it is raised only for items that are already
                // saved, so unsaved items stay unflagged.
                if (!it.isChanged) it.isChanged = it.isSaved
                it.updatePrice()
            }
        }
    }

    private fun updateFoodRemark(
        food: OrderFoodModel,
        flavors: List<OrderNoteModel>
    ) {
        // Flavor names are joined with commas in list order, so Spicy and No onion give "Spicy,No
        // onion".
        val remark = flavors.asSequence().map {
            it.notesName
        }.joinToString(",")
        // The remark is written only when it really differs, so an unchanged remark does not flag
        // a saved food as changed.
        if (food.foodRemark != remark) {
            food.foodRemark = remark
            if (!food.isChanged) food.isChanged = food.isSaved
        }
    }

    private fun updateFoodRecipes(
        food: OrderFoodModel,
        recipes: List<OrderNoteModel>,
        order: OrderModel
    ) {
        // Recipes are child foods of this parent, found where parentFoodFromItemKey equals the
        // parent's itemKey.
        val oldRecipes = order.foodLst.filter {
            val parentFoodKey = it.parentFoodFromItemKey
            it.isRecipe && parentFoodKey == food.itemKey
        }
        if (needUpdateRecipes(oldRecipes, recipes)) {
            order.foodLst.removeAll(oldRecipes)
            // The index is taken after the old recipes are removed, so the merged recipes land
            // directly after the parent food.
            val currentFoodIndex = order.foodLst.indexOf(food)
            if (currentFoodIndex >= 0 || currentFoodIndex < order.foodLst.size) {
                order.foodLst.addAll(
                    currentFoodIndex +1,
                    zipRecipes(oldRecipes, recipes, food, order)
                )
            }
        }
    }

    private fun needUpdateRecipes(
        ogRecipe: List<OrderFoodModel>,
        newRecipes: List<OrderNoteModel>
    ): Boolean {
        if (ogRecipe.size != newRecipes.size) return true
        for (oldRecipe in ogRecipe) {
            // compareTo ignores scale, so a pay price of 2.0 matches an add price of 2.00.
            if (newRecipes.none { newRecipe -> oldRecipe.foodName == newRecipe.notesName && oldRecipe.foodPayPrice.compareTo(newRecipe.addPriceValue) == 0 }) return true
        }

        return false
    }

    private fun zipRecipes(
        original: List<OrderFoodModel>,
        newRecipes: List<OrderNoteModel>,
        parentFood: OrderFoodModel,
        order: OrderModel
    ): List<OrderFoodModel> {
        val list = mutableListOf<OrderFoodModel>()
        // These are new notes with no old recipe of equal name and price, so each needs a freshly
        // created food.
        val needNewCreate = newRecipes.filter { newRecipe ->
            !original.any { old ->
                old.foodName == newRecipe.notesName && old.foodPayPrice.compareTo(newRecipe.addPriceValue) == 0
            }
        }
        // An old recipe is kept if it matches a new note, or if it carries a promotion, even when
        // it is no longer chosen.
        val originRecipes = original.filter {
            it.hasAnyPromotion || newRecipes.any { new ->
                new.notesName == it.foodName && new.addPriceValue.compareTo(it.foodPayPrice) == 0
            }
        }
        list += originRecipes
        val newRecipeList = needNewCreate.map {
            it.toOrderFood(parentFood, order.person)
        }
        list += newRecipeList
        val reset = mutableListOf<OrderFoodModel>()
        // Free-numbered foods go first and are never deduplicated. The rest are deduplicated by
        // name plus removeTrailingZeros price, and distinctBy keeps the first hit, so a kept old
        // recipe wins over a new one with the same key.
        reset += list.filter { it.hasFreeNumber }
        val notFree = list.filter { !it.hasFreeNumber }.distinctBy {
            "${it.foodName}${it.foodPayPrice.removeTrailingZeros()}"
        }
        reset += notFree

        return reset
    }

    class Params(
        val order: OrderModel,
        val isFjz: Boolean,
        val food: OrderFoodModel,
        val quantity: BigDecimal,
        val flavors: List<OrderNoteModel>,
        val recipes: List<OrderNoteModel>
    )
}
