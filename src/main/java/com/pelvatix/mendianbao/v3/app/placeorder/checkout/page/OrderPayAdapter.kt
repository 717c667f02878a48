/*
 * Shows the payments already applied to an order as rows, each with subject name, formatted
 * amount, optional member card number, a category label, a flag icon and a delete button.
 * Assigning payments rebinds every row. Binding also writes canRefundPrice back into each
 * OrderPayModel, so that field reflects the list as it was last bound. A tap on a row's delete
 * button hands the row position to onDeleteListener, and the caller then supplies the new list.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.page

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.app.App
import com.pelvatix.mendianbao.v3.app.util.formatPrice
import com.pelvatix.mendianbao.v3.base.consts.PaySubject
import com.pelvatix.mendianbao.v3.common.ui.util.getPaySubjectFlag
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel
import java.math.BigDecimal
import kotlin.properties.Delegates

class OrderPayAdapter : RecyclerView.Adapter<OrderPayAdapter.ViewHolder>() {

    var onDeleteListener: OnDeleteListener? = null

    /**
     * Any assignment, even of the same list, triggers a full notifyDataSetChanged; changing the
     * list's contents in place does not.
     */
    var payments: List<OrderPayModel> by Delegates.observable(emptyList()) {
        _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent?.context).inflate(
                        R.layout.item_checkout_page_order_pay, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() =
       payments .size

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        holder ?: return

        val payment = payments[position]
        with(holder.itemView){
            findViewById<TextView>(R.id.tv_cpop_title).text = payment.paySubjectName
            findViewById<TextView>(R.id.tv_cpop_price).text = payment.debitAmount.formatPrice()
            // The member card line is filled only when memberCardNO is non-empty, by formatting
            // the string resource with it; otherwise it is cleared so a recycled row keeps no old
            // number.
            findViewById<TextView>(R.id.tv_cpop_card_no).text = with(payment.memberCardNO) {
                if (isNotEmpty()) App.context.getString(R.string.c_checkout_page_order_pay_member_card_number).format(
                    payment.memberCardNO) else ""
            }
            // Group names are checked in order and the first match wins; promotionID decides only
            // for payments whose group matched none, and anything else falls back to the others
            // label.
            val categoryStringResID = with(payment) {
                when {
                    paySubjectGroupName == PaySubject.GroupName.CASH -> R.string.c_checkout_page_order_pay_category_cash
                    paySubjectGroupName == PaySubject.GroupName.BANK_CARD -> R.string.c_checkout_page_order_pay_category_bank_card
                    paySubjectGroupName == PaySubject.GroupName.BILL_DISCOUNT -> R.string.c_checkout_page_order_pay_category_discount
                    paySubjectGroupName == PaySubject.GroupName.TAKE_AWAY -> R.string.c_checkout_page_order_pay_category_takeaway
                    paySubjectGroupName == PaySubject.GroupName.SCAN_CARD_PAY -> R.string.c_checkout_page_order_pay_category_scan
                    paySubjectGroupName == PaySubject.GroupName.MEMBER -> R.string.c_checkout_page_order_pay_category_member
                    paySubjectGroupName == PaySubject.GroupName.VOUCHER -> R.string.c_checkout_page_order_pay_category_voucher
                    paySubjectGroupName == PaySubject.GroupName.BILL_REDUCE -> R.string.c_checkout_page_order_pay_category_reduce
                    paySubjectGroupName == PaySubject.GroupName.GROUP_BUY -> R.string.c_checkout_page_order_pay_category_group_bug
                    paySubjectGroupName == PaySubject.GroupName.TAKE_AWAY -> R.string.c_checkout_page_order_pay_category_take_away
                    promotionID.isNotEmpty() -> R.string.c_checkout_page_order_pay_category_promotion
                    else -> R.string.c_checkout_page_order_pay_category_others
                }
            }
            findViewById<TextView>(R.id.tv_cpop_category).setText(categoryStringResID)

            val res =
                    getPaySubjectFlag(context, payment.paySubjectGroupName, payment.paySubjectKey)
            findViewById<ImageView>(R.id.iv_cpop_category).setImageDrawable(res)


            // Reset on every bind so repeated binding does not keep adding to an earlier total.
            payment.canRefundPrice = payment.debitAmount
            // Scan payments can be refunded up to their amount plus the amounts of payments refunding them
            (payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX  || payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_WECHAT
                    || payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_ALIPAY || payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_WECHAT
                    || payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_ALIPAY
                    || payment.paySubjectKey == PaySubject.SubjectKey.SCAN_CARD_PAY_PELVATIX_UNIONPAY).let {
                if (it) {
                    // Here it is the index, shadowing the boolean above. Every payment whose
                    // refundBy contains this paymentID adds its debitAmount, so 50 plus a
                    // referring payment of -20 gives 30.
                    payments.indices.forEach {
                        if (!payment.paymentID.isNullOrEmpty() &&
                                payments[it].refundBy.contains(payment.paymentID)) {
                            payment.canRefundPrice = payment.canRefundPrice.add(
                                    payments[it].debitAmount)
                        }
                    }
                    // Scan payments keep the delete button only while some amount remains
                    // refundable and they do not themselves refer to another payment; INVISIBLE
                    // keeps the row layout unchanged.
                    if (payment.canRefundPrice > BigDecimal.ZERO && payment.refundBy.isNullOrEmpty()) {
                        findViewById<ImageButton>(R.id.btn_cpop_delete).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.btn_cpop_delete).visibility = View.INVISIBLE
                    }
                } else {
                    // Payments that are not scan payments can always be deleted.
                    findViewById<ImageButton>(R.id.btn_cpop_delete).visibility = View.VISIBLE
                }
            }

            findViewById<ImageButton>(R.id.btn_cpop_delete).setOnClickListener {
                // Reports the position captured at bind time, not the holder's current adapter
                // position.
                onDeleteListener?.onDelete(position)
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface OnDeleteListener {
        /**
         * Receives the index into payments of the row whose delete button was tapped.
         */
        fun onDelete(position: Int)
    }
}
