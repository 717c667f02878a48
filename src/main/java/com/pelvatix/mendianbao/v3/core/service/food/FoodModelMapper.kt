/*
 * Turns a menu food, a chosen unit and a quantity into order lines. toOrderFoodModel builds one
 * line whose total is the unit price times the quantity, rounded to the cent. toSetOrderFoodModel
 * returns that single line unless the food is a set with detail data. In that case it expands the
 * set into the parent line, then one child line per group item, each followed by its recipe lines
 * and batch lines. Children and batch lines point back to their parent through parentItemKey, and
 * every line gets a fresh random itemKey, so repeated calls never share keys.
 */
package com.pelvatix.mendianbao.v3.core.service.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodMakeStatus
import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.consts.enums.order.OrderStatus
import com.pelvatix.mendianbao.v3.core.CoreContext
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodUnitModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel
import com.pelvatix.mendianbao.v3.core.service.util.roundPriceToCent
import com.pelvatix.mendianbao.v3.core.util.toDecimal
import com.pelvatix.mendianbao.v3.core.util.toNonNullString

import java.math.BigDecimal
import java.util.UUID

/**
 * 转换为 [OrderFoodModel]
 *
 * @param unit 使用的规格
 * @param quantity 点菜数量
 */
fun FoodModel.toOrderFoodModel(
        unit: FoodUnitModel,
        quantity: BigDecimal
) = OrderFoodModel(
        foodKey = foodKey,
        foodName = foodName,
        foodCategoryName = foodCategoryName,
        foodCategoryKey = foodCategoryKey,
        foodSubjectName = foodSubjectName,
        departmentKeyLst = departmentKeyLst,
        originalPrice = unit.originalPrice?.toDecimal() ?: BigDecimal.ZERO,
        price = unit.price,
        vipPrice = unit.vipPrice,
        total = (unit.price * quantity).roundPriceToCent(),
        foodUnitPrice = unit.price,
        foodSubjectCode = foodSubjectCode,
        foodSubjectKey = foodSubjectKey,
        isFixed = false,
        pricingQuantity = quantity,
        isModifiedPrice = isDiscount,
        isNeedConfirmFoodNumber = isNeedConfirmFoodNumber,
        isSetFood = isSetFood,
        isTempFood = isTempFood,
        modifyReason = if (isTempFood) "临时菜配置价格" else modifyReason.toNonNullString(),
        itemKey = UUID.randomUUID().toString(),
        makeStatus = FoodMakeStatus.IMMEDIATE,
        status = OrderStatus.NONE,
        unit = unit.unit,
        unitKey = unit.unitKey,
        foodCode = foodCode
)

/**
 * 转换为 [OrderFoodModel]，会把子菜都加进来
 *
 * @param unit 使用的规格
 * @param quantity 点菜数量
 * @param order 这张单子
 */
