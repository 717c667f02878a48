/*
 * Guards each food operation on an order, such as urging, changing price or quantity, gifting,
 * discounting, copying, rejecting, editing requirements, changing unit, serving and holding,
 * through extension functions on OrderViewModel. Each leaf check builds a Precondition from
 * appContext with a predicate and a failure string resource, validates it, and passes the result
 * through publishIfError. Composite checks join leaves with `&&`, so they run left to right and
 * stop at the first false one. Later checks in a chain never run. Most chains build on
 * checkFoodAllowModify, which is the strictest, or on checkFoodAllowModifyWhenHasPromotion, which
 * leaves out the promotion test. List variants apply the same tests across a selection with any or
 * all.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.precondition

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.viewmodel.order.OrderViewModel
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.util.isEqualTo
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition
import java.math.BigDecimal

/**
 * Desription: OrderViewModel提供菜品前置条件检查，防止非法操作
 */

/**
 * 检查菜品是否允许催菜操作
 */
fun OrderViewModel.checkFoodAllowUrging(food: OrderFoodModel): Boolean {
    // Urging uses the looser base chain, so a food carrying a promotion can still be urged. Only
    // order modifiability and the isSFDetail test apply.
    return checkFoodAllowModifyWhenHasPromotion(food)
}

/**
 * 检查菜品是否允许改价
 */
fun OrderViewModel.checkFoodAllowModifyPrice(food: OrderFoodModel): Boolean {
    // Order matters here. A gifted food stops at checkFoodNotFree, so the rejected and discount
    // checks never run for it. checkFoodHasDiscount passes when the food has no discount.
    return checkFoodAllowModify(food)
            && checkFoodNotFree(food)
            && checkFoodNotReject(food)
            && checkFoodHasDiscount(food)
}

/**
 * 检查菜品是否允许改数量
 */
fun OrderViewModel.checkFoodAllowModifyQuantity(food: OrderFoodModel): Boolean {
    // This differs from the price chain only in checkFoodAllowConfirmQuantity. A submitted food
    // passes that check only when canConfirmFoodNumber is true.
    return checkFoodAllowModify(food)
            && checkFoodNotFree(food)
            && checkFoodNotReject(food)
            && checkFoodAllowConfirmQuantity(food)
            && checkFoodHasDiscount(food)
}

/**
 * 检查菜品是否允许赠菜
 */
fun OrderViewModel.checkFoodAllowFree(food: OrderFoodModel, quantity: BigDecimal): Boolean {
    // quantity is compared with pricingQuantity. With pricingQuantity 2, gifting 2 passes and
    // gifting 3 fails. Recipes inside a set food and batching items inside a set food are both
    // refused.
    return checkFoodAllowModify(food)
            && checkFoodNotFree(food)
            && checkFoodNotReject(food)
            && checkFoodNotSetFoodRecipe(food)
            && checkFoodQuantityAllowFree(food, quantity)
            && checkFoodHasDiscount(food)
            && checkFoodNotSetFoodBatchingFood(food)
}

/**
 * 检查菜品是否允许打折
 */
fun OrderViewModel.checkFoodAllowDiscount(food: OrderFoodModel): Boolean {
    // This chain does not test hasFoodDiscount, so an already discounted food can pass. It refuses
    // child foods, any recipe, any promotion and set-food batching items.
    return checkFoodAllowModify(food)
            && checkFoodNotFree(food)
            && checkFoodNotReject(food)
            && checkFoodNotChildFood(food)
            && checkFoodHasNoPromotion(food)
            && checkFoodNotRecipe(food)
            && checkFoodNotSetFoodBatchingFood(food)
}

/**
 * 检查菜品是否允许复制
 */
fun OrderViewModel.checkFoodAllowCopy(food: OrderFoodModel): Boolean {
    // Copy skips checkOrderCanModify and needs only checkOrderNotCheckouted. The last two helpers
    // pass when the food is not a cancellable promotion and not a batching food.
    return checkOrderNotCheckouted()
            && checkFoodNotChildFood(food)
            && checkFoodNotSetFoodRecipe(food)
            && checkFoodNotRecipe(food)
            && checkFoodIsPromotion(food)
            && checkFoodIsBatching(food)
}

