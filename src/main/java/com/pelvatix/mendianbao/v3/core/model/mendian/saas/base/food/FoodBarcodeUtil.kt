/*
 * Converts a scanned barcode into a food entry with its quantity and price set from the shop's
 * barcode layout. getBarCodeFood reads amount and price digits from fixed substring ranges, and
 * scales the amount to a weight when the flag field matches. It then derives a unit price from
 * both values, or a quantity from one of them. Each of these paths calls isNeedCirmFoodNumber.
 */
package com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food

import com.pelvatix.mendianbao.v3.base.consts.enums.food.FoodNeedConfirmNumber
import com.pelvatix.mendianbao.v3.base.util.isZero
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.ShopParamModel
import java.math.BigDecimal

fun ShopParamModel.getBarCodeFood(scanCode: String, foodCode: String, result: FoodModel?): FoodModel? {
    if (result == null || result.isTempFood) return null
    //通用条码 产品编码 直接返回
    if (scanCode == foodCode) return result
    //当前产品副本
    val food = result.copy()
    //获取总金额
    val totalAmount: BigDecimal = try {
        // -1 means "no value". An unsupported field or a substring or parse failure gives -1, and
        // the >= 0 checks below then skip that field.
        if (barCodeDetailsModel.isSupportTotalAmount()) {
            val amountAscii = scanCode.substring(barCodeDetailsModel.totalAmountStartIndex, barCodeDetailsModel.totalAmountEndIndex)
            BigDecimal(amountAscii)
        } else -BigDecimal.ONE
    } catch (e: Exception) {
        -BigDecimal.ONE
    }
    //获取金额
    val sumPrice: BigDecimal = try {
        if (barCodeDetailsModel.isSupportSumPrice()) {
            val sumPriceAscii = scanCode.substring(barCodeDetailsModel.sumPriceStartIndex, barCodeDetailsModel.sumPriceEndIndex)
            BigDecimal(sumPriceAscii)
        } else -BigDecimal.ONE
    } catch (e: Exception) {
        -BigDecimal.ONE
    }
    //重量或份数
    val totalAmountWeightOrNumber = if (barCodeDetailsModel.isSupportBarCodeDetailWeightOrNumber()) {
        try {
            val amountFlag = scanCode.substring(barCodeDetailsModel.amountFlagStartIndex, barCodeDetailsModel.amountFlagEndIndex)
            // Example: amount digits 01500 with the weight flag give 1500 × 0.001 = 1.500. Any
            // other flag, or a failed flag read, keeps 1500.
            if (amountFlag == barCodeDetailsModel.amountFlagWeigth) {
                //判断是不是重量
                totalAmount.multiply(BigDecimal(0.001)).setScale(3, BigDecimal.ROUND_DOWN)
            } else {
                totalAmount
            }
        } catch (e: Exception) {
            totalAmount
        }
    } else {
        totalAmount
    }
    //产品份数 金额 都有的情况   反推单价
    if (barCodeDetailsModel.isSupportSumPrice() && barCodeDetailsModel.isSupportTotalAmount()) {
        // The quantity must be above zero before dividing, e.g. 3000 / 1.500 = 2000.00 per unit. A
        // zero quantity falls through to the next block, which sets the count to 0.
        if (sumPrice >= BigDecimal.ZERO && totalAmountWeightOrNumber > BigDecimal.ZERO) {
            val price = (sumPrice.divide(totalAmountWeightOrNumber, 2, BigDecimal.ROUND_HALF_UP))
            food.minOrderCount = totalAmountWeightOrNumber
            food.sanFoodNumber = totalAmountWeightOrNumber
            food.modifyReason = "菜品条码规则"
            isNeedCirmFoodNumber(food, this@getBarCodeFood)
            food.units.forEach {
                it.price = price
                it.vipPrice = price
            }
            return food
        }
    }
    if (barCodeDetailsModel.isSupportTotalAmount() && totalAmountWeightOrNumber >= BigDecimal.ZERO) {
        food.minOrderCount = totalAmountWeightOrNumber
        food.sanFoodNumber = totalAmountWeightOrNumber
        isNeedCirmFoodNumber(food, this@getBarCodeFood)
    } else if (barCodeDetailsModel.isSupportSumPrice() && sumPrice >= BigDecimal.ZERO) {
        isNeedCirmFoodNumber(food, this@getBarCodeFood)
        //只按第一个规格计算份数
        food.units.firstOrNull()?.let {
            //如果规格价格 为零
            if (it.price.isZero()) {
                it.price = BigDecimal.ONE
                it.vipPrice = BigDecimal.ONE
                food.modifyReason = "菜品条码规则"
            }
            val foodNumber = (sumPrice.divide(it.price, 3, BigDecimal.ROUND_DOWN))
            food.minOrderCount = foodNumber
            food.sanFoodNumber = foodNumber
        }
    }
    return food
}


/**
 * The flag is set only when the shop parameter is non-zero; otherwise the food keeps its current
 * value.
 */
private fun isNeedCirmFoodNumber(food: FoodModel, shopParamModel: ShopParamModel) {
    //打印后确认数量 参数开启时
    if (shopParamModel.orderFoodConfirmNumberAfterPrintedIsActive != 0) {
        food.needConfirmFoodNumber = FoodNeedConfirmNumber.NOT_ALLOWED
    }

}
