/*
 * Shows a list of member cards and reports a tapped card to an optional callback. Each row is
 * drawn by the MemberInfoView inside the item layout. Assigning items replaces the whole list and
 * rebinds every row.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel

class MemberCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every assignment calls notifyDataSetChanged, so assigning a new list is how the rows get
     * refreshed.
     */
    var items: List<MemberCardLstModel> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: ((MemberCardLstModel) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_more_voucher_member_card, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only holders created by this adapter are bound; any other holder type is left untouched.
        if (holder is ViewHolder) {
            val itemView = holder.itemView
            itemView.findViewById<MemberInfoView>(R.id.view_member_info)
                    .renderMember(items[position])
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The card is looked up at click time through adapterPosition, so the callback gets
            // the item the row currently shows.
            itemView.setOnClickListener {
                onItemClickListener?.invoke(items[adapterPosition])
            }
        }

    }
}
