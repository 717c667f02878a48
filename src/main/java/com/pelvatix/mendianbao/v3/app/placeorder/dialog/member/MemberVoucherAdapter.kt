/*
 * Shows a member's cash vouchers and exchange vouchers as one flat list, with the cash vouchers
 * first. Each row shows the value, type, name, usage notes and validity date. Assigning cashItems
 * or exchangeItems does not notify the RecyclerView, so new data appears only after the caller
 * notifies the adapter. Rows have no click handling.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.dialog.member

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.base.consts.enums.member.MemberGiftType
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCashVoucherModel
import com.pelvatix.mendianbao.v3.pos.util.stripTrailingZeros

import kotlinx.android.synthetic.main.item_place_order_member_voucher.view.*

class MemberVoucherAdapter : RecyclerView.Adapter<MemberVoucherAdapter.ViewHolder>() {

    // Fills positions 0 to cashItems.size - 1.
    var cashItems: List<MemberCashVoucherModel> = emptyList()

    // Fills the positions after all cash vouchers.
    var exchangeItems: List<MemberCashVoucherModel> = emptyList()

    // Cash vouchers come first, followed by exchange vouchers
    private fun getItem(position: Int): MemberCashVoucherModel {
        // With 2 cash and 3 exchange vouchers, position 1 gives cashItems[1] and position 3 gives
        // exchangeItems[3 - 2] = exchangeItems[1].
        return if (position < cashItems.size) cashItems[position] else exchangeItems[position - cashItems.size]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_place_order_member_voucher, parent, false))
    }

    override fun getItemCount(): Int {
        // This count must match the split in getItem. With 2 + 3 items, positions 0 to 4 are
        // valid.
        return cashItems.size + exchangeItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            val item = getItem(position)
            itemView.run {
                tv_poms_voucher_value.text = stripTrailingZeros(item.voucherValue)
                // The giftType value is mapped through MemberGiftType.fromValue. When no type
                // matches, the row shows the literal text "UNKNOWN".
                tv_poms_voucher_type.text = MemberGiftType.fromValue(item.giftType)?.getName(context) ?: "UNKNOWN"
                tv_poms_voucher_name.text = item.voucherName
                tv_poms_voucher_rule.text = not(R.string.c_place_order_member_voucher_rule) rem item.voucherUsingNotes
                tv_poms_voucher_date.text = not(R.string.c_place_order_member_voucher_date) rem item.formatValidateDate
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
