/*
 * Shows payment-subject group names as a list of checkable rows and tracks which single group is
 * selected. Setting items redraws the whole list, and setting selectedGroup redraws only the old
 * and new rows, then reports the group to onItemClickListener. Row taps go through the same
 * selectedGroup setter, so code that sets the selection and user taps take the same path.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.common.ui.util.getPaySubjectIconByName
import kotlinx.android.synthetic.main.item_checkout_page_paysubject_group.view.*

/**
 * 支付方式分组列表适配器
 */
class PaySubjectGroupAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 列表元素
     */
    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * 选中的分组名称
     */
    var selectedGroup: String? = null
        set(value) {
            // Both indices are looked up before field is reassigned, because after the assignment
            // indexOf(field) would find the new group. indexOf returns -1 for null or absent
            // names, and validatePosition then skips the refresh.
            val oldIndex = items.indexOf(field)
            val newIndex = items.indexOf(value)

            field = value

            if (validatePosition(oldIndex)) {
                notifyItemChanged(oldIndex)
            }

            if (validatePosition(newIndex)) {
                notifyItemChanged(newIndex)
            }
            // The listener fires for every non-null assignment, including ones made from code, not
            // only for taps.
            if (field != null) {
                onItemClickListener?.invoke(items[newIndex])
            }
        }

    /**
     * 被点击回调
     */
    var onItemClickListener: ((group: String) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkout_page_paysubject_group, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val group = items[position]
            val context = holder.itemView.context
            holder.itemView.rb_paysubject_group.text = group
            // A row is checked purely by comparing its name with selectedGroup, so rebinding after
            // notifyItemChanged is what moves the check mark.
            holder.itemView.rb_paysubject_group.isChecked = selectedGroup == group
            // The icon is looked up by group name with an empty second argument and the row's
            // checked state, so checked and unchecked rows can get different drawables.
            holder.itemView.rb_paysubject_group
                    .setCompoundDrawablesWithIntrinsicBounds(getPaySubjectIconByName(context, group, "", holder.itemView.rb_paysubject_group.isChecked), null, null, null)
        }
    }

    /**
     * 位置合法性检查
     */
    private fun validatePosition(index: Int) = index in 0..(itemCount - 1)

    /**
     * 支付方式分组列表Holder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.rb_paysubject_group.setOnClickListener {
                val position = adapterPosition
                // adapterPosition can be -1 while the list is changing, and on an empty list the
                // range 0..-1 is empty, so both cases are ignored.
                if (!validatePosition(position)) {
                    return@setOnClickListener
                }
                val group = items[position]
                // Tapping the already selected group returns here, so the listener is not fired
                // again and the detail list is not reset.
                if (selectedGroup == group) {
                    // selectedGroup 没有变化，不需要修改列表
                    return@setOnClickListener
                }
                selectedGroup = group
            }
        }
    }


}
