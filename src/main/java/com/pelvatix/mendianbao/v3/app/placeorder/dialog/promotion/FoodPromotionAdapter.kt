/*
 * Shows promotions as a single-choice list of names and marks the chosen row through the view's
 * selected state. selectedPosition starts at -1, which means no row is chosen. A new non-empty
 * list selects row 0 without calling the callback. A tap moves the selection, rebinds only the old
 * and the new row, and then reports the tapped promotion.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.promotion

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

import kotlinx.android.synthetic.main.item_place_order_food_promotion.view.*
import kotlin.properties.Delegates

class FoodPromotionAdapter : RecyclerView.Adapter<FoodPromotionAdapter.ViewHolder>() {

    var onItemClickListener: ((ExcuteV2Model) -> Unit)? = null

    /**
     * When the new list is empty, selectedPosition keeps its old value. validatePosition keeps
     * that old value from being used to notify a row.
     */
    var items: List<ExcuteV2Model> by Delegates.observable(emptyList()) { _, _, _ ->
        if (items.isNotEmpty()) selectedPosition = 0
        // This runs after selectedPosition is set, so the full rebind already highlights row 0.
        notifyDataSetChanged()
    }

    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_place_order_food_promotion, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val item = items[position]
            itemView.run {
                // When promotion or its name is null, the text is set to null.
                tv_poof_food_name.text = item.promotion?.promotionName
                // Because only one index is compared, at most one row is bound as selected.
                isSelected = position == selectedPosition
            }
        }
    }

    /**
     * This rejects the starting value -1 and any position at or beyond the current list size.
     */
    private fun validatePosition(position: Int): Boolean {
        return position in 0 until items.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                val oldPosition = selectedPosition
                // For example, with row 0 selected, tapping row 2 sets oldPosition to 0 and
                // selectedPosition to 2. Both rows are then rebound, so row 0 loses the highlight
                // and row 2 gains it. Tapping the row that is already selected notifies that row
                // twice.
                selectedPosition = adapterPosition
                if (validatePosition(oldPosition)) notifyItemChanged(oldPosition)
                if (validatePosition(selectedPosition)) notifyItemChanged(selectedPosition)
                onItemClickListener?.invoke(items[layoutPosition])
            }
        }
    }
}
