/*
 * Shows a member's cash vouchers as a RecyclerView list, with one item_member_coupon row per entry
 * of coupons. Assigning coupons replaces the whole list and redraws every row. onBindViewHolder
 * then fills the row at that position with the voucher's name, validity date, usage notes and
 * value, and prefixes the value with App.currentSymbol.
 */
package com.pelvatix.mendianbao.v3.app.member.query

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.formatTime
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.member.query.MemberCashVoucherModel
import kotlinx.android.synthetic.main.item_member_coupon.view.*

class CardCouponLstAdapter : RecyclerView.Adapter<CardCouponLstAdapter.ViewHolder>() {
    var coupons = listOf<MemberCashVoucherModel>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_member_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder?.let {
            it.itemView?.run {
                val model = coupons[position]

                tv_coupon_name.text = model.voucherName
                val voucherValidDate = model.voucherValidDate
                // An empty or null validity date goes into the caption unformatted. Any other date
                // is parsed with the source pattern and rendered as year-month-day text before it
                // goes into the validity caption.
                val time = if (TextUtils.isEmpty(voucherValidDate)) {
                    voucherValidDate
                } else {
                    formatTime(
                        voucherValidDate,
                        "yyyyMMddssmmss",
                        "yyyy年MM月dd日"
                    )
                }
                tv_coupon_time.text =
                    resources.getString(R.string.caption_member_voucher_validity, time)
                tv_coupon_tips.text =
                    resources.getString(R.string.caption_member_voucher_using_notes, model.voucherUsingNotes)
                tv_coupon_value.text = String.format(
                    resources.getString(R.string.caption_member_voucher_value),
                    App.currentSymbol,
                    model.voucherValue
                )

            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