/**
 * 检查菜品是否允许取消赠菜
 */
fun OrderViewModel.checkFoodAllowCancelFree(food: OrderFoodModel): Boolean {
    // This mirrors gifting. It requires foodSendNumber greater than zero, and it does not test
    // rejection or discount.
    return checkFoodAllowModify(food)
            && checkFoodIsFree(food)
            && checkFoodNotSetFoodRecipe(food)
            && checkFoodNotSetFoodBatchingFood(food)
}

/**
 * 检查菜品是否不是套餐内的配方
 */
fun OrderViewModel.checkFoodNotSetFoodRecipe(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check {
        val parentFoodFromItemKey = food.parentFoodFromItemKey
        val parent = orderValue.findFoodByItemKey(parentFoodFromItemKey)
        // The check fails only for a recipe whose parent is found in orderValue and is a set food.
        // An empty key, a missing parent or a non-set parent all pass whatever the food is.
        parentFoodFromItemKey.isEmpty() || parent == null || !parent.isSetFood || (parent.isSetFood && !food.isRecipe)
    }.onFail(R.string.m_ovm_operation_not_allowed_on_set_food_recipe)
            .validate())
}

/**
 * 检查菜品是否不是套餐内的配料菜品
 */
fun OrderViewModel.checkFoodNotSetFoodBatchingFood(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check {
        // The helper publishes nothing itself, so its result is negated here and wrapped so that a
        // failure carries a message.
        !checkFoodIsChildBatchingFood(food)
    }.onFail(R.string.m_ovm_operation_not_allowed_on_set_food_batching)
            .validate())
}

/**
 * 检查菜品是否允许执行退菜
 */
fun OrderViewModel.checkFoodAllowReject(food: OrderFoodModel, quantity: BigDecimal): Boolean {
    // checkFoodNotFree is absent, so a gifted food can be rejected. The quantity limit applies
    // only to foods that are not pending or saved.
    return checkFoodAllowModify(food)
            && checkFoodNotReject(food)
            && checkFoodQuantityAllowReject(food, quantity)
            && checkFoodHasDiscount(food)
}

/**
 * 检查菜品是否允许添加或删除口味
 */
fun OrderViewModel.checkFoodAllowRequirement(food: OrderFoodModel): Boolean {
    // Only checkOrderCanModify is used, with no child-food or promotion test. Child foods and
    // promotion foods can therefore reach the later checks.
    return checkOrderCanModify()
            && checkFoodNotSubmitted(food)
            && checkFoodNotRecipe(food)
            && checkFoodNotReject(food)
            && checkFoodNotSetFoodBatchingFood(food)
}

/**
 * 检查菜品是否允许执行换份
 */
fun OrderViewModel.checkFoodAllowChangeUnit(food: OrderFoodModel): Boolean {
    // This chain is identical to checkFoodAllowRequirement but kept separate, so editing one
    // leaves the other unchanged.
    return checkOrderCanModify()
            && checkFoodNotSubmitted(food)
            && checkFoodNotRecipe(food)
            && checkFoodNotReject(food)
            && checkFoodNotSetFoodBatchingFood(food)
}

/**
 * 检查菜品是否允许执行上菜
 */
fun OrderViewModel.checkFoodAllowServe(food: OrderFoodModel): Boolean {
    return checkFoodAllowModifyWhenHasPromotion(food)
            && publishIfError(Precondition.with(appContext).check(food) {
        it.makeStatus == FoodMakeStatus.WAIT
    }.onFail(R.string.m_ovm_serve_operation_allowed_on_waiting_food_only)
            .validate())
}

/**
 * 检查菜品是否允许执行暂缓
 */
fun OrderViewModel.checkFoodAllowHold(food: OrderFoodModel): Boolean {
    // Holding is refused once the food has been submitted. Promotions do not block it.
    return checkFoodAllowModifyWhenHasPromotion(food)
            && checkFoodNotSubmitted(food)
}

/**
 * 检查菜品是否允许执行修改，当菜品存在有效优惠时不检查
 */
fun OrderViewModel.checkFoodAllowModifyWhenHasPromotion(food: OrderFoodModel): Boolean {
    // This chain is the strict one without checkFoodHasNoPromotion. Urging, serving and holding
    // rely on it.
    return checkOrderCanModify()
            && checkFoodNotChildFood(food)
}

