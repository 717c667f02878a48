/*
 * Shows saved orders in a list where each row gives the order's food names one per line, and
 * passes taps on that text or on the delete icon to a listener as the row's adapter position.
 * Assigning orders redraws every row. The listener is read at tap time, so it can be set or
 * changed after holders exist.
 */
package com.pelvatix.mendianbao.v3.app.placeorder.checkout.panel

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelvatix.mendianbao.v3.app.R
import com.pelvatix.mendianbao.v3.core.model.mendian.saas.order.common.OrderModel

/**
 * 读取订单列表的适配器
 */

class LoadOrderAdaper : RecyclerView.Adapter<LoadOrderAdaper.ViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, so all visible rows rebind from the new list
     * without any item diffing.
     */
    var orders: List<OrderModel> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var loadOrderListener: LoadOrderListener? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent?.context).inflate(R.layout.item_place_order_load_order, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        if (holder == null) return

        val model = orders[position]
        val contentView = holder.itemView.findViewById<TextView>(R.id.tv_polo_content)
        // For example, foods named A and B give "A\nB", and an empty food list leaves the text
        // empty.
        contentView.text = model.foodLst.joinToString("\n") {
            "${it.foodName}"
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tv_polo_content).setOnClickListener {
                // The position is read when the tap happens, so it follows the row's current place
                // in the adapter.
                loadOrderListener?.onClick(adapterPosition)
            }

            itemView.findViewById<ImageView>(R.id.iv_polo_delete).setOnClickListener {
                loadOrderListener?.onDelete(adapterPosition)
            }
        }
    }

    /**
     * 读取订单回调
     */
    interface LoadOrderListener {
        /**
         * 读取订单
         */
        fun onClick(position: Int)

        /**
         * 删除订单
         */
        fun onDelete(position: Int)
    }
}
