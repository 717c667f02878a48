/*
 * Lists a member's cash vouchers and lets the user choose how many of each to use with a number
 * picker. The first that many coupon item ids are passed to a listener. Chosen counts live in
 * countMap, keyed by list position. Setting items rebuilds the map, binding copies the stored
 * count into the picker, and the picker and the use button read and write the map from the holder.
 */
package com.pelvatix.mendianbao.v3.app.more.voucher

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.base.ui.numberpicker.NumberPickerView
import com.pelvatix.mendianbao.v3.app.util.not
import com.pelvatix.mendianbao.v3.app.util.rem
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCashVoucherModel

import java.math.BigDecimal

class MemberVoucherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are row positions, so the map only matches the current items list and is rebuilt
     * whenever items is reassigned.
     */
    private val countMap = HashMap<Int, Int>()
    var items: List<MemberCashVoucherModel> = emptyList()
        set(value) {
            field = value

            // Preselect one voucher for every entry that has any available
            countMap.clear()
            items.forEachIndexed { index, m ->
                countMap[index] = if (m.giftCount > 0) 1 else 0
            }

            notifyDataSetChanged()
        }
    var listener: OnVerifyListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_more_voucher_member_voucher, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val model = items[position]
            val itemView = holder.itemView
            itemView.findViewById<TextView>(R.id.tv_voucher_name).text = model.voucherName

            itemView.findViewById<TextView>(R.id.tv_voucher_rule).text = not(R.string.c_place_order_member_voucher_rule)
                    .rem(model.voucherUsingNotes)
            itemView.findViewById<TextView>(R.id.tv_voucher_date).text = not(R.string.c_place_order_member_voucher_date)
                    .rem(model.formatValidateDate)
            // The picker range runs from one to giftCount, so a giftCount of 3 allows 1, 2 or 3. A
            // missing count shows as zero.
            itemView.findViewById<NumberPickerView>(R.id.npv_voucher_number).setCanNotInput()
            itemView.findViewById<NumberPickerView>(R.id.npv_voucher_number).setRange(BigDecimal.ONE,
                    model.giftCount.toBigDecimal())
            itemView.findViewById<NumberPickerView>(R.id.npv_voucher_number).value = countMap[position]?.toBigDecimal() ?: BigDecimal.ZERO
            itemView.findViewById<TextView>(R.id.tv_voucher_count).text = not(R.string.c_place_order_member_voucher_max_count)
                    .rem(model.giftCount)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Listeners are attached once per holder and resolve the row through layoutPosition
            // when they fire. A recycled holder therefore writes to the row it currently shows.
            itemView.findViewById<NumberPickerView>(R.id.npv_voucher_number).setOnMemberNumberChangeListener {
                countMap[layoutPosition] = it.toInt()
            }

            itemView.findViewById<Button>(R.id.btn_voucher_use).setOnClickListener {
                val count = countMap[layoutPosition] ?: 0
                val model = items[layoutPosition]
                // A zero count, as preset for vouchers with no gifts left, makes the button do
                // nothing.
                if (count <= 0) return@setOnClickListener

                // Verify the first `count` coupon item ids of this voucher
                val list = model.couponItemIDs.split(",")
                // For ids "a,b,c" and a count of 2, "a,b" is sent. If the count exceeds the number
                // of ids, nothing is sent.
                if (count <= list.size) {
                    val ids = list.take(count).joinToString(",")
                    listener?.onVerify(ids)
                }
            }
        }
    }

    /**
     * Receives the chosen coupon item ids as one comma-joined string.
     */
    interface OnVerifyListener {
        fun onVerify(ids: String)
    }
}
