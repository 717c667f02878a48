/*
 * Toggles flavors inside the comma-separated foodRemark of order foods and set items, joining the
 * list back with toStringAtChar, and inserts a recipe-derived food into an order's food list.
 */
package com.pelvatix.mendianbao.v3.core.service.food.flavor

import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetItemModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

fun OrderFoodModel.switchFlavor(flavor: String){
    // Empty pieces are dropped, so a blank remark or stray commas such as "a,,b" give a list with
    // no empty entries.
    val tempList = this.foodRemark.split(",").filter {it != ""}.toMutableList()
    when {
        tempList.size == 0 -> {
            tempList.add(flavor)
        }
        // remove drops only the first match: toggling "b" on "a,b" leaves "a", while toggling "c"
        // gives "a,b,c".
        tempList.contains(flavor) -> {
            tempList.remove(flavor)
        }
        else -> {
            tempList.add(flavor)
        }
    }
    this.foodRemark = tempList.toStringAtChar(',')
}

fun FoodSetItemModel.switchFlavor(flavor: String){
    val tempList = this.foodRemark.split(",").filter {it != ""}.toMutableList()
    when {
        tempList.size == 0 -> {
            tempList.add(flavor)
        }
        tempList.contains(flavor) -> {
            tempList.remove(flavor)
        }
        else -> {
            tempList.add(flavor)
        }
    }
    this.foodRemark = tempList.toStringAtChar(',')
}

/**
 * The separator goes only between items: ["a","b"] gives "a,b", one item gives itself and an empty
 * list gives an empty string.
 */
fun List<String>.toStringAtChar(char: Char): String{
    val sb = StringBuilder()
    if(this.size > 1){
        for(i in 0..this.size-2){
            sb.append(this[i] + char)
        }
    }
    if(this.size > 0){
        sb.append(this[this.size -1])
    }
    return sb.toString()
}
fun OrderModel.addRecipe(foodPosition: Int,recipe: OrderNoteModel) {
    // Positions outside the list are ignored without error; otherwise the new food goes right
    // after the one it was built from.
    if(foodPosition >= 0 && foodPosition < foodLst.size){
        val item = recipe.toOrderFood(foodLst[foodPosition], person)
        foodLst.add(foodPosition+1,item)
    }
}
