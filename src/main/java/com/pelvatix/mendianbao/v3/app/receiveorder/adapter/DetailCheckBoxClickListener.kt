/*
 * Forwards a click to the adapter's listener as onToggleDetail, the same callback
 * ToggleDetailClickListener uses.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View

internal class DetailCheckBoxClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.mListener?.onToggleDetail(holder.adapterPosition)
    }
}
