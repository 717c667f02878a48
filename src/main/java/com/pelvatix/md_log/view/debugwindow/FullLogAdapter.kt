/*
 * Backs the full-screen log list, keeping at most ten text rows with the newest first. LogService
 * feeds every entry through insertLog, and each row binds one string into tv_log_content.
 */
package com.pelvatix.md_log.view.debugwindow

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvatix.md_log.R

class FullLogAdapter : RecyclerView.Adapter<FullLogAdapter.ViewHolder>() {

    private val mutableLogList = mutableListOf<String>()
    /**
     * Exposes the same backing list as read-only, so callers see later inserts but cannot change
     * it.
     */
    val logList: List<String>
        get() = mutableLogList

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_full_log_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mutableLogList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_log_content).apply {
            text = mutableLogList[position]
        }
    }

    fun insertLog(log: String) {
        // Caps the list at ten entries. With ten entries, index 9 (the oldest) is removed, the
        // size drops to 9, and notifyItemRemoved(9) reports that old last position before the new
        // entry takes slot 0.
        if (mutableLogList.size >= 10) {
            mutableLogList.removeAt(itemCount - 1)
            notifyItemRemoved(mutableLogList.size)
        }
        mutableLogList.add(0, log)
        // The list is told of the removal and the insert, so its rows move with the entries.
        notifyItemInserted(0)
    }
}
