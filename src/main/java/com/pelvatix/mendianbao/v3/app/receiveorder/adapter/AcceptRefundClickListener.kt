/*
 * Forwards a click to the adapter's listener as onAcceptRefund, passing the holder's current
 * adapter position.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View

internal class AcceptRefundClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.mListener?.onAcceptRefund(holder.adapterPosition)
    }
}
