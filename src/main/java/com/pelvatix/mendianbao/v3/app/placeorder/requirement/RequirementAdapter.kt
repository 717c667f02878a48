/*
 * A RecyclerView adapter that shows two note lists as one: `selfRequirements` come first, then
 * `requirements`, and positions are mapped across the boundary. Assigning either list triggers a
 * full `notifyDataSetChanged` refresh. Each row shows the note name, plus a formatted add-on price
 * when the note is a RECIPE. A tap on a row passes the underlying `OrderNoteModel` to
 * `onItemClickListener`.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.base.consts.enums.note.OrderNoteType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel

import kotlin.properties.Delegates

class RequirementAdapter(val isGrid: Boolean = false) : RecyclerView.Adapter<RequirementAdapter.ViewHolder>() {

    var onItemClickListener: ((OrderNoteModel) -> Unit)? = null

    var selfRequirements: List<OrderNoteModel> by Delegates.observable(emptyList(), { _, _, _ -> notifyDataSetChanged() })

    var requirements: List<OrderNoteModel> by Delegates.observable(emptyList(), { _, _, _ -> notifyDataSetChanged() })

    /**
     * Positions below `selfRequirements.size` index that list; later positions are shifted into
     * `requirements`. For example, with 2 self notes, position 3 returns `requirements[1]`.
     */
    internal fun getItem(position: Int): OrderNoteModel {
        return if (position < selfRequirements.size) {
            selfRequirements[position]
        } else {
            requirements[position - selfRequirements.size]
        }
    }

    override fun getItemCount() = selfRequirements.size + requirements.size

    /**
     * The layout is fixed per adapter instance by `isGrid`, so one view type is enough.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = if (isGrid) {
            LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_requirement_grid, parent, false)
        } else {
            LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_requirement, parent, false)
        }
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (holder == null)
            return

        val tvName: TextView = holder.itemView.findViewById(R.id.tv_ipor_name)
        val tvPrice: TextView = holder.itemView.findViewById(R.id.tv_ipor_price)
        val note = getItem(position)
        // Recipe notes keep the name to one line to leave room for the price; every other note
        // type is treated as a flavor and may wrap to two lines with the price hidden.
        when (note.notesType) {
            OrderNoteType.RECIPE -> {
                // 加价做法
                tvName.maxLines = 1
                tvPrice.visibility = View.VISIBLE

                tvPrice.text = formatPrice(note.addPriceValue)
            }
            else -> {
                // 其他所有要求都作为口味
                tvName.maxLines = 2
                tvPrice.visibility = View.GONE
            }
        }

        tvName.text = note.notesName
    }

    inner class ViewHolder(itemView: View)  : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // `adapterPosition` can be `RecyclerView.NO_POSITION` (-1) while the list is being
                // changed, so it is checked before `getItem` is called.
                val position = this.adapterPosition
                // Ignore invalid position
                if (!validatePosition(position))
                    return@setOnClickListener

                onItemClickListener?.invoke(getItem(position))
            }
        }
    }

    /**
     * For an empty adapter the range is 0..-1, so every position is rejected.
     */
    internal fun validatePosition(position: Int): Boolean = position in 0..(itemCount - 1)
}