/**
 * 检查菜品是否允许执行修改，该检查内容最严格
 */
fun OrderViewModel.checkFoodAllowModify(food: OrderFoodModel): Boolean {
    // Any food with hasAnyPromotion true fails here. That blocks every chain built on this one.
    return checkOrderCanModify()
            && checkFoodNotChildFood(food)
            && checkFoodHasNoPromotion(food)
}

/**
 * 检查对应位置的菜品是否存在
 */
fun OrderViewModel.checkFoodExists(foodPosition: Int): Boolean {
    return publishIfError(
            Precondition.with(appContext).check(orderValue, foodPosition) { order, index ->
                index >= 0 && index < order.foodLst.size
            }
                    .onFail(R.string.m_ovm_food_not_exist)
                    .validate()
    )
}

/**
 * 检查菜品是否已下单
 */
fun OrderViewModel.checkFoodSubmitted(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // A completed food also counts as submitted here.
        it.isSubmitted || it.isCompleted
    }.onFail(R.string.m_ovm_operation_not_allowed_on_not_submitted_food)
            .validate())
}

/**
 * 检查菜品是否未下单
 */
fun OrderViewModel.checkFoodNotSubmitted(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Passing requires isPendingOrSavedFood. The check is not simply the negation of
        // checkFoodSubmitted.
        it.isPendingOrSavedFood
    }.onFail(R.string.m_ovm_operation_not_allowed_on_submitted_food)
            .validate())
}

/**
 * @param food 是否是促销菜品
 */
fun OrderViewModel.checkIsPromotionFood(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // This passes when canCancelPromotion is true, which is the opposite of
        // checkFoodIsPromotion below.
        it.canCancelPromotion
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_without_promotion)
            .validate())
}


/**
 * 菜品是否能赠送的份数
 */
private fun OrderViewModel.checkFoodQuantityAllowFree(food: OrderFoodModel, quantity: BigDecimal): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // `>=` on BigDecimal goes through compareTo, so the scale is ignored and 2 against 2.00
        // passes.
        it.pricingQuantity >= quantity
    }.onFail(R.string.m_ovm_food_free_number_is_zero)
            .validate())
}

/**
 * 菜品是否能退的份数
 */
private fun OrderViewModel.checkFoodQuantityAllowReject(food: OrderFoodModel, quantity: BigDecimal): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Pending or saved foods skip the limit. A submitted food with maxRejectQuantity 1 fails
        // when asked to reject 2.
        it.isPendingOrSavedFood || it.maxRejectQuantity >= quantity
    }.onFail(R.string.m_ovm_food_reject_number_is_zero)
            .validate())
}

/**
 * 检查菜品是否不能子菜
 */
private fun OrderViewModel.checkFoodNotChildFood(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Passes only when isSFDetail is false.
        !it.isSFDetail
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_child_food)
            .validate())
}

/**
 * 检查菜品是否没有优惠
 */
private fun OrderViewModel.checkFoodHasNoPromotion(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Any promotion blocks the food, whether or not the promotion can be cancelled.
        !it.hasAnyPromotion
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_with_promotion)
            .validate())
}

/**
 * 检查菜品是否能允许改数量
 */
private fun OrderViewModel.checkFoodAllowConfirmQuantity(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Unsubmitted foods always pass. Submitted foods depend on canConfirmFoodNumber.
        food.isPendingOrSavedFood || food.canConfirmFoodNumber
    }.onFail(R.string.m_ovm_food_modify_quantity_not_allowed_after_submitted)
            .validate())
}

/**
 * 检查菜品是否已赠送，检查菜品赠送数是否等于0
 * 等于0，说明未赠送，大于0，说明已赠送
 */
private fun OrderViewModel.checkFoodNotFree(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Passes only when foodSendNumber equals zero. checkFoodIsFree needs a count above zero,
        // so a negative count would fail both checks.
        food.foodSendNumber isEqualTo BigDecimal.ZERO
    }.onFail(R.string.m_ovm_operation_not_allowed_on_free_food)
            .validate())
}

