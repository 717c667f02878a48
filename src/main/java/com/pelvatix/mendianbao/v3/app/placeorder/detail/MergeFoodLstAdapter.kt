/*
 * Shows one row per map entry in foods, merging that entry's order foods into a single line. Name
 * and unit come from the last food in the list, and the quantity is the sum of all their
 * foodNumber values. Assigning foods redraws every row.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.detail

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderFoodModel
import com.pelvatix.mendianbao.v3.core.util.removeTrailingZeros

import java.math.BigDecimal

class MergeFoodLstAdapter : RecyclerView.Adapter<MergeFoodLstAdapter.ViewHolder>() {
    /**
     * Each assignment calls notifyDataSetChanged, so every visible row is rebound.
     */
    var foods: Map<String, List<OrderFoodModel>> = mapOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val mHolder = holder ?: return
        // Row order follows the map's key iteration order.
        val key = foods.keys.toMutableList()[position]
        // An empty list shows an empty name and a null unit.
        val foodName = foods[key]?.lastOrNull()?.foodName ?: ""
        // Starts from zero and adds each foodNumber, so 1.5 and 2 give 3.5.
        val foodNum = foods[key]?.fold(BigDecimal.ZERO) { acc, orderFoodModel ->
            acc.add(orderFoodModel.foodNumber)
        }
        val foodUnit = foods[key]?.lastOrNull()?.unit
        mHolder.itemView.findViewById<TextView>(R.id.tv_food_name).text = foodName
        mHolder.itemView.findViewById<TextView>(R.id.tv_food_number).text = foodNum?.removeTrailingZeros()
        mHolder.itemView.findViewById<TextView>(R.id.tv_food_unit).text = foodUnit
    }

    override fun getItemCount(): Int = foods.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val v = LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_merge_food, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
