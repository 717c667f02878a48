/*
 * Lists a member's cards in a RecyclerView, binding one item_member_card_list row per entry of
 * cards. Replacing cards refreshes every row. Each row shows the card type, number, status notes,
 * balance and level, with the points row hidden. A tap on a row passes that row's model to the
 * listener registered through setOnItemClickListener.
 */
package com.pelvatix.mendianbao.v3.app.member.query

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCardLstModel
import kotlinx.android.synthetic.main.item_member_card_list.view.*

class MemberCardLstAdapter : RecyclerView.Adapter<MemberCardLstAdapter.ViewHolder>() {

    private var mListener: ((MemberCardLstModel) -> Unit)? = null
    var cards = listOf<MemberCardLstModel>()
        set(value) {
            field = value
            // Every assignment redraws all rows, whatever changed.
            notifyDataSetChanged()
        }

    fun setOnItemClickListener(listener: (MemberCardLstModel) -> Unit) {
        this.mListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_member_card_list, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.let {
            holder.itemView?.run {
                val model = cards[position]

                tv_card_name.text = model.cardTypeName
                tv_card_number.text = model.cardNO
                tv_card_introduce.text =
                    context.resources.getString(R.string.caption_member_card_status, model.cardNotCanUsingNotes)
                tv_card_balance.text = String.format(
                    context.resources.getString(R.string.caption_member_voucher_value),
                    App.currentSymbol,
                    model.cardBalance
                )
                tv_card_point.text = String.format(
                    context.resources.getString(R.string.caption_member_voucher_value),
                    App.currentSymbol,
                    model.pointBalance
                )
                tv_card_level.text = model.cardLevelName

                // This runs on every bind, so the points text set above is never visible.
                lin_point.visibility = View.GONE

                // The click listener is set again on each bind and reads cards at the position
                // captured when the row was bound. If no listener is registered, a tap does
                // nothing.
                setOnClickListener {
                    mListener?.let { it ->
                        it.invoke(cards[position])
                    }
                }

            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
