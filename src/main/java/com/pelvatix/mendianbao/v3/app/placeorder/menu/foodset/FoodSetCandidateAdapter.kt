/*
 * Binds set-meal candidate items to RecyclerView rows showing name, add price, quantity with unit,
 * and a sold-out label. Assigning foods refreshes every row. A row click reports its position to
 * mOnPositionClickListener only when the item passes childFoodCanSell with the view's context.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.foodset

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.placeorder.menu.utils.childFoodCanSell
import com.pelvatix.mendianbao.v3.app.util.formatAddPrice
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodSetItemModel

import kotlinx.android.synthetic.main.item_place_order_food_set_candidate.view.*

class FoodSetCandidateAdapter : RecyclerView.Adapter<FoodSetCandidateAdapter.ViewHolder>() {

    // notifyDataSetChanged rebinds every row, so the click handlers capture positions that match
    // the new list.
    var foods: List<FoodSetItemModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var mOnPositionClickListener: OnPositionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_food_set_candidate, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?: return
        val food = foods[position]

        // Visibility is set on both branches because recycled rows keep the label state of the
        // item they last showed.
        if (!food.childFoodCanSell()) {
            holder.itemView.iv_ipom_sold_out_label.visibility = View.VISIBLE

            holder.itemView.iv_ipom_sold_out_label.setImageDrawable(
                    ContextCompat.getDrawable(holder.itemView.context,
                            R.drawable.ic_menu_food_sell))

        } else {
            holder.itemView.iv_ipom_sold_out_label.visibility = View.GONE
        }

        holder.itemView.tv_pofsc_name.text = food.foodName
        holder.itemView.tv_pofsc_price.text = food.addPrice.formatAddPrice()
        // The resource string is a format pattern filled with the item's number and unit, in that
        // order.
        holder.itemView.tv_pofsc_unit.text = App.context.getString(R.string.c_place_order_food_set_candidate_unit).format(
                food.number,
                food.unit
        )
        holder.itemView.setOnClickListener {
            // Clicks on items failing this check are ignored, so the listener never receives their
            // position.
            if (food.childFoodCanSell(it.context)) {
                mOnPositionClickListener?.onPositionClick(position)
            }
        }
    }

    override fun getItemCount(): Int = foods.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