/**
 * 检查菜品是否是赠送的菜品
 * 检查菜品赠送数是否大于0
 * 等于0，说明未赠送，大于0，说明已赠送
 */
private fun OrderViewModel.checkFoodIsFree(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // This is the complement used by checkFoodAllowCancelFree. A count of 0 fails.
        food.foodSendNumber > BigDecimal.ZERO
    }.onFail(R.string.m_ovm_operation_not_allowed_on_non_free_food)
            .validate())
}

/**
 * 菜品是否已经退菜，检查已退份数是否等于0
 * 等于0，说明未退菜，大于0，说明已退菜
 */
private fun OrderViewModel.checkFoodNotReject(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // This uses equality with zero. The list version checkAllFoodNotReject tests for a count
        // above zero instead, so a negative count passes the list check and fails this one.
        food.foodCancelNumber isEqualTo BigDecimal.ZERO
    }.onFail(R.string.m_ovm_operation_not_allowed_on_rejected_food)
            .validate())
}

/**
 * 检查菜品是否不能是配方
 */
private fun OrderViewModel.checkFoodNotRecipe(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // This refuses any recipe, unlike checkFoodNotSetFoodRecipe, which refuses only recipes
        // under a set food.
        !food.isRecipe
    }.onFail(R.string.m_ovm_operation_not_allowed_on_recipe)
            .validate())
}

/**
 * 菜品是否已经打折
 */
private fun OrderViewModel.checkFoodHasDiscount(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Passes when hasFoodDiscount is false.
        !food.hasFoodDiscount
    }.onFail(R.string.m_ovm_operation_not_allowed_on_discount)
            .validate())
}

/**
 * 检查菜品是否不是可取消的促销菜品
 */
private fun OrderViewModel.checkFoodIsPromotion(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Passes when canCancelPromotion is false.
        !food.canCancelPromotion
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_with_promotion)
            .validate())
}

/**
 * 检查菜品是否不是配料菜品
 */
private fun OrderViewModel.checkFoodIsBatching(food: OrderFoodModel): Boolean {
    return publishIfError(Precondition.with(appContext).check(food) {
        // Refuses every batching food, not only those under a set food.
        !food.isBatchingFood
    }.onFail(R.string.m_ovm_operation_not_allowed_on_batching)
            .validate())
}


/**
 * 检查菜品列表是否允许催菜操作
 */
fun OrderViewModel.checkAllFoodAllowUrging(foods: List<OrderFoodModel>): Boolean {
    // This applies the single-food urging rule to a list. An empty list depends only on
    // checkOrderCanModify.
    return checkAllFoodAllowModifyWhenHasPromotion(foods)
}

/**
 * 检查菜品列表是否允许暂缓
 */
fun OrderViewModel.checkAllFoodAllowHold(foods: List<OrderFoodModel>): Boolean {
    // Both list checks must hold, so one submitted food blocks holding the whole selection.
    return checkAllFoodAllowModifyWhenHasPromotion(foods)
            && checkAllFoodNotSubmitted(foods)
}

/**
 * 检查菜品列表是都允许执行退菜
 */
fun OrderViewModel.checkAllFoodAllowReject(foods: List<OrderFoodModel>): Boolean {
    // Unlike the single-food reject, any gifted food in the selection blocks the reject. There is
    // no quantity check here.
    return checkAllFoodHasCanCancelPromotion(foods)
            && checkAllFoodHasSendFood(foods)
            && checkAllFoodAllowModify(foods)
            && checkAllFoodNotReject(foods)
            && checkAllFoodHasDiscount(foods)
}

/**
 * 检查菜品列表是否存在退菜菜品
 */
private fun OrderViewModel.checkAllFoodNotReject(foods: List<OrderFoodModel>): Boolean {
    return publishIfError(Precondition.with(appContext).check(foods) {
        // any on an empty list is false, so an empty selection passes this check and every other
        // any-based list check.
        !it.any { s ->
            s.foodCancelNumber > BigDecimal.ZERO
        }
    }.onFail(R.string.m_ovm_operation_not_allowed_on_rejected_food)
            .validate())
}

/**
 * 检查菜品列表是否允许执行修改， 该检查最严格
 */
