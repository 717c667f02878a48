/*
 * Binds a list of foods and an optional sold-out bundle into RecyclerView rows. renderData swaps
 * both inputs and refreshes the list. Each bind fills the food columns, then the remaining and
 * daily-limit quantities from the bundle, then a subclass hook. Subclasses supply the row layout,
 * the holder and that hook.
 */
package com.pelvatix.mendianbao.v3.app.more.soldout.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

abstract class BaseSoldOutAdapter : RecyclerView.Adapter<BaseSoldOutAdapter.SoldOutViewHolder>() {

    protected var soldOutBundle: SoldOutFoodBundle? = null
    /**
     * Assigning this directly does not notify the RecyclerView; renderData does.
     */
    var foods: List<FoodModel> = emptyList()

    override fun getItemCount(): Int = foods.size

    protected fun getItem(position: Int): FoodModel = foods[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SoldOutViewHolder {
        return LayoutInflater.from(parent.context).inflate(getResID(), parent, false).let {
            getViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: SoldOutViewHolder, position: Int) {
        val item = getItem(position)
        renderFoodInfo(item, holder)
        renderSoldOut(item, holder)
        renderOtherSettings(item, holder)
    }

    private fun renderFoodInfo(food: FoodModel, holder: SoldOutViewHolder) {
        holder.tvCategoryName.setText(food.foodCategoryName)
        holder.tvFoodName.setText(food.foodName)
        // Assumes every food has at least one unit, since an empty units list throws here.
        holder.tvUnit.setText(food.units[0].unit)
    }

    private fun renderSoldOut(food: FoodModel, holder: SoldOutViewHolder) {
        val soldOut = soldOutBundle?.getSoldOut(food)
        when {
            // With no bundle, or no record for this food, both quantity columns show the default
            // caption instead of numbers.
            soldOutBundle == null || soldOut == null -> {
                holder.tvRemainNum.setText(R.string.caption_more_soldout_def_qty)
                holder.tvLimitEveryday.setText(R.string.caption_more_soldout_def_qty)
            }
            else -> {
                holder.tvRemainNum.text = stripTrailingZeros(soldOut.qty)
                holder.tvLimitEveryday.text = stripTrailingZeros(soldOut.defaultQty)
            }
        }
    }

    /**
     * Replaces both inputs together and then redraws every row, since the sold-out text of any row
     * may change.
     */
    fun renderData(soldOuts: SoldOutFoodBundle?, foods: List<FoodModel>) {
        this.foods = foods
        this.soldOutBundle = soldOuts
        notifyDataSetChanged()
    }

    abstract fun getResID(): Int

    abstract fun getViewHolder(itemView: View): SoldOutViewHolder

    abstract fun renderOtherSettings(food: FoodModel, holder: SoldOutViewHolder)

    /**
     * Each field looks up its view once, so every layout from getResID must contain all five ids
     * or construction fails.
     */
    open inner class SoldOutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_category_name)
        var tvFoodName: TextView = itemView.findViewById(R.id.tv_food_name)
        var tvUnit: TextView = itemView.findViewById(R.id.tv_food_unit)
        var tvRemainNum: TextView = itemView.findViewById(R.id.tv_remain_number)
        var tvLimitEveryday: TextView = itemView.findViewById(R.id.tv_limit_everyday)
    }

}
