/*
 * Shows a list of DeviceData entries, one row per device with its name, IP and port, and reports
 * row taps through onItemClickListener. Assigning items redraws the whole list through
 * notifyDataSetChanged. Changing the contents of the current list in place does not trigger a
 * redraw, so callers should assign a new list.
 */
package com.pelvatix.mendianbao.v3.app.more.call

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.amyli.my.base.DeviceData
import com.pelvatix.mendianbao.v3.app.R

class CallingDeviceAdapter : RecyclerView.Adapter<CallingDeviceAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    var items: List<DeviceData> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Optional; while it is null, taps are ignored.
     */
    var onItemClickListener: ((DeviceData) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_more_call_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // Views are looked up on every bind rather than held in ViewHolder.
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.deviceName
        holder.itemView.findViewById<TextView>(R.id.tv_ip).text = item.ip
        holder.itemView.findViewById<TextView>(R.id.tv_port).text = item.port.toString()

        // The listener captures this position's item, so rebinding a recycled row replaces it with
        // the new item.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }
}