fun OrderViewModel.checkAllFoodAllowModify(foods: List<OrderFoodModel>): Boolean {
    // This is the list form of checkFoodAllowModify. It needs the order modifiable, no child foods
    // and no promotions.
    return checkOrderCanModify()
            && checkAllFoodNotChildFood(foods)
            && checkAllFoodHasNoPromotion(foods)
}

/**
 * 检查菜品列表是否存在优惠
 */
private fun OrderViewModel.checkAllFoodHasNoPromotion(foods: List<OrderFoodModel>): Boolean {
    return publishIfError(Precondition.with(appContext).check(foods) {
        // One food with hasAnyPromotion is enough to fail the whole list.
        !it.any { s ->
            s.hasAnyPromotion
        }
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_with_promotion)
            .validate())
}


/**
 * 检查菜品列表是否存在打折
 */
private fun OrderViewModel.checkAllFoodHasDiscount(foods: List<OrderFoodModel>): Boolean {
    // Passes when no food in the list has hasFoodDiscount.
    return publishIfError(Precondition.with(appContext).check(foods) {
        !it.any { s ->
            s.hasFoodDiscount
        }
    }.onFail(R.string.m_ovm_operation_not_allowed_on_discount)
            .validate())
}

/**
 * 检查菜单内是否存在可取消的促销
 */
fun OrderViewModel.checkAllFoodHasCanCancelPromotion(foods: List<OrderFoodModel>): Boolean {
    // This fails when any food has a cancellable promotion. checkAllFoodAllowReject runs it first,
    // so its message comes before the others.
    return publishIfError(Precondition.with(appContext).check(foods) {
        !it.any { s ->
            s.canCancelPromotion
        }
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_has_can_cancel_food_promotion)
            .validate())
}

/**
 * 检查菜单内是否存在赠送的菜品
 */
fun OrderViewModel.checkAllFoodHasSendFood(foods: List<OrderFoodModel>): Boolean {
    // Fails when any food has a gift count above zero.
    return publishIfError(Precondition.with(appContext).check(foods) {
        !it.any { s ->
            s.foodSendNumber > BigDecimal.ZERO
        }
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_food_has_send_food_promotion)
            .validate())
}

/**
 * 检查菜品列表是否不能存在子菜
 */
private fun OrderViewModel.checkAllFoodNotChildFood(foods: List<OrderFoodModel>): Boolean {
    // Fails when any food has isSFDetail true.
    return publishIfError(Precondition.with(appContext).check(foods) {
        !it.any { s ->
            s.isSFDetail
        }
    }.onFail(R.string.m_ovm_food_operation_not_allow_on_child_food)
            .validate())
}

/**
 * 检查菜品列表是否不存在已下单的菜品
 */
fun OrderViewModel.checkAllFoodNotSubmitted(foods: List<OrderFoodModel>): Boolean {
    // all on an empty list is true, so an empty selection passes.
    return publishIfError(Precondition.with(appContext).check(foods) {
        // Like the single-food checkFoodNotSubmitted, every food must be
        // isPendingOrSavedFood.
        it.all { s -> s.isPendingOrSavedFood }
    }.onFail(R.string.m_ovm_operation_not_allowed_on_submitted_food)
            .validate())
}

/**
 * 允许执行催菜/暂缓，检查菜品是否为子菜
 */
fun OrderViewModel.checkAllFoodAllowModifyWhenHasPromotion(foods: List<OrderFoodModel>): Boolean {
    // This is the list form of checkFoodAllowModifyWhenHasPromotion, shared by urging and holding.
    return checkOrderCanModify()
            && checkAllFoodNotChildFood(foods)
}

/**
 * 检查当前菜品是否为套餐内的配料菜品
 */
fun OrderViewModel.checkFoodIsChildBatchingFood(food: OrderFoodModel): Boolean {
    // This returns a raw boolean without publishIfError, so calling it reports nothing. It is true
    // only when the parent key is non-empty, the parent is found in orderValue and is a set food,
    // and the food is a batching food.
    val parentFoodFromItemKey = food.parentFoodFromItemKey
    val parent = orderValue.findFoodByItemKey(parentFoodFromItemKey)
    return parentFoodFromItemKey.isNotEmpty() && parent != null && parent.isSetFood && food.isBatchingFood
}
