/*
 * Routes a click by the bound order's deliverStatus: values 0, 5, 6 and 7 call onPlaform, 1 calls
 * onOperateBeforeDeliverAccept, and any other value does nothing.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View

internal class DeliverStatusClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // A negative position returns before mOrders is indexed, so no callback fires.
        if (holder.adapterPosition < 0) return
        val order = holder.adapter.mOrders?.get(holder.adapterPosition)
        order?.let {
            when (it.deliverStatus) {
                0, 5, 6, 7 ->
                    holder.adapter.mListener?.onPlaform(holder.adapterPosition)
                1 ->
                    holder.adapter.mListener?.onOperateBeforeDeliverAccept(holder.adapterPosition)
                else -> {}
            }
        }
    }
}
