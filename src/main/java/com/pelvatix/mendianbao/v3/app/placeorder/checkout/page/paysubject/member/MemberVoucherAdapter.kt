/*
 * Shows member vouchers at checkout as a RecyclerView list, with each row holding a name, a
 * max-count caption, a number picker bounded by the voucher's gift count and a use button.
 * Assigning list rebinds every row. A picker change zeroes every voucher's useNumber, writes the
 * new count into the bound item in place, then passes the whole list to the registered listener.
 * Pressing the button reports the list and the row position. Until setVoucherChangeListener is
 * called, the listener is null, so both events are dropped while the list still mutates.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page.paysubject.member

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.util.renderHtml
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.promotion.excute.ExcuteV2Model

import java.math.BigDecimal

class MemberVoucherAdapter : RecyclerView.Adapter<MemberVoucherAdapter.ViewHolder>() {
    private var mListener: VoucherChangeListener? = null
    internal fun setVoucherChangeListener(mListener: VoucherChangeListener) {
        this.mListener = mListener
    }
    /**
     * Replacing the list always triggers a full rebind, so callers never need to notify
     * separately.
     */
    var list: List<ExcuteV2Model> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(R.layout.item_checkout_member_voucher_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {

        val entity = list[position].voucher
        holder?.run {
            if (entity != null) {
                tvName.text = entity.giftName

                val str = App.context.getString(R.string.caption_checkout_page_voucher_max_number)
                // The caption string carries a format placeholder that receives the voucher's gift
                // count after toInt.
                val canUse = str.format(entity.giftCount.toInt())
                holder.tvCanUse.renderHtml(canUse)
                npvModifyVoucherNumber.setCanNotInput()
                // The upper bound is the voucher's gift count, so the picker can only select
                // between zero and the number the member holds.
                npvModifyVoucherNumber.setRange(BigDecimal.ZERO, BigDecimal(entity.giftCount))

                val nowNumber = list[position].voucher?.useNumber ?: BigDecimal.ZERO
                npvModifyVoucherNumber.value = nowNumber

                // Only one voucher may carry a use count at a time: reset all, then apply the new number
                npvModifyVoucherNumber.setOnMemberNumberChangeListener {
                    notifyDataChange()
                    list[position].voucher?.useNumber = it
                    mListener?.voucherChange(list)
                }
            }
            // compareTo returns 1 only for a positive count, so a null or zero useNumber gets the
            // enable style; for example, useNumber 2 gets the pre style and 0 gets enable.
            if (list[position].voucher?.useNumber?.compareTo(BigDecimal.ZERO) != 1) {
                btnUse.setBackgroundResource(R.drawable.bg_button_circle_member_voucher_enable)
                btnUse.setTextColor(ContextCompat.getColor(App.context, R.color.bg_member_voucher_enable))
            } else {
                btnUse.setBackgroundResource(R.drawable.bg_button_circle_member_voucher_pre)
                btnUse.setTextColor(ContextCompat.getColor(App.context, R.color.bg_member_voucher_pre))
            }
            btnUse.setOnClickListener {
                mListener?.voucherUse(list,position)
            }




        }


    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var tvName: TextView
        private var tvValue: TextView
        lateinit var tvCanUse: TextView
        lateinit var npvModifyVoucherNumber: NumberPickerView
        lateinit var btnUse: Button

        init {
            tvName = itemView.findViewById(R.id.tv_name)
            tvValue = itemView.findViewById(R.id.tv_value)
            tvCanUse = itemView.findViewById(R.id.tv_can_use)
            npvModifyVoucherNumber = itemView.findViewById(R.id.npv_modify_voucher_number)
            btnUse = itemView.findViewById(R.id.btn_voucher_use)
        }
    }

    /**
     * Zeroes every voucher's useNumber and rebinds all rows. After the picker path runs, only the
     * just-changed voucher can hold a nonzero count.
     */
    internal fun notifyDataChange() {
        list.forEach {
            it.voucher?.run {
                useNumber = BigDecimal.ZERO
            }
        }
        notifyDataSetChanged()
    }

    /**
     * voucherChange fires after a picker edit with the already-updated list; voucherUse fires on
     * the button with the row index.
     */
    interface VoucherChangeListener {
        fun voucherChange(vouchers: List<ExcuteV2Model>)
        fun voucherUse(vouchers: List<ExcuteV2Model>, position: Int)
    }
}
