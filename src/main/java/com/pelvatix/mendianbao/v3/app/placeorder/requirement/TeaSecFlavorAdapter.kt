/*
 * Shows flavor notes in a RecyclerView as group headers and checkable rows, and turns a tap into a
 * new comma-joined selection string. The selection comes in through checkedFlavors and is parsed
 * into a list, and each bound row checks its name against that list. ContentHolder sends checkbox
 * clicks to onItemClick. Checking a row replaces any checked note of the same group and reports
 * the result to onFlavorChangeListener. Unchecking a row passes the note to onItemClickListener
 * instead.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import kotlinx.android.synthetic.main.teasec_item_place_order_food_flavor.view.*
import kotlinx.android.synthetic.main.teasec_item_place_order_requirement_header.view.*

/*
 * 口味适配器
 */
class TeaSecFlavorAdapter : TeaSecBaseAdapter<OrderNoteModel>() {

    private var checkedFlavorLst: List<String> = emptyList()
    // Setting this splits on commas and drops empty pieces, so "A,,B" becomes [A, B] and null
    // becomes an empty list.
    var checkedFlavors: String? = null
        set(value) {
            checkedFlavorLst = value?.split(",")?.filter { it != "" } ?: emptyList()
            field = value
        }
    var onFlavorChangeListener: ((checkedFlavor: String) -> Unit)? = null

    // Entries that are not notes are headers, holding a group name string or null.
    override fun isContent(positon: Int): Boolean = items[positon] is OrderNoteModel

    override fun createHeader(item: OrderNoteModel): String? = item.groupName

    override fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TeaSecBaseAdapter.TYPE_CONTENT -> ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_food_flavor, parent, false))
        else -> HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_requirement_header, parent, false))
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Headers render only for null or String entries and content only for notes, so a
        // mismatched entry leaves the recycled view unchanged.
        when (holder) {
            is HeaderHolder -> if (item == null || item is String) renderHeader(holder.itemView, item as String?)
            is ContentHolder -> if (item is OrderNoteModel) renderContent(holder.itemView, item)
            else -> {
            }
        }
    }


    // A null group name shows a fixed fallback label.
    private fun renderHeader(itemView: View, item: String?) {
        itemView.tv_porm_header.text = item ?: "专属"
    }

    private fun renderContent(itemView: View, item: OrderNoteModel) {
        itemView.chk_porm_requirement.text = item.notesName
        // The checked state is recomputed on every bind, so a recycled row does not keep an old
        // state.
        itemView.chk_porm_requirement.isChecked = item.notesName in checkedFlavorLst
        itemView.chk_porm_requirement.isEnabled = isEnabled
        itemView.alpha = if (isEnabled) 1.0f else 0.5f

        itemView.view_porm_mark.setBackgroundResource(generateRandomColor(item.groupName))
    }

    // The adapter does not update checkedFlavorLst here. Example: with "A,B" checked and A, C in
    // one group, checking C sends "B,C".
    internal fun onItemClick(position: Int, isChecked: Boolean) {
        if (position >= items.size) return
        val item = items[position]
        if (item is OrderNoteModel) {
            if (isChecked.not()) {
                onItemClickListener?.invoke(item)
            } else {
                val sameGroupNames = items.filter { it is OrderNoteModel }
                        .map { it as OrderNoteModel }
                        .filter { it.groupName == item.groupName }
                        .map { it.notesName }
                onFlavorChangeListener?.invoke(checkedFlavorLst.filterNot { it in sameGroupNames }.plus(item.notesName).joinToString(","))
            }
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.chk_porm_requirement.setOnClickListener {
                // The CheckBox has already toggled when this listener runs, so isChecked is the
                // new state.
                if (it is CheckBox) onItemClick(layoutPosition, it.isChecked)
            }
        }
    }

}
