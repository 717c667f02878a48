/*
 * Looks up the clicked order and, only when it has a detail, asks the listener to show the
 * location for that detail's orderKey.
 */
package com.pelvatix.mendianbao.v3.app.receiveorder.adapter

import android.view.View

internal class LocationClickListener(
    private val holder: RecvOrderAdapter.ViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (holder.adapterPosition < 0) return
        val order = holder.adapter.mOrders?.get(holder.adapterPosition)
        order?.detail?.let { holder.adapter.mListener?.showLocation(it.orderKey) }
    }
}
