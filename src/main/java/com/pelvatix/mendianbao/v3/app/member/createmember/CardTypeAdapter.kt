/*
 * Shows member card types in a RecyclerView and tracks which one is selected with a parallel list
 * of booleans. setCardTypeParams replaces the data and marks every item unselected. Each bound
 * item draws itself as checked or normal from that list. A tap tells the listener, moves the
 * selection to that item and redraws the whole list.
 */
package com.pelvatix.mendianbao.v3.app.member.createmember

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.SkinUtil
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.cardTypeParams.CardTypeParams

class CardTypeAdapter : RecyclerView.Adapter<CardTypeAdapter.ViewHolder>() {

    private var mCardTypeParams: List<CardTypeParams> = listOf()
    var mOperationListener: OperationListener? = null
    /**
     * Holds one flag per card type, at the same index as mCardTypeParams, and at most one flag is
     * true.
     */
    private var isClicks: MutableList<Boolean> = mutableListOf()

    interface OperationListener {
        fun onCardTypeItemClick(position: Int)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return mCardTypeParams.size
    }

    /**
     * Rebuilds the flags before swapping the list, so that onBindViewHolder never indexes past
     * their end.
     */
    fun setCardTypeParams(cardTypeParams: List<CardTypeParams>) {
        isClicks.clear()
        cardTypeParams.forEach { _ ->
            isClicks.add(false)
        }
        mCardTypeParams = cardTypeParams
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_member_card_type, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (holder == null) return
        val cardTypeParams = mCardTypeParams[position]
        val view = holder.itemView

        val tvVipLevel = view.findViewById<TextView>(R.id.tv_vip_level)
        tvVipLevel.text = cardTypeParams.cardTypeName

        // A normal item picks its text colour from the night or day theme, while a checked item
        // always uses colorAccent.
        if (isClicks[position]) {
            ContextCompat.getDrawable(view.context, R.color.mdui_green)
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_card_type_item_checked)
            view.findViewById<ImageView>(R.id.iv_vip_level).setImageResource(R.drawable.ic_member_level_checked)
            tvVipLevel.setTextColor(ContextCompat.getColor(view.context, R.color.colorAccent))
        } else {
            view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_member_card_type_item_normal)
            view.findViewById<ImageView>(R.id.iv_vip_level).setImageResource(R.drawable.ic_member_level_normal)
            if (SkinUtil.isNightTheme()) {
                tvVipLevel.setTextColor(ContextCompat.getColor(view.context, R.color.theme_teasec_text_content_night))
            } else {
                tvVipLevel.setTextColor(ContextCompat.getColor(view.context, R.color.theme_teasec_text_content))
            }
        }

        // The listener fires before the flags change. For example, with three items, tapping index
        // 1 gives [false, true, false], and notifyDataSetChanged rebinds every row.
        holder.itemView.setOnClickListener {
            mOperationListener?.onCardTypeItemClick(position)
            for (i in isClicks.indices) {
                isClicks[i] = false
            }
            isClicks[position] = true
            notifyDataSetChanged()
        }
    }

}