fun FoodModel.toSetOrderFoodModel(
        context: CoreContext,
        unit: FoodUnitModel,
        quantity: BigDecimal,
        order: OrderModel? = null
): List<OrderFoodModel> {
    // A non-set food, or a set food with no detail data, yields a one-element list with no
    // children.
    return if (!isSetFood || setFoodDetailJson == null) {
        listOf(toOrderFoodModel(unit, quantity))
    } else {
        // The list order is the parent first, then for each item its child line, that child's
        // recipe lines and that child's batch lines.
        mutableListOf<OrderFoodModel>().apply {
            // 套餐菜父菜
            val parentFood = toOrderFoodModel(unit, quantity).also(::add)
            // The non-null assertion holds because the branch condition above already excluded
            // null.
            setFoodDetailJson!!.foodLst.forEach { model ->
                // 套餐组
                model.items.forEach { item ->
                    // 套餐菜组中的菜品
                    val number = quantity * item.number
                    // 从本地库找出对应菜品
                    val food = context.basicData.foodInfo.getFoodByFoodKey(item.foodKey)
                    // A child's quantity is the set quantity times the item's count: ordering 2
                    // sets whose item count is 3 gives 6. The child is charged only the item's
                    // addPrice, so with addPrice 1.50 the total is 9.00, while item.price is kept
                    // as the original price. Category, subject and foodCode come from the set, not
                    // from the child food. The child is marked fixed and set food, and its
                    // quantity cannot be confirmed.
                    val orderFood = OrderFoodModel(
                            foodKey = item.foodKey,
                            foodName = item.foodName,
                            setFoodName = parentFood.foodName,
                            foodCategoryName = foodCategoryName,
                            foodCategoryKey = foodCategoryKey,
                            foodSubjectName = foodSubjectName,
                            departmentKeyLst = food?.departmentKeyLst
                                                ?: departmentKeyLst, // 优先根据 foodKey 从本地菜品取，取不到用套餐的
                            /*原价*/ originalPrice = item.price,
                            price = item.addPrice,
                            vipPrice = item.addPrice,
                            total = (item.addPrice * number).roundPriceToCent(),
                            unit = item.unit,
                            unitKey = item.unitKey,
                            isNeedConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED,
                            itemKey = UUID.randomUUID().toString(),
                            makeStatus = FoodMakeStatus.IMMEDIATE,
                            pricingQuantity = number,
                            isSetFood = true,
                            isFixed = true,
                            isTempFood = false,
                            isModifiedPrice = false,
                            modifyReason = "",
                            parentItemKey = parentFood.itemKey,
                            status = OrderStatus.NONE,
                            foodCode = foodCode
                    )
                    // The child is added before its recipe and batch lines so that they follow it
                    // in the list, and they are built from it to take its itemKey as their parent
                    // key.
                    add(orderFood)
                    // 加入配菜
                    item.recipeRequirementList.forEach { recipe ->
                        add(recipe.toOrderFood(orderFood, order?.person ?: 0))
                    }
                    // 加入配料菜
                    for (batchFood in item.batchList) {
                        // Each batch line uses the batch food's first unit, so units must hold at
                        // least one entry, and its quantity is the batch food's minOrderCount.
                        add(batchFood.toBatchFoodModel(
                                orderFood,
                                batchFood.units[0],
                                batchFood.minOrderCount))
                    }
                    // The remark is set on the object that is already in the list, so the list
                    // entry carries it even though it is assigned after the line was added.
                    orderFood.foodRemark = item.foodRemark

                }
            }
        }
    }
}

/**
 * 转换为配料菜的 [OrderFoodModel]，关联到 [parent]，不校验最小下单量
 */
fun FoodModel.toBatchFoodModel(parent: OrderFoodModel, unit: FoodUnitModel, quantity: BigDecimal): OrderFoodModel {
    // A batch line is flagged with isBatching 1 and linked to the parent's itemKey. Unlike
    // toOrderFoodModel, its originalPrice is the unit's current price rather than
    // unit.originalPrice. Its total is price times quantity rounded to the cent, so a price of
    // 2.00 and a quantity of 3 give 6.00.
    return OrderFoodModel(
            parentItemKey = parent.itemKey,
            foodKey = foodKey,
            foodName = foodName,
            foodCategoryName = foodCategoryName,
            foodCategoryKey = foodCategoryKey,
            foodSubjectName = foodSubjectName,
            departmentKeyLst = departmentKeyLst,
            originalPrice = unit.price,
            price = unit.price,
            vipPrice = unit.vipPrice,
            total = (unit.price * quantity).roundPriceToCent(),
            foodUnitPrice = unit.price,
            foodSubjectCode = foodSubjectCode,
            foodSubjectKey = foodSubjectKey,
            isFixed = false,
            isBatching = 1,
            pricingQuantity = quantity,
            isModifiedPrice = isDiscount,
            isNeedConfirmFoodNumber = isNeedConfirmFoodNumber,
            isSetFood = isSetFood,
            isTempFood = isTempFood,
            modifyReason = if (isTempFood) "临时菜配置价格" else modifyReason.toNonNullString(),
            itemKey = UUID.randomUUID().toString(),
            makeStatus = FoodMakeStatus.IMMEDIATE,
            status = OrderStatus.NONE,
            unit = unit.unit,
            unitKey = unit.unitKey,
            foodCode = foodCode,
            batchingFoodTagID = batchingFoodTagID.toNonNullString(),
            batchingFoodTagName = batchingFoodTagName
    )
}
