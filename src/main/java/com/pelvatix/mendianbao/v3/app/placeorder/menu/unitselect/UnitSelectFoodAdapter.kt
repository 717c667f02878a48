/*
 * Lists the units of one food, one row per unit, showing the food name, the unit's formatted price
 * and its unit label. Stock is looked up per unit in the sold-out bundle and drives a badge image
 * and a remaining-quantity label. Setting either food or soldOutBundle refreshes every row. Row
 * taps go to mOnPositionClickListener with the row's position.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.menu.unitselect

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.misc.OnPositionClickListener
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.toShowOrGone
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.food.FoodModel
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.soldoutfood.SoldOutFoodBundle
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import java.math.BigDecimal

class UnitSelectFoodAdapter : RecyclerView.Adapter<UnitSelectFoodAdapter.ViewHolder>() {

    /**
     * A null food gives an empty list, because getItemCount falls back to zero.
     */
    var food : FoodModel? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
    var soldOutBundle : SoldOutFoodBundle? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

    var mOnPositionClickListener : OnPositionClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView =
                LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_food_set_candidate, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = food?.units?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val units = food?.units
        // With no units the row is left as it is; getItemCount is zero in that case, so this path
        // is not normally reached.
        if (holder == null || units == null) return

        val unit = units[position]

        holder.itemView.findViewById<TextView>(R.id.tv_pofsc_name).text = food?.foodName
        holder.itemView.findViewById<TextView>(R.id.tv_pofsc_price).text = unit.price.formatPrice()
        holder.itemView.findViewById<TextView>(R.id.tv_pofsc_unit).text =
                App.context.getString(R.string.c_place_order_unit_select_unit).format(unit.unit)

        val rawFood = food
        // There is no stock record when either the food or the bundle is missing, or when
        // getSoldOut returns null for this unit.
        val soldOutFood =
                if (rawFood == null || soldOutBundle == null) {
                    null
                } else {
                    soldOutBundle?.getSoldOut(rawFood, unit)
                }
        if (soldOutFood != null) {
            // Badge choice: a sold-out unit shows the sold-out icon, a quantity of 10 or less
            // shows the pre-sold-out icon, and 11 or more hides the badge.
            if (soldOutFood.isSoldOut) {
                holder.itemView.findViewById<ImageView>(R.id.iv_ipom_sold_out_label).run {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_menu_item_sold_out)
                }
            } else if (soldOutFood.qty <= BigDecimal.TEN) {
                holder.itemView.findViewById<ImageView>(R.id.iv_ipom_sold_out_label).run {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_menu_item_pre_sold_out)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_ipom_sold_out_label).run {
                    visibility = View.GONE
                }
            }

            // The remaining count is shown only below the threshold, so a quantity of 999 is
            // displayed while 1000 hides the label.
            holder.itemView.findViewById<TextView>(R.id.tv_ipom_remain).run {
                visibility =
                        (soldOutFood.qty < SHOW_SOLD_OUT_QUANTITY_THRESHOLD).toShowOrGone()
                text = stripTrailingZeros(soldOutFood.qty)
            }

        } else {
            // Both views are reset explicitly here because recycled rows keep whatever visibility
            // and image an earlier bind gave them.
            holder.itemView.findViewById<ImageView>(R.id.iv_ipom_sold_out_label).run {
                visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_ipom_remain).visibility = View.GONE
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, not when the holder is created,
                // because the same holder is rebound to different positions.
                mOnPositionClickListener?.onPositionClick(adapterPosition)
            }
        }
    }

    companion object {
        /**
         * Quantities at or above this value are treated as plentiful and their count is not shown.
         */
        private val SHOW_SOLD_OUT_QUANTITY_THRESHOLD = BigDecimal(1000)
    }
}
