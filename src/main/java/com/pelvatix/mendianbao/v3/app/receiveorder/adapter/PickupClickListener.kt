/*
 * Forwards a click to the adapter's listener as onDelivered, the same callback
 * DeliveredClickListener uses.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View

internal class PickupClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.mListener?.onDelivered(holder.adapterPosition)
    }
}
