/*
 * Gates food-line operations in an order session: each check builds a Precondition against the app
 * context, tests one predicate on the OrderFoodModel and attaches a string resource shown on
 * failure. checkFoodAllowModify is the shared base (order not checked out, not a child food, no
 * promotion), and the price, free, reject, quantity, hold and serve checks chain their own rule
 * onto it with and. Adding a remark skips that base and only requires the food to be unsubmitted.
 */
package com.pelvatix.mendianbao.v3.core.interactor.order

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.core.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.precondition.Precondition
import com.pelvatix.mendianbao.v3.core.util.precondition.and
import java.math.BigDecimal

/**
 * Changing price needs nothing beyond the shared modify rules.
 */
fun OrderSession.checkFoodAllowModifyPrice(food: OrderFoodModel) = checkFoodAllowModify(food)

// check whether a food is allowed to set to free food
fun OrderSession.checkFoodAllowFree(food: OrderFoodModel) = checkFoodAllowModify(food)
    .and {
        checkFoodQuantityAllowFree(food)
    }

fun OrderSession.checkFoodAllowReject(food: OrderFoodModel) = checkFoodAllowModify(food)
    .and {
        checkFoodQuantityAllowReject(food)
    }

fun OrderSession.checkFoodAllowModifyQuantity(food: OrderFoodModel) = checkFoodAllowModify(food)
    .and {
        checkFoodAllowConfirmQuantity(food)
    }

fun OrderSession.checkFoodAllowHold(food: OrderFoodModel) = checkFoodAllowModify(food)
    .and {
        // Hold only applies to foods still pending or saved, not yet submitted.
        checkFoodNotSubmitted(food)
    }

fun OrderSession.checkFoodAllowServe(food: OrderFoodModel) = checkFoodAllowModify(food)
    .and {
        // Serving is allowed only while the make status is WAIT.
        Precondition.with(service.appContext)
            .check(food) { it.makeStatus == FoodMakeStatus.WAIT }
            .onFail(R.string.mdc_op_serve_operation_allowed_on_waiting_food_only)
            .validate()
    }

fun OrderSession.checkFoodAllowAddRemark(food: OrderFoodModel) = checkFoodNotSubmitted(food)

/**
 * Remarks are the only food check here that does not start from this rule.
 */
fun OrderSession.checkFoodAllowModify(food: OrderFoodModel) = checkOrderNotCheckedOut()
    .and {
        checkFoodNotChildFood(food)
    }
    .and {
        checkFoodHasNoPromotion(food)
    }

fun OrderSession.checkFoodNotSubmitted(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) { it.isPendingOrSavedFood() }
    .onFail(R.string.mdc_op_operation_not_allowed_on_submitted_food)
    .validate()

fun OrderSession.checkFoodNotChildFood(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) { !it.isSFDetail() }
    .onFail(R.string.mdc_op_food_operation_not_allow_on_child_food)
    .validate()

fun OrderSession.checkFoodHasNoPromotion(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) { !it.hasAnyPromotion }
    .onFail(R.string.mdc_op_food_operation_not_allow_on_food_with_promotion)
    .validate()

fun OrderSession.checkFoodQuantityAllowFree(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) {
        // Strict comparison: a pricingQuantity of 0 fails, 0.5 passes.
        it.pricingQuantity > BigDecimal.ZERO
    }
    .onFail(R.string.mdc_op_food_free_number_is_zero)
    .validate()

fun OrderSession.checkFoodQuantityAllowReject(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) {
        // A pending food passes whatever its quantity; otherwise maxRejectQuantity must exceed
        // zero, so 0 fails and 1 passes.
        it.isPending() || it.maxRejectQuantity > BigDecimal.ZERO
    }
    .onFail(R.string.mdc_op_food_reject_number_is_zero)
    .validate()

fun OrderSession.checkFoodAllowConfirmQuantity(food: OrderFoodModel) = Precondition
    .with(service.appContext)
    .check(food) {
        // After submission, quantity may change only while canConfirmFoodNumber is set.
        food.isPendingOrSavedFood() || food.canConfirmFoodNumber
    }
    .onFail(R.string.mdc_op_food_modify_quantity_not_allowed_after_submitted)
    .validate()
