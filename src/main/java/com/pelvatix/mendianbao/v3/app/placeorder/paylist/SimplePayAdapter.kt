/*
 * Shows a list of order payments in a RecyclerView, one row per OrderPayModel with its pay subject
 * name and its debit amount formatted by formatPriceNoSeparator. Assigning payList replaces the
 * data and triggers a full refresh, after which getItemCount and onBindViewHolder read from the
 * new list.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.paylist

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.app.util.formatPriceNoSeparator
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderPayModel

class SimplePayAdapter : RecyclerView.Adapter<SimplePayAdapter.ViewHolder>() {
    var payList: List<OrderPayModel> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows, even if only one item changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent?.context)
            .inflate(R.layout.item_place_order_order_pay, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // The platform signature allows a null holder, and binding is skipped in that case.
        holder ?: return
        val model = payList[position]

        holder.itemView.findViewById<TextView>(R.id.tv_poop_pay_subject_name).text = model.paySubjectName
        holder.itemView.findViewById<TextView>(R.id.tv_poop_pay_subject_amount).text = model.debitAmount.formatPriceNoSeparator()
    }

    override fun getItemCount(): Int = payList.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
