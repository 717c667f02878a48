/*
 * Shows a member's cards in a RecyclerView, one row per card with its number, type and level,
 * balance and points, and passes the tapped card to one optional callback. Assigning items swaps
 * the whole list and rebinds every row through the observable delegate. Each holder's click
 * handler reads listener and items when the tap happens, so the listener can be set before or
 * after the list is filled.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.member

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import kotlinx.android.synthetic.main.item_place_order_member_card.view.*
import kotlin.properties.Delegates

class MemberCardAdapter : RecyclerView.Adapter<MemberCardAdapter.ViewHolder>() {

    /**
     * Only one listener is kept: a new call to setOnItemClickListener replaces the old one, and
     * while it is null a tap does nothing.
     */
    private var listener: ((MemberCardLstModel) -> Unit)? = null

    /**
     * Every assignment triggers notifyDataSetChanged, even when the new list equals the old one.
     * Changes made to a list after it is assigned are not observed.
     */
    var items: List<MemberCardLstModel> by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

    fun setOnItemClickListener(listener: (MemberCardLstModel) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_place_order_member_card, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val item = items[position]
            itemView.run {
                tv_poms_card_number.text = (not(R.string.c_place_order_member_card_number) rem item.cardNO)
                // The level string is formatted with two arguments, the card type name first and
                // the level name second, so its placeholders must follow that order.
                tv_poms_card_level.text = not(R.string.c_place_order_member_card_level).format(item.cardTypeName, item.cardLevelName)
                tv_poms_card_amount.text = (not(R.string.c_place_order_member_card_amount) rem stripTrailingZeros(item.cardBalance))
                tv_poms_card_point.text = (not(R.string.c_place_order_member_card_point) rem stripTrailingZeros(item.pointBalance))
            }
        }
    }

    /**
     * The holder is inner so that its click handler can reach the adapter's listener and items.
     * The handler is set once, when the holder is created, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                listener?.invoke(items[layoutPosition])
            }
        }
    }
}
