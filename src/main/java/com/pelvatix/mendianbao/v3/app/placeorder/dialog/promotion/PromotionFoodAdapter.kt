/*
 * Lists the optional foods of a promotion, each with a name-and-unit label and a formatted added
 * price, and passes the tapped food to onItemClickListener. Assigning items rebinds every row. The
 * row style depends on App.service.config.isTeaSec, which is read once when each holder is
 * created. When the flag is false, the row gets a transparent bordered background and theme text
 * colours. A change to the flag later affects only holders created after the change.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.formatAddPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

import kotlinx.android.synthetic.main.item_place_order_promotion_food.view.*
import kotlin.properties.Delegates

class PromotionFoodAdapter : RecyclerView.Adapter<PromotionFoodAdapter.ViewHolder>() {

    var onItemClickListener: ((ExcuteV2Model.OptionalFood) -> Unit)? = null

    /**
     * Every assignment triggers notifyDataSetChanged. Changes made to a list after it is assigned
     * are not observed.
     */
    var items: List<ExcuteV2Model.OptionalFood> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_place_order_promotion_food, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val item = items[position]
            itemView.run {
                // The label is formatted with foodName first and foodUnit second.
                tv_menu_food_name.text = not(R.string.c_place_order_detail_food_unit).format(item.foodName, item.foodUnit)
                // The row shows payPrice as formatted by formatAddPrice.
                tv_menu_food_price.text = formatAddPrice(item.payPrice)
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // When isTeaSec is true, the layout's own background and text colours are kept.
            // Holders are reused across binds, so this styling is applied once per holder rather
            // than on each bind.
            if (!App.service.config.isTeaSec) {
                itemView.item_menu_food.setBackgroundResource(R.drawable.sd_button_food_border_transparent)
                itemView.tv_menu_food_name.setTextColor(ContextCompat.getColor(itemView.context, R.color.theme_text_content))
                itemView.tv_menu_food_price.setTextColor(ContextCompat.getColor(itemView.context, R.color.theme_text_content))
            }
            // The handler looks up items at the time of the tap, so a list assigned later is seen
            // by the same holder.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(items[layoutPosition])
            }
        }
    }
}
