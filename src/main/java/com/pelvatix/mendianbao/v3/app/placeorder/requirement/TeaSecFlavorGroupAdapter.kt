/*
 * Shows the same flavor list as the single-group adapter, but checking a note follows rules read
 * from OrderNoteModel. A note can be unlimited, single choice within its group, or capped by
 * maxNum. The selection comes in through checkedFlavors, and each bind compares row names against
 * its parsed list. Clicks go from ContentHolder into onItemClick, which either reports a new
 * comma-joined string through onFlavorChangeListener or, on uncheck, passes the note to
 * onItemClickListener. context is captured while holders are built, so a toast can be shown when a
 * group is full.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.requirement

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.placeorder.requirement.util.OrderPropertyType
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.common.ui.util.ToastUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.base.OrderNoteModel
import kotlinx.android.synthetic.main.teasec_item_place_order_food_flavor.view.*
import kotlinx.android.synthetic.main.teasec_item_place_order_requirement_header.view.*

/*
 * 口味适配器
 */
class TeaSecFlavorGroupAdapter : TeaSecBaseGroupAdapter<OrderNoteModel>() {

    private var checkedFlavorLst: List<String> = emptyList()
    // Parsed as in the other adapter: split on commas, empty pieces dropped, and null giving an
    // empty list.
    var checkedFlavors: String? = null
        set(value) {
            checkedFlavorLst = value?.split(",")?.filter { it != "" } ?: emptyList()
            field = value
        }
    // Set in buildHolder for either view type. Clicks only come from holders built there, so it is
    // set before onItemClick uses it.
    private lateinit var context: Context
    var onFlavorChangeListener: ((checkedFlavor: String) -> Unit)? = null

    override fun isContent(positon: Int): Boolean = items[positon] is OrderNoteModel

    override fun createHeader(item: OrderNoteModel): String? = item.groupName

    override fun buildHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TeaSecBaseGroupAdapter.TYPE_CONTENT -> {
            context = parent.context
            ContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_food_flavor, parent, false))
        }
        else -> {
            context = parent.context
            HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.teasec_item_place_order_requirement_header, parent, false))
        }
    }

    override fun bindHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is HeaderHolder -> if (item == null || item is String) renderHeader(holder.itemView, item as String?)
            is ContentHolder -> if (item is OrderNoteModel) renderContent(holder.itemView, item)
            else -> {
            }
        }
    }


    private fun renderHeader(itemView: View, item: String?) {
        itemView.tv_porm_header.text = item ?: "专属"
    }

    private fun renderContent(itemView: View, item: OrderNoteModel) {
        itemView.chk_porm_requirement.text = item.notesName
        itemView.chk_porm_requirement.isChecked = item.notesName in checkedFlavorLst
        itemView.chk_porm_requirement.isEnabled = isEnabled
        itemView.alpha = if (isEnabled) 1.0f else 0.5f

        itemView.view_porm_mark.setBackgroundResource(generateRandomColor(item.groupName))
    }

    // itemView is the clicked CheckBox passed in by ContentHolder, and its state has already
    // toggled when this runs.
    internal fun onItemClick(position: Int, isChecked: Boolean, itemView: View) {
        if (position >= items.size) return
        val item = items[position]
        if (item is OrderNoteModel) {
            if (isChecked.not()) {
                onItemClickListener?.invoke(item)
            } else {
                val sameGroupNames = items.filterIsInstance<OrderNoteModel>()
                        .filter { it.groupName == item.groupName }
                val sameGroupCheckedNames = sameGroupNames.filter { it.notesName in checkedFlavorLst }
                when {
                    // The order of these branches matters. An empty or no-limit value adds the
                    // note without touching the group and ignores maxNum. Single choice is tested
                    // before the count, so such a group never reaches the limit toast.
                    item.limit.isEmpty() || item.limit == OrderPropertyType.LIMIT_NO.value -> {
                        onFlavorChangeListener?.invoke(checkedFlavorLst.plus(item.notesName).joinToString(","))
                    }
                    item.additionSingle == OrderPropertyType.ADDITION_SINGLE.value -> { // 单选,去除本组已选口味,加入此次选中的口味
                        onFlavorChangeListener?.invoke(checkedFlavorLst.filterNot { it in sameGroupNames.map { it.notesName } }.plus(item.notesName).joinToString(","))
                    }
                    // 口味做法所选数量达到上限
                    sameGroupCheckedNames.size >= item.maxNum -> {
                        // Example: with maxNum 2 and A and B of the group already checked, the
                        // count is 2, so checking C shows this toast and the listener is not
                        // called.
                        ToastUtil.showNegativeIconToast(context, not(R.string.m_place_order_taste_making_method_max))
                        // The CheckBox toggled itself on click, so it is unchecked again here to
                        // match the unchanged selection.
                        itemView.chk_porm_requirement.isChecked = false
                    }
                    else -> onFlavorChangeListener?.invoke(checkedFlavorLst.plus(item.notesName).joinToString(","))
                }
            }
        }
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.chk_porm_requirement.setOnClickListener {
                // Clicks from views that are not a CheckBox are ignored. The CheckBox itself is
                // passed on so its check state can be undone.
                if (it is CheckBox) onItemClick(layoutPosition, it.isChecked, it)
            }
        }
    }

}
