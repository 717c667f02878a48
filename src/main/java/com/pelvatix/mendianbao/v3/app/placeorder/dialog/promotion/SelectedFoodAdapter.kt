/*
 * Shows the foods chosen in the promotion dialog as a list, each row with a name, a price and a
 * delete button. Callers give it a list through items, or change it with addItem and removeItem.
 * Each change redraws the whole list. A tap on a row's delete button passes that row's food to
 * onItemClickListener, and the adapter itself removes nothing.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model.OptionalFood
import kotlinx.android.synthetic.main.item_place_order_promotion_selected_food.view.*

/**
 * Adapter for the foods selected in the promotion dialog.
 */
class SelectedFoodAdapter : RecyclerView.Adapter<SelectedFoodAdapter.ViewHolder>() {

  // The setter keeps the caller's list itself, not a copy, so addItem and removeItem below also
  // change the list the caller passed in.
  var items: MutableList<OptionalFood> = mutableListOf()
    set(value) {
      field = value
      notifyDataSetChanged()
    }

  var onItemClickListener: ((OptionalFood) -> Unit)? = null

  fun addItem(food: OptionalFood) {
    items.add(food)
    notifyDataSetChanged()
  }

  fun removeItem(food: OptionalFood) {
    // remove drops only the first element equal to food; a duplicate stays, and a food not in the
    // list changes nothing but still triggers a redraw.
    items.remove(food)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      ViewHolder(
          LayoutInflater.from(parent.context)
              .inflate(R.layout.item_place_order_promotion_selected_food, parent, false))

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = items[position]
    holder.itemView.run {
      // Name and unit fill the two format arguments of the string resource.
      iv_pofp_selected_food_name.text =
          R.string.c_place_order_detail_food_unit.not().format(item.foodName, item.foodUnit)
      iv_pofp_selected_food_price.text = item.payPrice.formatPrice()
    }
  }

  // Inner, so the click handler reads the adapter's current items and listener at click time, not
  // when the holder was made.
  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
      // The content text colour is set only when isTeaSec is off; otherwise the layout's own
      // colours stay.
      if (!App.service.config.isTeaSec) {
        itemView.iv_pofp_selected_food_name.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.theme_text_content))
        itemView.iv_pofp_selected_food_price.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.theme_text_content))
      }
      itemView.iv_pofp_selected_food_delete.setOnClickListener {
        // layoutPosition is read when the click happens, so after a redraw it points at the row's
        // current food.
        onItemClickListener?.invoke(items[layoutPosition])
      }
    }
  }
}
