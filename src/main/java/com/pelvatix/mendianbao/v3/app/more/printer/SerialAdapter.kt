/*
 * Shows a list of strings as rows in a RecyclerView, putting each string into the row's label.
 * Tapping a row passes that row's string to an optional callback. Assigning a new list redraws
 * every row.
 */
package com.pelvatix.mendianbao.v3.app.more.printer

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelvatix.mendianbao.v3.app.R

import kotlinx.android.synthetic.main.item_more_printer_serial.view.*

class SerialAdapter : RecyclerView.Adapter<SerialAdapter.ViewHolder>() {

    var data: List<String> = listOf()
        set(value) {
            field = value
            // A full refresh is needed because the old list is not kept, so there is nothing to
            // compare the new list against.
            notifyDataSetChanged()
        }

    var onItemClickListener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_more_printer_serial, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SerialAdapter.ViewHolder?, position: Int) {
        holder ?: return
        val item = data[position]
        with(holder) {
            itemView.tv_name.text = item
            itemView.setOnClickListener {
                // The position is captured when the row is bound, so this range check stops a tap
                // from indexing past the end of a list that has since been swapped for a shorter
                // one.
                if (position in 0 until data.size) {
                    onItemClickListener?.invoke(data[position])
                }
            }
        }
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
