/*
 * Shows promotion results as tappable rows in one of two modes fixed at construction. Order mode
 * shows the promotion name in cells half the list's width. Member mode shows the member promotion
 * name at the layout's own size. Replacing list redraws every row, and a tap passes that row's
 * model to the listener.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.RepeatClickProxy
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

class MemberPromotionAdapter(private var isOrderPromotion: Boolean = false) : RecyclerView.Adapter<MemberPromotionAdapter.ViewHolder>() {

    var list: List<ExcuteV2Model> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var listener: ((ExcuteV2Model) -> Unit)? = null
    /**
     * Cached cell width for order mode; -1 means it has not been measured yet.
     */
    private var mChildWidth = -1

    fun setOnItemClickListener(listener: (ExcuteV2Model) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_checkout_member_promotion, parent, false).apply {
                    if (isOrderPromotion) {
                        // Measured once from the first parent, so a 720 px list gives 360 px
                        // cells; a parent width of 0 at that moment caches 0 for good, because
                        // only a negative value triggers a new measurement.
                        if (mChildWidth < 0) {
                            mChildWidth = parent!!.width / 2
                        }
                        layoutParams = RecyclerView.LayoutParams(mChildWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                })
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val model = list[position]
        holder?.run {
            // A missing promotion or a missing name shows an empty title.
            tvName.text = if (isOrderPromotion) model.promotion?.promotionName ?: "" else model.vipInfo?.promotionName ?: ""
            itemView.setOnClickListener(RepeatClickProxy(OnItemClick(position)))
        }
    }

    /**
     * Reads the item from the current list at click time, using the position captured when the row
     * was bound.
     */
    inner class OnItemClick(val position: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            listener?.invoke(list[position])
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView

        init {
            tvName = itemView.findViewById(R.id.tv_item_checkout_promotion_title)
        }
    }
}
