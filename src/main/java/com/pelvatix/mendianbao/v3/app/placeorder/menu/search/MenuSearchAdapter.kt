/*
 * Lists food search results in a RecyclerView, one row per FoodModel, showing its category, name,
 * code and the first unit's price and unit. Callers set foods and soldOutBundle, and each setter
 * redraws the whole list. Binding fills the text fields, then renderSoldOut picks the status icon
 * from the food's saleable flag and the bundle's per-unit sold-out records. A row tap passes the
 * food at the holder's current position to onItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.search

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import kotlinx.android.synthetic.main.item_place_order_menu_search.view.*

import java.math.BigDecimal

class MenuSearchAdapter : RecyclerView.Adapter<MenuSearchAdapter.ViewHolder>() {

    var foods: List<FoodModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onItemClickListener: ((FoodModel)->Unit)? = null

    /**
     * A null bundle means there is no stock information, so saleable foods show no status icon.
     */
    var soldOutBundle: SoldOutFoodBundle? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_menu_search, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The holder is nullable in this signature, and a null holder binds nothing.
        holder ?: return
        val food = foods[position]
        holder.itemView.tv_menu_search_item_category.text = food.foodCategoryName
        holder.itemView.tv_menu_search_item_name.text = food.foodName
        holder.itemView.tv_menu_search_item_code.text = food.foodCode

        // Only the first unit is displayed. A food with no units clears both fields, so a recycled
        // row does not keep the previous food's price.
        if (food.units.isNotEmpty()) {
            val unit = food.units.first()
            holder.itemView.tv_menu_search_item_price.text = formatPrice(unit.price)
            holder.itemView.tv_menu_search_item_unit.text = unit.unit
        }
        else {
            holder.itemView.tv_menu_search_item_price.text = ""
            holder.itemView.tv_menu_search_item_unit.text = ""
        }

        renderSoldOut(food, holder)
    }

    private fun renderSoldOut(food: FoodModel, holder: ViewHolder) {
        // Only an explicit false counts as unsaleable, so null and true both take the else branch.
        // The unsaleable icon takes precedence and returns before any sold-out check.
        if (food.foodCanSale == false) {
            //不可售卖的支持需要放上图标
            holder.itemView.iv_food_status.visibility = View.VISIBLE
            holder.itemView.iv_food_status.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_menu_food_sell))
            return
        } else {
            holder.itemView.iv_food_status.visibility = View.GONE
        }

        val bundle = soldOutBundle ?: let {
            hideSoldOut(holder)
            return
        }

        // For a single unit with no record, the icon is hidden. If the unit is sold out, it gets
        // the sold-out icon. Otherwise the quantity decides: a qty of 10 or 3 gets the
        // pre-sold-out icon, and 11 hides it.
        if (food.units.size == 1) {
            val unit = food.units[0]
            val soldOut = bundle.getSoldOut(food, unit) ?: let {
                hideSoldOut(holder)
                return
            }
            val qty = soldOut.qty
            if (soldOut.isSoldOut) {
                holder.itemView.iv_food_status.visibility = View.VISIBLE
                holder.itemView.iv_food_status.setImageResource(R.drawable.ic_menu_item_sold_out)
            } else if (qty <= BigDecimal.TEN) {
                holder.itemView.iv_food_status.visibility = View.VISIBLE
                holder.itemView.iv_food_status.setImageResource(R.drawable.ic_menu_item_pre_sold_out)
            } else {
                holder.itemView.iv_food_status.visibility = View.GONE
            }
        } else {
            // For several units, the sold-out icon appears only if every unit has a record marked
            // sold out, and a missing record counts as not sold out. There is no low-stock icon
            // here, so otherwise the GONE set above stays.
            val soldOuts = food.units.map { bundle.getSoldOut(food, it) }
            if (soldOuts.all { it?.isSoldOut ?: false }) {
                holder.itemView.iv_food_status.visibility = View.VISIBLE
                holder.itemView.iv_food_status.setImageResource(R.drawable.ic_menu_item_sold_out)
            }
        }
    }

    private fun hideSoldOut(holder: ViewHolder) {
        holder.itemView.iv_food_status.visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return foods.size
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The listener is attached once per holder, not on every bind, and it reads the position
         * at tap time.
         */
        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // The adapter position can be -1 while the layout is changing or after a removal.
                // This range check keeps the lookup inside foods.
                if (pos in 0 until foods.size) {
                    onItemClickListener?.invoke(foods[pos])
                }
            }
        }
    }

}
